package prilatia.net.optixapp.dataModels;

/**
 * One span of a day on the booking scheduler, in minutes of the day: busy time, or a booking
 * drawn with a coloured strip and its name.
 */
public class SchedulerItemInfo {

    public int startTimeMinutes;
    public int endTimeMinutes;
    public boolean showLeftStrip;
    public int leftStripeColor;
    public String name;
    public boolean alwaysDisplayName;
    public boolean hasBookingAfter;

    /**
     * Only the span is set here. The strip, colour, name and flags stay false, 0 or null until
     * they are assigned.
     */
    public SchedulerItemInfo(int startTimeMinutes, int endTimeMinutes) {
        this.startTimeMinutes = startTimeMinutes;
        this.endTimeMinutes = endTimeMinutes;
    }

    public void setHasBookingAfter(boolean hasBookingAfter) {
        this.hasBookingAfter = hasBookingAfter;
    }
}
