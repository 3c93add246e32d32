package prilatia.net.optixapp.features.bookings.model;

import androidx.annotation.Nullable;

import prilatia.net.optixapp.dataModels.BookingCost;

/**
 * The cost of extending an active booking by some minutes. A null cost means that length can't
 * be booked; {@code loaded} stays false while the cost is being worked out.
 */
public class ExtendedBookingCostInfo {

    private final int extendedMinutes;
    @Nullable private final BookingCost bookingCost;
    /**
     * While loaded is false, a null cost means not yet known rather than not bookable.
     */
    private final Boolean loaded;

    public ExtendedBookingCostInfo(int extendedMinutes, @Nullable BookingCost bookingCost, Boolean loaded) {
        this.extendedMinutes = extendedMinutes;
        this.bookingCost = bookingCost;
        this.loaded = loaded;
    }

    public int getExtendedMinutes() {
        return extendedMinutes;
    }

    /**
     * Null when that length can't be booked or the cost is still loading.
     */
    public BookingCost getBookingCost() {
        return bookingCost;
    }

    public Boolean getLoaded() {
        return loaded;
    }
}
