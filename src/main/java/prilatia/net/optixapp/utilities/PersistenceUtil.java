/*
 * Keeps the app's small persistent state in one private SharedPreferences file. That state covers
 * onboarding flags, the chosen venue location, venue-switch progress, feed-seen markers, blocked
 * users and teams, access requests, wifi SSIDs and throttle timestamps. An injected instance works
 * through a field opened in the constructor, while most methods are static and reopen the same
 * file from a Context on each call, so both paths read and write the same keys. Writes go through
 * apply, which queues them on disk in the background rather than waiting. Feed keys are scoped by
 * venue, location and the current user id, and flush clears user-bound keys while leaving
 * device-level ones in place.
 */
package prilatia.net.optixapp.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.localStores.PersistenceMigration;
import prilatia.net.optixapp.logging.OptixFirebase;
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation;

public class PersistenceUtil {

    /**
     * Public keys, so other classes can refer to the same entries by name.
     */
    public static final String UPDATED_MEMBER_STATUS = "updated_member_status";
    public static final String HAVE_SEEN_LATEST_FEED = "have_seen_latest_feed";
    public static final String LAST_SEEN_FEED_DATE_AND_VENUE = "last_seen_feed_date_and_venue";
    public static final String ACTIVE_ON_BOARDING_FINISHED = "active_onBoarding_done";
    public static final String SELF_ON_BOARDING_FINISHED = "onBoarding_done";
    public static final String FIREBASE_TOKEN = "firebase_token";
    public static final String CONTACT_PERMISSION_AGREED = "contact_permission_agreed";
    public static final String ACCESS_REQUESTED_VENUE_ID = "access_requested_venue_id";
    public static final String ACCESS_REQUESTED_USER_ID = "access_requested_user_id";
    public static final String BLOCKED_USERS = "blocked_users";
    public static final String BLOCKED_TEAMS = "blocked_teams";
    public static final String CHECK_IN_AFTER_LANDING_HOME = "check_in_after_landing_home";
    public static final String REDUCE_ANIMATION = "reduce_animation";

    public static final String WRONG_LOCATION_SWITCHER_CHECK_TIME = "wrong_location_switcher_check_time";

    /**
     * Private keys, reachable only through the accessors below.
     */
    private static final String SWITCHING_VENUE_ID = "switching_venue_id";
    private static final String SWITCHING_ORG_UUID = "switching_org_uuid";
    private static final String ONBOARDING_FINISHED = "ONBOARDING_FINISHED";
    private static final String ONBOARDING_WELCOME_FINISHED = "ONBOARDING_WELCOME_FINISHED";
    private static final String UNVERIFIED_PAYMENT_METHOD = "unverified_payment_method";
    private static final String PREF_REGION_UUID = "venue_region_uuid";
    private static final String ACCEPTED_TERMS_AND_CONDITIONS_VERSION = "accepted_terms_and_conditions_version";
    /**
     * Per-message keys are built by appending the message id to this prefix, and flush finds them
     * again by matching the prefix.
     */
    private static final String MOBILE_APP_CHECK_PREFIX = "mobile_app_check_";
    private static final String SELECTED_VENUE_LOCATION_ID = "prefs.selected_venue_location_id";
    private static final String WIFI_SSID_LIST = "wifi_ssid_list";
    private static final String LAST_ACTIVE_ON_BOARDING_CHECK_TIME = "last_on_boarding_check_time";
    private static final String UNREAD_CHAT_MESSAGE_COUNT = "unread_chat_message_count";
    /**
     * Opened once in the constructor. It points at the same file the static helpers open, so
     * instance and static reads agree.
     */
    private final SharedPreferences prefs;

    @Inject
    public PersistenceUtil(final PrilatiaApplication application) {
        // This file name is repeated literally throughout the class. Changing it in one place
        // alone would split the data across two files.
        prefs = application.getSharedPreferences("prilatia.net.optixapp.summitgolfschool",
                Context.MODE_PRIVATE);
        // Runs on every construction, passing the older "PRILATIA_PREFS" file first and the
        // current file second.
        PersistenceMigration.migratePrefs(application.getSharedPreferences(
                "PRILATIA_PREFS", Context.MODE_PRIVATE), prefs);
    }

