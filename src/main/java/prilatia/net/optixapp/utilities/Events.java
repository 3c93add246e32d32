/*
 * Defines small immutable message objects that parts of the app pass to one another. Some carry
 * final fields set once in their constructor: error details, venue, organization and location
 * switch targets, or an account list. Others have no fields at all, so their type alone is the
 * message. Factory methods return a new instance on every call.
 */
package prilatia.net.optixapp.utilities;

import java.util.List;

import prilatia.net.optixapp.dataModels.AccountContract;

public final class Events {

    private Events() {}

    public static ChatMessage chatMessage() {
        return new ChatMessage();
    }

    public static class ErrorEvent{
        public final String title;
        public final String subTitle;
        public final int code;
        public final boolean fromDeeplinking;


        /**
         * The code and the deeplink flag are stored as given, with no range check.
         */
        public ErrorEvent(String title, String subTitle, int code, boolean fromDeeplinking) {
            this.title = title;
            this.subTitle = subTitle;
            this.code = code;
            this.fromDeeplinking = fromDeeplinking;
        }
    }

    /**
     * Every field is assigned once in the constructor, and no field is checked or defaulted.
     */
    public static class SwitchVenueOrLocationEvent{
        public final int deeplinkSwitchingVenueId;
        public final String deeplinkSwitchOrgUuid;
        public final int deeplinkSwitchingLocationId;
        public final boolean openDeepLink;
        public final boolean openCheckIn;
        public final int openResourceId;


        public SwitchVenueOrLocationEvent(int deeplinkSwitchingVenueId, String deeplinkSwitchOrgUuid, int deeplinkSwitchingLocationId, boolean openDeepLink, boolean openCheckIn, int openResourceId) {
            this.deeplinkSwitchingVenueId = deeplinkSwitchingVenueId;
            this.deeplinkSwitchOrgUuid = deeplinkSwitchOrgUuid;
            this.deeplinkSwitchingLocationId = deeplinkSwitchingLocationId;
            this.openDeepLink = openDeepLink;
            this.openCheckIn = openCheckIn;
            this.openResourceId = openResourceId;
        }
    }

    public static class ChatMessage {

    }

    public static class UnreadFeedEvent {

    }

    public static class FeedCommentEvent {

    }

    public static class ImageUploadedEvent {
    }

    public static class AccountListEvent {
        public final List<AccountContract> accountList;
        /**
         * The list reference is kept exactly as passed, so later changes made by its owner are
         * visible through the event.
         */
        public AccountListEvent(List<AccountContract> accountList) {
            this.accountList = accountList;
        }
    }

    public static PlanNotification planNotification() {
        return new PlanNotification();
    }
    public static class PlanNotification {
    }

    public static class UnverifiedPaymentNotification {
    }

    public static class InvalidMemberStatus {
    }
}
