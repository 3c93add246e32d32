/*
 * Holds one notification setting: its name and a three-state status reduced from the raw integer.
 * The int constants are the type ids that NotificationSettings matches against the numeric JSON
 * keys to choose a field for each parsed item, and that it uses again to look items up.
 */
package prilatia.net.optixapp.dataModels;

public class NotificationSettingItem {

    public static final int BOOKING_CONFIRMATION = 19;
    public static final int BOOKING_CANCELLATION = 20;
    public static final int BOOKING_CHANGE = 21;

    public static final int BOOKING_CANCELLATION_PUSH = 23;
    public static final int BOOKING_REMINDER_PUSH = 24;
    public static final int CHECK_IN_CONFIRMATION_PUSH = 26;
    public static final int POST_COMMENTED_PUSH = 30;
    public static final int BOOKING_ENDING_PUSH = 32;
    public static final int FEED_POST_PUSH = 33;
    public static final int BOOKING_INVITATION_PUSH = 45;
    public static final int FEED_POST_BY_USERS_PUSH = 50;

    public enum NotificationStatus {
        UNKNOWN,
        ON,
        OFF
    }


    private final String name;
    private final NotificationStatus status;


    public NotificationSettingItem(int typeId, int groupId, String name, int status,int hidden){

        this.name = name;
        // A negative status, including the -1 that parsing uses for a missing value, gives
        // UNKNOWN. Exactly 0 gives OFF, and any positive value gives ON, so a status of 2 also
        // reads as ON.
        this.status = status < 0 ? NotificationStatus.UNKNOWN : status == 0 ? NotificationStatus.OFF : NotificationStatus.ON;


    }

    public String getName() {
        return name;
    }

    public NotificationStatus getStatus() {
        return status;
    }

    public boolean getHidden() {
        return false;
    }
}