    /**
     * Queues every removal on one editor and commits them with a single apply at the end, so the
     * removals are written together. Keys not listed here survive, such as the Firebase token, the
     * selected venue location, the wifi SSID list, ONBOARDING_FINISHED, the access-request pair
     * and all feed keys.
     */
    public void flush() {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(UNREAD_CHAT_MESSAGE_COUNT);
        // Raw string keys must match, letter for letter, the keys other code writes.
        editor.remove("optix_organization_id");
        editor.remove("auth_userId");
        editor.remove("auth_firstname");
        editor.remove("auth_lastname");
        editor.remove("auth_typeId");
        editor.remove("auth_title");
        editor.remove("auth_city");
        editor.remove("auth_imagePath");
        editor.remove("auth_imageLgPath");
        editor.remove("auth_imageXLgPath");
        editor.remove("auth_phone");
        editor.remove("auth_company");
        editor.remove("auth_memberId");
        editor.remove("auth_memberStatus");
        editor.remove("auth_accessToken");
        editor.remove("auth_status");
        editor.remove("last_check_time");
        editor.remove(SELF_ON_BOARDING_FINISHED);
        editor.remove(ACTIVE_ON_BOARDING_FINISHED);
        editor.remove(UPDATED_MEMBER_STATUS);
        editor.remove(SWITCHING_VENUE_ID);
        editor.remove(SWITCHING_ORG_UUID);
        editor.remove(REDUCE_ANIMATION);
        editor.remove(ONBOARDING_WELCOME_FINISHED);
        editor.remove(CONTACT_PERMISSION_AGREED);
        editor.remove(BLOCKED_USERS);
        editor.remove(BLOCKED_TEAMS);


        // Iterates the getAll snapshot and only queues removals on the editor, so the map being
        // iterated is never changed mid-loop.
        for (final String key : prefs.getAll().keySet()) {
            if (key.startsWith(MOBILE_APP_CHECK_PREFIX)) {
                editor.remove(key);
            }
        }
        // Comes after the prefix loop so those removals go in the same commit.
        editor.apply();
        // Crashlytics may be unavailable, and then the tag is skipped. A user_id of -1 marks that
        // no user is set.
        FirebaseCrashlytics crashlytics = OptixFirebase.Companion.getCrashlytics();
        if (crashlytics != null)
            crashlytics.setCustomKey("user_id", -1);
    }

    /**
     * Clears just the unread chat count and leaves every other key alone.
     */
    public void flushOnlyUnreadCount() {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(UNREAD_CHAT_MESSAGE_COUNT);
        editor.apply();
    }

