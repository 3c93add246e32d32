/*
 * Turns a server response into one NotificationSettingItem per known notification type. The
 * constructor opens the "notifications" object and walks its "general" group, then its "member"
 * group. It parses each key as an integer type id and stores the parsed item in the field for that
 * id. getSettingById later reads the fields back through the same ids. Because "member" is handled
 * second, its items replace "general" items of the same type, and any type absent from both groups
 * stays null.
 */
package prilatia.net.optixapp.dataModels;

import java.util.Iterator;

import org.json.JSONObject;

public class NotificationSettings {

    /**
     * Each field holds the item for one type id, or null when no group in the response had an
     * entry for that id.
     */
    private NotificationSettingItem bookingConfirmation;
    private NotificationSettingItem bookingCancellation;
    private NotificationSettingItem bookingChanged;
    private NotificationSettingItem bookingCancelledPushNotification;
    private NotificationSettingItem bookingReminderPushNotification;
    private NotificationSettingItem checkInConfirmationPushNotification;
    private NotificationSettingItem postCommentedPushNotification;
    private NotificationSettingItem bookingEndingPushNotification;
    private NotificationSettingItem feedPostPushNotification;
    private NotificationSettingItem bookingInvitationPushNotification;
    private NotificationSettingItem feedPostByUsersPushNotification;


    /**
     * responseObject must not be null, because the first call is made on it.
     */
    public NotificationSettings(JSONObject responseObject) {


        JSONObject jsonObjectNotifications = responseObject.optJSONObject("notifications");

        // With no "notifications" object there is nothing to read, so every setting stays null.
        if (jsonObjectNotifications == null) { return;}

        JSONObject groupGeneralSettings = jsonObjectNotifications.optJSONObject("general");

        if(groupGeneralSettings != null) {

            // A key whose value is not a JSON object is skipped by the check below.
            for (Iterator<String> iter = groupGeneralSettings.keys(); iter.hasNext(); ) {

                String itemObjectKey = iter.next();

                JSONObject groupSettingObject = groupGeneralSettings.optJSONObject(itemObjectKey);

                if (groupSettingObject == null) continue;

                // Integer.parseInt throws NumberFormatException for a non-numeric key such as
                // "abc", which stops the constructor. A numeric key with no matching case, such as
                // "99", is ignored.
                switch (Integer.parseInt(itemObjectKey)) {
                    case NotificationSettingItem.BOOKING_CONFIRMATION:
                        bookingConfirmation = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.BOOKING_CANCELLATION:
                        bookingCancellation = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.BOOKING_CHANGE:
                        bookingChanged = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.BOOKING_CANCELLATION_PUSH:
                        bookingCancelledPushNotification = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.BOOKING_REMINDER_PUSH:
                        bookingReminderPushNotification = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.CHECK_IN_CONFIRMATION_PUSH:
                        checkInConfirmationPushNotification = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.POST_COMMENTED_PUSH:
                        postCommentedPushNotification = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.BOOKING_ENDING_PUSH:
                        bookingEndingPushNotification = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.FEED_POST_PUSH:
                        feedPostPushNotification = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.BOOKING_INVITATION_PUSH:
                        bookingInvitationPushNotification = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.FEED_POST_BY_USERS_PUSH:
                        feedPostByUsersPushNotification = parseSettingItem(groupSettingObject);
                        break;
                }
            }
        }

        // This group is read after "general", so a type id present in both, e.g. "24", ends with
        // the member item in bookingReminderPushNotification.
        JSONObject groupMemberSettings = jsonObjectNotifications.optJSONObject("member");

        if(groupMemberSettings != null) {

            for (Iterator<String> iter = groupMemberSettings.keys(); iter.hasNext(); ) {

                String itemObjectKey = iter.next();

                JSONObject groupSettingObject = groupMemberSettings.optJSONObject(itemObjectKey);

                if (groupSettingObject == null) continue;

                // This mapping matches the "general" switch case for case. A new type needs a case
                // in both switches, a field, and a case in getSettingById.
                switch (Integer.parseInt(itemObjectKey)) {
                    case NotificationSettingItem.BOOKING_CONFIRMATION:
                        bookingConfirmation = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.BOOKING_CANCELLATION:
                        bookingCancellation = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.BOOKING_CHANGE:
                        bookingChanged = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.BOOKING_CANCELLATION_PUSH:
                        bookingCancelledPushNotification = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.BOOKING_REMINDER_PUSH:
                        bookingReminderPushNotification = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.CHECK_IN_CONFIRMATION_PUSH:
                        checkInConfirmationPushNotification = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.POST_COMMENTED_PUSH:
                        postCommentedPushNotification = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.BOOKING_ENDING_PUSH:
                        bookingEndingPushNotification = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.FEED_POST_PUSH:
                        feedPostPushNotification = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.BOOKING_INVITATION_PUSH:
                        bookingInvitationPushNotification = parseSettingItem(groupSettingObject);
                        break;
                    case NotificationSettingItem.FEED_POST_BY_USERS_PUSH:
                        feedPostByUsersPushNotification = parseSettingItem(groupSettingObject);
                        break;
                }
            }
        }
    }

    /**
     * Missing numeric fields fall back to -1 and a missing name falls back to "". A missing
     * "status" therefore yields an UNKNOWN item rather than an exception.
     */
    private NotificationSettingItem parseSettingItem(JSONObject jsonObject) {

        return new NotificationSettingItem(jsonObject.optInt("type_id",-1),
                jsonObject.optInt("group_id",-1),
                jsonObject.optString("name",""),
                jsonObject.optInt("status",-1),
                jsonObject.optInt("hidden",-1));
    }



    /**
     * Returns the item stored for a type id constant. It returns null both for ids with no case
     * and for known types the response did not contain, so callers must check for null.
     */
    public NotificationSettingItem getSettingById(int id) {

        switch (id) {

            case NotificationSettingItem.BOOKING_CONFIRMATION:
                return bookingConfirmation;

            case NotificationSettingItem.BOOKING_CANCELLATION:
                return bookingCancellation;

            case NotificationSettingItem.BOOKING_CHANGE:
                return bookingChanged;

            case NotificationSettingItem.BOOKING_CANCELLATION_PUSH:
                return bookingCancelledPushNotification;

            case NotificationSettingItem.BOOKING_REMINDER_PUSH:
                return bookingReminderPushNotification;

            case NotificationSettingItem.CHECK_IN_CONFIRMATION_PUSH:
                return checkInConfirmationPushNotification;

            case NotificationSettingItem.POST_COMMENTED_PUSH:
                return postCommentedPushNotification;

            case NotificationSettingItem.BOOKING_ENDING_PUSH:
                return bookingEndingPushNotification;

            case NotificationSettingItem.FEED_POST_PUSH:
                return feedPostPushNotification;

            case NotificationSettingItem.BOOKING_INVITATION_PUSH:
                return bookingInvitationPushNotification;

            case NotificationSettingItem.FEED_POST_BY_USERS_PUSH:
                return feedPostByUsersPushNotification;
        }

        return null;
    }

}