    /**
     * Static counterpart of the field, opening the same file from any Context.
     */
    private static SharedPreferences prefs(final Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool",
                Context.MODE_PRIVATE);
    }

    /**
     * flush removes this flag, so the welcome step reads as unfinished again afterwards.
     */
    public static void finishOnboardingWelcome(final Context context) {
        prefs(context).edit().putBoolean(ONBOARDING_WELCOME_FINISHED, true).apply();
    }

    public static boolean isOnboardingWelcomeFinished(final Context context) {
        return prefs(context).getBoolean(ONBOARDING_WELCOME_FINISHED, false);
    }

    /**
     * Unlike the welcome flag, flush does not remove this one, so it persists across a flush.
     */
    public static void finishOnboarding(final Context context) {
        prefs(context).edit().putBoolean(ONBOARDING_FINISHED, true).apply();
    }

    public static boolean isOnboardingFinished(final Context context) {
        return prefs(context).getBoolean(ONBOARDING_FINISHED, false);
    }

    public void setUnreadChatMessageCount(int count) {
        prefs.edit().putInt(UNREAD_CHAT_MESSAGE_COUNT, count).apply();
    }

    /**
     * Reads 0 when the key is absent, for example after flush or flushOnlyUnreadCount.
     */
    public int getUnreadMessageCount() {
        return prefs.getInt(UNREAD_CHAT_MESSAGE_COUNT, 0);
    }

    public static void setUnverifiedPaymentMethod(final Context context, final boolean isUnverified) {
        prefs(context).edit().putBoolean(UNVERIFIED_PAYMENT_METHOD, isUnverified).apply();
    }

    /**
     * Reads false when nothing has been stored.
     */
    public static boolean getUnverifiedPaymentMethod(final Context context) {
        return prefs(context).getBoolean(UNVERIFIED_PAYMENT_METHOD, false);
    }

    /**
     * Only removes the key; this class has no setter for it.
     */
    public static void clearVenueRegionUUID(Context context) {
        prefs(context).edit().remove(PREF_REGION_UUID).apply();
    }

    public static void setAcceptedTermsAndConditionsVersion(Context context, String version) {
        prefs(context).edit().putString(ACCEPTED_TERMS_AND_CONDITIONS_VERSION, version).apply();
    }

    /**
     * Returns null when no version has been stored.
     */
    public static String getAcceptedTermsAndConditionsVersion(Context context) {
        return prefs(context).getString(ACCEPTED_TERMS_AND_CONDITIONS_VERSION, null);
    }

    /**
     * For message id 7 the key is "mobile_app_check_7". Each message id gets its own entry.
     */
    public static void setAppCheckMessageDoNotRepeatUntil(final Context context, final int messageId, final int doNotRepeatUntil) {
        prefs(context).edit().putInt(MOBILE_APP_CHECK_PREFIX + messageId, doNotRepeatUntil).apply();
    }

    /**
     * Returns 0 when no value is stored for that message id.
     */
    public static int getAppCheckMessageDoNotRepeatUntil(final Context context, final int messageId) {
        return prefs(context).getInt(MOBILE_APP_CHECK_PREFIX + messageId, 0);
    }

    public static void setDefaultVenueLocationIdIfNotSelectedByUser(final Context context, final List<VenueLocation> venueLocations) throws IllegalStateException {
        // if user has already selected a location and that location still exists in the venue, do nothing
        if (prefs(context).contains(SELECTED_VENUE_LOCATION_ID)) {
            // The -1 default is only a fallback; contains already confirmed the key exists.
            int selectedVenueLocationId = prefs(context).getInt(SELECTED_VENUE_LOCATION_ID, -1);
            // A stored id that matches any location in the list keeps the user's choice, and
            // nothing is written. Example: stored 12 with locations [5, 12] returns here. Stored
            // 12 with locations [5, 9] falls through and stores 5.
            for (VenueLocation vl : venueLocations) {
                if (selectedVenueLocationId == vl.locationId) {
                    return;
                }
            }
        }

        // we havent returned yet, so reaching this means that the selected location is not valid.
        // grab the first location from the list
        if (venueLocations.isEmpty()) {
            // An empty list always ends here, whether or not a selection was stored, because the
            // loop above cannot match.
            throw new IllegalStateException("Venue does not have any location.");
        }

        // Defaults to the first element, so list order decides which location wins.
        prefs(context).edit().putInt(SELECTED_VENUE_LOCATION_ID, venueLocations.get(0).locationId).apply();
        // The Crashlytics tag is set only when a new default was actually written.
        FirebaseCrashlytics crashlytics = OptixFirebase.Companion.getCrashlytics();
        if (crashlytics != null)
            crashlytics.setCustomKey("locationId", venueLocations.get(0).locationId);
    }

    public static void selectVenueLocationId(final Context context, final int locationId) {
        // Overwrites the selection without checking that the id belongs to any list.
        prefs(context).edit().putInt(SELECTED_VENUE_LOCATION_ID, locationId).apply();
        FirebaseCrashlytics crashlytics = OptixFirebase.Companion.getCrashlytics();
        if (crashlytics != null)
            crashlytics.setCustomKey("locationId", locationId);
    }

    public static int getSelectedVenueLocationId(final Context context) {
        // Returns -1 when no location has been selected.
        return prefs(context).getInt(SELECTED_VENUE_LOCATION_ID, -1);
    }

    public static boolean isOnBoardingDone(Context context) {
        // Reads false until setOnBoardingDone stores a value. flush removes the key, which
        // restores the false default.
        return context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE)
                .getBoolean(SELF_ON_BOARDING_FINISHED, false);
    }

    public static void setOnBoardingDone(Context context, boolean onBoardingDone) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SELF_ON_BOARDING_FINISHED, onBoardingDone);
        editor.apply();
    }

    public static boolean isActiveOnBoardingDone(Context context) {
        // The default here is true, so an absent key counts as done. After flush removes it, this
        // returns true.
        return context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE)
                .getBoolean(ACTIVE_ON_BOARDING_FINISHED, true);
    }

    public static void setActiveOnBoardingDone(Context context, boolean onBoardingDone) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(ACTIVE_ON_BOARDING_FINISHED, onBoardingDone);
        editor.apply();
    }

    public static boolean shouldCheckOnBoardingRequirement(Context context) {
        // The value is stored in whole seconds, with -1 meaning "not set".
        long lastCheckTime = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE)
                .getLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME, -1);
        // Any value of 0 or less means a check is due now.
        if (lastCheckTime > 0) {
            // Compares seconds against 6 hours, which is 21600 seconds. Stored 1000 and now 22600
            // gives exactly 21600, not greater, so false. One second later gives true.
            return AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000 - lastCheckTime > TimeUnit.HOURS.toSeconds(6);
        }
        return true;
    }

    public static void resetOnBoardingCheckTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writing -1 makes the next shouldCheckOnBoardingRequirement return true.
        editor.putLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME, -1);
        editor.apply();
    }

    public static void setOnBoardingCancelTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Records the current time in seconds from the AppUtil calendar, starting the 6-hour quiet
        // window checked above.
        editor.putLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME, AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000);
        editor.apply();
    }

    public static Set<String> getWifiSSIDList(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        // Returns the stored set, or a new empty set when none exists. Android does not allow
        // callers to modify a set returned by getStringSet.
        return sharedPreferences.getStringSet(WIFI_SSID_LIST, new HashSet<>());
    }

    public static void setWifiSSIDList(Context context, ArrayList<VenueLocation> venueLocationArrayList) {
        // A null list leaves the previous SSID list untouched.
        if (venueLocationArrayList == null) {
            return;
        }

        Set<String> ssidSet = new HashSet<>();
        for (VenueLocation location : venueLocationArrayList) {
            // Locations without wifi presence data add nothing.
            if (location.wifiPresence == null) {
                continue;
            }
            for (String ssid : location.wifiPresence.getWifiList()) {
                // The HashSet collapses SSIDs shared by several locations into one entry.
                ssidSet.add(ssid);
            }
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Replaces the whole stored set. A list whose locations carry no SSIDs stores an empty
        // set.
        editor.putStringSet(WIFI_SSID_LIST, ssidSet);
        editor.apply();
    }

    public static boolean getUpdatedMemberStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        // Reads false until updatedMemberStatus runs.
        return sharedPreferences.getBoolean(UPDATED_MEMBER_STATUS, false);
    }

    /**
     * Can only set the flag to true; flush is the only place here that clears it.
     */
    public static void updatedMemberStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(UPDATED_MEMBER_STATUS, true);
        editor.apply();
    }

    public static boolean isInMiddleOfSwitchingVenue(Context context) {
        // Both parts must hold. Venue id 0 counts as valid because the test is > -1, and an empty
        // org UUID means no switch is in progress.
        return getSwitchingVenueId(context) > -1 && !getSwitchingOrgUuid(context).isEmpty();
    }

    public static int getSwitchingVenueId(Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE)
                .getInt(SWITCHING_VENUE_ID, -1);
    }

    public static String getSwitchingOrgUuid(Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE)
                .getString(SWITCHING_ORG_UUID, "");
    }

    public static void setSwitchingVenueId(Context context, int venueId, String orgUuid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // The venue id and org UUID are committed in one apply, so readers see them together.
        // flush removes both.
        editor.putInt(SWITCHING_VENUE_ID, venueId);
        editor.putString(SWITCHING_ORG_UUID, orgUuid);
        editor.apply();
    }

    public static boolean shouldCheckWrongLocationRequirement(Context context) {
        // Same throttle as the onboarding check, but with its own key and a 12-hour window.
        long lastCheckTime = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE)
                .getLong(WRONG_LOCATION_SWITCHER_CHECK_TIME, -1);
        if (lastCheckTime > 0) {
            // 12 hours is 43200 seconds. A stored time 43201 or more seconds in the past makes
            // this return true.
            return AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000 - lastCheckTime > TimeUnit.HOURS.toSeconds(12);
        }
        return true;
    }

    public static void setWrongLocationSwitcherCheckTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the current time in seconds, starting the 12-hour window.
        editor.putLong(WRONG_LOCATION_SWITCHER_CHECK_TIME, AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000);
        editor.apply();
    }

    public static Long getLastSeenFeedDateForLocation(Context context, int venueId, int locationId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        // The user id is read on every call, so each signed-in user has separate feed keys.
        int currentUserId = APIAuthService.getUserId(context);
        // For venue 3, location 8 and user 42 the key is "last_seen_feed_date_and_venue_3_8_42". A
        // stored 0 is treated the same as absent.
        if (sharedPreferences.getLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId + "_" + locationId + "_" + currentUserId, 0) == 0) {
            // Falls back to a venue-only key such as "last_seen_feed_date_and_venue_3", which this
            // class never writes. When that is also absent, the result is 0.
            return sharedPreferences.getLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId, 0);
        }
        // Reads the scoped key again. The long is boxed into a Long on return.
        return sharedPreferences.getLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId + "_" + locationId + "_" + currentUserId, 0);
    }

    public static void setLastSeenFeedDateForLocation(Context context, long lastSeenFeedTime, int venueId, int locationId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes only the user-scoped key. If the user id has changed since reading, this lands
        // under a different key.
        editor.putLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId + "_" + locationId + "_" + APIAuthService.getUserId(context), lastSeenFeedTime);
        editor.apply();
    }

    public static boolean getHaveSeenLatestFeed(Context context, int venueId, int locationId) {
        return context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE)
                .getBoolean(HAVE_SEEN_LATEST_FEED + "_" + venueId + "_" + locationId + "_" + APIAuthService.getUserId(context), true);
    }

    public static void setHaveSeenLatestFeed(Context context, int venueId, int locationId, boolean haveSeenLatestFeed) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Scoped like the last-seen date, by venue, location and current user id.
        editor.putBoolean(HAVE_SEEN_LATEST_FEED + "_" + venueId + "_" + locationId + "_" + APIAuthService.getUserId(context), haveSeenLatestFeed);
        editor.apply();
    }

    public static void setFireBaseToken(Context context, String token) {
        // A null or empty token is ignored and keeps the previously stored one. flush never
        // removes this key.
        if (token == null || token.equals(""))
            return;
        prefs(context).edit().putString(FIREBASE_TOKEN, token).apply();
    }



    public static String getFireBaseToken(final Context context) {
        // Returns an empty string when no token has been stored.
        return prefs(context).getString(FIREBASE_TOKEN, "");
    }

    public static boolean getContactPermissionAgreed(final Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE)
                .getBoolean(CONTACT_PERMISSION_AGREED, false);
    }

    public static void setContactPermissionAgreed(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(CONTACT_PERMISSION_AGREED, value);
        editor.apply();
    }

    public static boolean isAccessRequested(Context context, int venueId, int userId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        // Only one venue and user pair is remembered at a time. With nothing stored, both values
        // read as -1.
        int requestedVenueId = sharedPreferences.getInt(ACCESS_REQUESTED_VENUE_ID, -1);
        int requestedUserId = sharedPreferences.getInt(ACCESS_REQUESTED_USER_ID, -1);
        // Both ids must match the stored pair; a matching venue with a different user returns
        // false.
        return requestedVenueId == venueId && requestedUserId == userId;
    }

    public static void setAccessRequestedInfo(Context context, int venueId, int userId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Overwrites any earlier pair, and both ids are committed together in one apply.
        editor.putInt(ACCESS_REQUESTED_VENUE_ID, venueId);
        editor.putInt(ACCESS_REQUESTED_USER_ID, userId);
        editor.apply();
    }

    public static Set<String> getBlockedUsers(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        // Stored as strings, and an empty new set is returned when none is stored. flush removes
        // this key.
        return sharedPreferences.getStringSet(BLOCKED_USERS, new HashSet<>());
    }

    public static void setBlockedUsers(Context context, Set<String> userIdSet) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Replaces the whole stored set rather than adding to it.
        editor.putStringSet(BLOCKED_USERS, userIdSet);
        editor.apply();
    }

    public static Set<String> getBlockedTeams(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        // Same storage pattern as blocked users, under its own key.
        return sharedPreferences.getStringSet(BLOCKED_TEAMS, new HashSet<>());
    }

    public static void setBlockedTeams(Context context, Set<String> teamsIdSet) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Replaces the whole stored set; flush removes this key too.
        editor.putStringSet(BLOCKED_TEAMS, teamsIdSet);
        editor.apply();
    }

    public static boolean getCheckInAfterLandingHome(Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE)
                .getBoolean(CHECK_IN_AFTER_LANDING_HOME, false);
    }

    public static void setCheckInAfterLandingHome(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(CHECK_IN_AFTER_LANDING_HOME, value);
        editor.apply();
    }

    /**
     * Returns true on every call and reads no preference.
     */
    public static boolean getReduceAnimationSetting() {
        return true;
    }
}
