/*
 * Defines a closed set of analytics event kinds. Each constant pairs a Kotlin identifier with a
 * human-readable label held in type. Each constant is a singleton created once, when the enum
 * class is first initialised, and its label is fixed from then on. No method, mutable state or
 * call order is involved. Constants are grouped by feature area, and most labels take an "Area -
 * Action" or "Operation Outcome" form, so the label alone shows which area and result an event
 * belongs to.
 */
package prilatia.net.optixapp.utilities.analytics

/**
 * The type property is the only per-constant data, and it is separate from the built-in name. For
 * CHECK_IN_SUCCESS, name is "CHECK_IN_SUCCESS" while type is "Check In Success". valueOf and
 * entries work on name, not on the label, so text read back from a report has to be matched
 * against type by hand. The language does not require labels to be unique, so a search such as
 * entries.firstOrNull { it.type == s } returns the first matching constant in declaration order.
 * The ordinal follows that same order: inserting a constant mid-list shifts the ordinal of every
 * later one.
 */
enum class LogEvents(val type: String) {
    /**
     * The two login constants form a success and failure pair. Their labels carry a prefix that
     * the check-in labels below do not, so each label has to be copied exactly rather than built
     * from the constant name.
     */
    LOGIN_SUCCESS("Optix Login Success"),
    LOGIN_ERROR("Optix Login Failed"),
    /**
     * Check-in events give each operation (check in, cancel, validate) a success and failure pair.
     * The exception is the status lookup, which has only a failure constant.
     */
    CHECK_IN_SUCCESS("Check In Success"),
    CHECK_IN_FAILED("Check In Failed"),
    CHECK_IN_STATUS_FAILED("Get Check In Status Failed"),
    CHECK_IN_CANCEL_SUCCESS("Check In Cancel Success"),
    CHECK_IN_CANCEL_FAILED("Check In Cancel Failed"),
    CHECK_IN_VALIDATE_SUCCESS("Check In Validate Success"),
    CHECK_IN_VALIDATE_FAILED("Check In Validate Failed"),
    /**
     * Active-booking actions use the "Active Booking - X tapped" form. END_BOOKING and
     * END_BOOKING_CONFIRMED are separate constants, so the first tap and the confirming tap can be
     * told apart.
     */
    ACTIVE_BOOKING_VIEW_BOOKING("Active Booking - View booking tapped"),
    ACTIVE_BOOKING_EXTEND_BOOKING("Active Booking - Extend booking tapped"),
    ACTIVE_BOOKING_END_BOOKING("Active Booking - End booking tapped"),
    ACTIVE_BOOKING_END_BOOKING_CONFIRMED("Active Booking - End booking confirmed tapped"),
    ACTIVE_BOOKING_REPORT_ISSUE("Active Booking - Report issue tapped"),
    ACTIVE_BOOKING_TAPPED("Active Booking - Booking tapped"),
    /**
     * The NPS screen constants cover showing the screen and two distinct cancel paths, backdrop
     * and button. They also cover confirming the rating, confirming the feedback, and stepping
     * back from feedback to rating.
     */
    NPS_SCREEN_SHOW("NPS Screen - Show"),
    NPS_SCREEN_CANCEL_BACKDROP("NPS Screen - Cancel by Backdrop"),
    NPS_SCREEN_CONFIRMED_RATING("NPS Screen - Confirmed Rating"),
    NPS_SCREEN_CANCEL_BUTTON("NPS Screen - Cancel by Button"),
    NPS_SCREEN_CONFIRMED_FEEDBACK("NPS Screen - Confirmed Feedback"),
    NPS_SCREEN_BACK_TO_RATING("NPS Screen - Feedback Back"),
    /**
     * The first four booking constants name only the operation. The outcome pairs follow below, so
     * an attempt and its result are separate constants. BOOKING_UPDATE_NOTIFICATION's label reads
     * "Booking Update Quick Extend", so anything matching on type must use that wording, not the
     * constant name.
     */
    BOOKING_VALIDATE("Validate Booking"),
    BOOKING_CREATE("Create Booking"),
    BOOKING_UPDATE_NOTIFICATION("Booking Update Quick Extend"),
    BOOKING_UPDATE("Update Booking"),
    BOOKING_CANCEL("Cancel Booking"),
    /**
     * These are the outcome pairs for the validate, create, update and cancel operations above,
     * each labelled "Operation Success" or "Operation Failed".
     */
    BOOKING_VALIDATE_SUCCESS("Validate Booking Success"),
    BOOKING_VALIDATE_FAILED("Validate Booking Failed"),
    BOOKING_CREATE_SUCCESS("Create Booking Success"),
    BOOKING_CREATE_FAILED("Create Booking Failed"),
    BOOKING_UPDATE_SUCCESS("Update Booking Success"),
    BOOKING_UPDATE_FAILED("Update Booking Failed"),
    BOOKING_CANCEL_SUCCESS("Cancel Booking Success"),
    BOOKING_CANCEL_FAILED("Cancel Booking Failed"),
    /**
     * Home page events start with one screen-level label and a pull-to-refresh, then click events
     * in the form "Home Page Screen - X Clicked". The three WiFi constants separate connecting
     * from copying the name and copying the password.
     */
    HOME_PAGE_SCREEN("Home Page Screen"),
    HOME_PAGE_PULL_TO_REFRESH("Home Page - Pull to Refresh"),
    HOME_PAGE_SCREEN_CHECK_IN_CLICKED("Home Page Screen - Check In Clicked"),
    HOME_PAGE_SCREEN_GROUP_DEEP_LINK_CLICKED("Home Page Screen - Group Deep Link Clicked"),
    HOME_PAGE_SCREEN_CANVAS_CLICKED("Home Page Screen - Canvas Clicked"),
    HOME_PAGE_SCREEN_WIFI_CONNECT_CLICKED("Home Page Screen - WiFi Connect Clicked"),
    HOME_PAGE_SCREEN_WIFI_COPY_NAME_CLICKED("Home Page Screen - WiFi Copy Name Clicked"),
    HOME_PAGE_SCREEN_WIFI_COPY_PASSWORD_CLICKED("Home Page Screen - WiFi Copy Password Clicked"),
    MENU_SCREEN("Menu Screen"),
    /**
     * Canvas events mix an error label, a web-view command label, a home-screen label and a
     * web-view location label. Their labels use three different prefixes ("Canvas Screen",
     * "Canvas", "Canvas Webview"), so a filter on one prefix will not catch all four.
     */
    CANVAS_SCREEN_ERROR("Canvas Screen - Error"),
    CANVAS_SCREEN_WEB_VIEW_COMMAND("Canvas Screen - Native command"),
    CANVAS_SCREEN_HOME_SCREEN("Canvas Home Screen"),
    CANVAS_WEBVIEW_LOCATION("Canvas Webview - Location"),
    /**
     * This label mirrors "Canvas Home Screen": both read "X Home Screen" rather than using the " -
     * " separator.
     */
    CONNECT_SCREEN_HOME_SCREEN("Connect Home Screen"),
    /**
     * Members-directory filter events give clearing all filters one constant and give each filter
     * kind (presence, skills) its own open event. Supporting another filter kind would need
     * another constant here.
     */
    MEMBERS_DIRECTORY_CLEAR_FILTERS("Members Directory - Clear Filters"),
    MEMBERS_DIRECTORY_PRESENCE_FILTER_OPEN("Members Directory - Presence filter open"),
    MEMBERS_DIRECTORY_SKILL_FILTER_OPEN("Members Directory - Skills filter open"),
    CHAT_CONVERSATION_CLOSE("Chat Conversation - Close"),
    CHAT_CONVERSATION_SEND("Chat Conversation - Send"),
    /**
     * Community feed constants are grouped by sub-screen, and the sub-screen is folded into the
     * label prefix: the feed itself, "New Post", "New Post Location" and "Expanded Post".
     */
    COMMUNITY_FEED_SCREEN("Community Feed Screen"),
    COMMUNITY_FEED_PULL_TO_REFRESH("Community Feed - Pull to Refresh"),
    COMMUNITY_FEED_NEW_POST_SCREEN("Community Feed New Post Screen"),
    COMMUNITY_FEED_NEW_POST_REMOVE_IMAGE("Community Feed New Post - Remove image"),
    COMMUNITY_FEED_NEW_POST_POST_SUCCESS("Community Feed New Post - Post success"),
    COMMUNITY_FEED_NEW_POST_POST_FAILED("Community Feed New Post - Post failed"),
    COMMUNITY_FEED_NEW_POST_ADDED_IMAGE("Community Feed New Post - Added image"),
    /**
     * The location picker under a new post has cancel, done, select-all and select-single
     * constants. The final choice and the way it was reached are therefore separate events.
     */
    COMMUNITY_FEED_NEW_POST_LOCATION_CANCEL("Community Feed New Post Location - Cancel"),
    COMMUNITY_FEED_NEW_POST_LOCATION_DONE("Community Feed New Post Location - Done"),
    COMMUNITY_FEED_NEW_POST_LOCATION_SELECT_ALL("Community Feed New Post Location - Select all"),
    COMMUNITY_FEED_NEW_POST_LOCATION_SELECT_LOCATION("Community Feed New Post Location - Select location"),
    COMMUNITY_FEED_EXPANDED_POST_ADD_COMMENT("Community Feed Expanded Post - Add comment"),
    COMMUNITY_FEED_EXPANDED_POST_DELETE_COMMENT("Community Feed Expanded Post - Delete comment"),
    COMMUNITY_FEED_EXPANDED_POST_LIKE("Community Feed Expanded Post - Like"),
    COMMUNITY_FEED_EXPANDED_POST_UNLIKE("Community Feed Expanded Post - Like"),
    /**
     * These labels describe the result of the click ("Open web link", "Open user profile", "Delete
     * post") rather than repeating the ITEM_CLICKED wording of the constant names.
     */
    COMMUNITY_FEED_ITEM_CLICKED("Community Feed - Open web link"),
    COMMUNITY_FEED_ITEM_DELETED("Community Feed - Delete post"),
    COMMUNITY_FEED_ITEM_USER_CLICKED("Community Feed Item - Open user profile"),
    /**
     * The venue location profile has five contact channels (phone, message, email, website, map),
     * one constant each, all labelled "Venue Location Profile Screen - X Pressed".
     */
    VENUE_LOCATION_PROFILE_SCREEN_PHONE_PRESSED("Venue Location Profile Screen - Phone Pressed"),
    VENUE_LOCATION_PROFILE_SCREEN_MESSAGE_PRESSED("Venue Location Profile Screen - Message Pressed"),
    VENUE_LOCATION_PROFILE_SCREEN_EMAIL_PRESSED("Venue Location Profile Screen - Email Pressed"),
    VENUE_LOCATION_PROFILE_SCREEN_WEBSITE_PRESSED("Venue Location Profile Screen - Website Pressed"),
    VENUE_LOCATION_PROFILE_SCREEN_MAP_PRESSED("Venue Location Profile Screen - Map Pressed"),
    /**
     * The selection screen distinguishes switching location from switching venue. The map view has
     * its own screen constant plus back-to-list and get-direction actions.
     */
    VENUE_LOCATION_SELECTION_SCREEN_SWITCH_LOCATION("Venue Location Selection Screen - Switch Location"),
    VENUE_LOCATION_SELECTION_SCREEN_SWITCH_VENUE("Venue Location Selection Screen - Switch Venue"),
    VENUE_LOCATION_SELECTION_MAP_SCREEN("Venue Location Selection Map Screen"),
    VENUE_LOCATION_SELECTION_MAP_SCREEN_BACK_TO_LIST("Venue Location Selection Map Screen - Back to List"),
    VENUE_LOCATION_SELECTION_MAP_SCREEN_GET_DIRECTION("Venue Location Selection Map Screen - Get Direction"),
    /**
     * Web-view fragment events cover the screen, a load failure and payment outcomes. Adding a
     * payment method has a success and a failed constant. Verification appears only as a success
     * and validation only as a failure.
     */
    OPTIX_WEBVIEW_FRAGMENT_SCREEN("Optix WebView Fragment Screen"),
    OPTIX_WEBVIEW_FRAGMENT_SCREEN_LOAD_FAILED("Optix WebView Fragment Screen - Load Failed"),
    OPTIX_WEBVIEW_FRAGMENT_PAYMENT_METHOD_ADD_SUCCESS("Optix WebView Fragment - Payment Method Add Success"),
    OPTIX_WEBVIEW_FRAGMENT_PAYMENT_VERIFIED_SUCCESS("Optix WebView Fragment - Payment Verified Success"),
    OPTIX_WEBVIEW_FRAGMENT_PAYMENT_METHOD_ADD_FAILED("Optix WebView Fragment - Payment Method Add Failed"),
    OPTIX_WEBVIEW_FRAGMENT_PAYMENT_VALIDATION_FAILED("Optix WebView Fragment - Payment Validation Failed"),
    /**
     * Issue reporting has three constants: the report attempt, then its success or failure.
     */
    REPORT_AN_ISSUE_REPORT("Report an Issue - Report"),
    REPORT_AN_ISSUE_SUCCESS("Report an Issue - Success"),
    REPORT_AN_ISSUE_FAILED("Report an Issue - Failed"),
    /**
     * The room booking confirmation step has four constants for its actions (Skype, validate,
     * book, recurring). The next constant's name says RESOURCE while its label says "Room".
     */
    BOOKING_ROOM_CONFIRMATION_SKYPE("Booking Room Confirmation Skype"),
    BOOKING_ROOM_CONFIRMATION_VALIDATE("Booking Room Confirmation Validate"),
    BOOKING_ROOM_CONFIRMATION_BOOK("Booking Room Confirmation Book"),
    BOOKING_ROOM_CONFIRMATION_RECURRING("Booking Room Confirmation Recurring"),
    RESOURCE_DETAILS_INFO_FAVOURITES("Room Details Info Favourites"),
    /**
     * Plan loading during selection has three constants: the attempt, then success or failure. The
     * failure constant uses the singular "Plan" in both name and label.
     */
    PLAN_SELECTION_LOAD_PLANS("Plan Selection Load Plans"),
    PLAN_SELECTION_LOAD_PLANS_SUCCESS("Plan Selection Load Plans Success"),
    PLAN_SELECTION_LOAD_PLAN_FAILED("Plan Selection Load Plan Failed"),
    /**
     * Room listing events cover changing the date, applying a filter and marking a favourite.
     */
    ROOM_LISTING_DATE("Room Listing Date"),
    ROOM_LISTING_FILTER("Room Listing Filter"),
    ROOM_LISTING_FAVOURITE("Room Listing Favourite"),
    /**
     * The scheduler has a book-now constant and a separate constant for confirming the price shown
     * before booking.
     */
    BOOKING_ROOM_SCHEDULER_BOOK_NOW_PRICE_CONFIRM_PRESSED("Booking Room Scheduler Book Now Price Confirm Pressed"),
    BOOKING_ROOM_SCHEDULER_BOOK_NOW("Booking Room Scheduler Book Now"),
    /**
     * Recurrence events cover the frequency tap, custom options, end-date options and the
     * conflicts modal. Their labels use different separators, some with " - " and some without.
     */
    RECURRENCE_SELECTION_FREQUENCY_TAPPED("Recurrence Selection - Frequency tapped"),
    RECURRENCE_CUSTOM_SELECTED_OPTIONS("Recurrence Custom Selected Options"),
    RECURRENCE_END_DATE_SELECTED_OPTIONS("Recurrence End Date Selected Options"),
    RECURRENCE_CONFLICTS_MODAL_INIT("Recurrence Conflicts Modal - Init"),
    /**
     * On the products home screen, an empty result and a load failure are separate constants, so
     * an empty list is not reported as a failure. Product and collection clicks are also kept
     * apart.
     */
    PRODUCTS_HOME_SEARCH("Products Home - Search"),
    PRODUCTS_HOME_PRODUCT_ITEM_CLICKED("Products Home - Product Item Clicked"),
    PRODUCTS_HOME_COLLECTION_ITEM_CLICKED("Products Home - Collection Item Clicked"),
    PRODUCTS_HOME_LOAD_FAILED("Products Home - Load Failed"),
    PRODUCTS_HOME_EMPTY("Products Home - Empty"),
    PRODUCTS_COLLECTION_JUMP_TO_SECTION("Products Collection - Jump to section"),
    /**
     * In the purchase flow, the draft step and the final buy step each have an attempt constant
     * and a failed constant, with no separate success constant. Confirm, notes and confirmed-cost
     * events sit before them.
     */
    PRODUCT_BUY_CONFIRM_TAPPED("Product Buy - Confirm tapped"),
    PRODUCT_BUY_CONFIRMED_COST("Product Buy - Confirmed cost"),
    PRODUCT_BUY_NOTES_TAPPED("Product Buy - Notes tapped"),
    PRODUCT_BUY_BUY_PRODUCT_DRAFT("Product Buy - Buy Product Draft"),
    PRODUCT_BUY_BUY_PRODUCT_DRAFT_FAILED("Product Buy - Buy Product Draft Failed"),
    PRODUCT_BUY_BUY_PRODUCT("Product Buy - Buy Product"),
    PRODUCT_BUY_BUY_PRODUCT_FAILED("Product Buy - Buy Product Failed"),
    /**
     * These constants cover account handling during a purchase: one for no account being
     * available, and two under "Product Buy Account Selection" for the loaded data and the chosen
     * account.
     */
    PRODUCT_BUY_ACCOUNT_NOT_AVAILABLE("Product Buy - Account not available"),
    PRODUCT_BUY_ACCOUNT_SELECTION_DATA("Product Buy Account Selection - Data"),
    PRODUCT_BUY_ACCOUNT_SELECTION_SELECTED_ACCOUNT("Product Buy Account Selection - Selected account"),
    /**
     * The My Purchases constants keep loaded, load failed and empty apart. Two further actions
     * cover going to the marketplace and using search.
     */
    PRODUCTS_MY_PURCHASES_DATA_LOADED("Products My Purchases - Data Loaded"),
    PRODUCTS_MY_PURCHASES_DATA_LOAD_FAILED("Products My Purchases - Data Load Failed"),
    PRODUCTS_MY_PURCHASES_EMPTY("Products My Purchases - Empty"),
    PRODUCTS_MY_PURCHASES_GO_TO_MARKETPLACE_TAPPED("Products My Purchases - Go to marketplace tapped"),
    PRODUCTS_MY_PURCHASES_SEARCH_FEATURE_USED("Products My Purchases - Search feature used"),
    /**
     * Social login has a success and failure pair. The new-member modal has two outcomes,
     * registered and invited.
     */
    SOCIAL_LOGIN_SUCCESS("Social Login Success"),
    SOCIAL_LOGIN_FAILED("Social Login Failed"),
    NEW_MEMBER_MODAL_REGISTERED("New Member Modal Registered"),
    NEW_MEMBER_MODAL_INVITED("New Member Modal Invited"),
    /**
     * Image uploads have a success and failure pair for each target, profile image and team logo.
     */
    UPLOAD_PROFILE_IMAGE_SUCCESS("Upload Profile Image - Success"),
    UPLOAD_PROFILE_IMAGE_FAILED("Upload Profile Image - Failed"),
    UPLOAD_TEAM_LOGO_IMAGE_SUCCESS("Upload Team Logo Image - Success"),
    UPLOAD_TEAM_LOGO_IMAGE_FAILED("Upload Team Logo Image - Failed"),
    /**
     * Onboarding constants are grouped by step: welcome, notifications, location, sections
     * overview, and the container screen. The location step has separate constants for asking
     * permission and for each answer, allowed or denied.
     */
    ONBOARDING_WELCOME_CONTINUE_PRESSED("Onboarding Welcome Continue Pressed"),
    ONBOARDING_WELCOME_LOGOUT_PRESSED("Onboarding Welcome Logout Pressed"),
    ONBOARDING_NOTIFICATIONS_CONFIRM_PRESSED("Onboarding Notifications - Confirm pressed"),
    ONBOARDING_NOTIFICATIONS_ITEM_TOGGLED("Onboarding Notifications - Item toggled"),
    ONBOARDING_LOCATION_SCREEN_USE_LOCATION_CONFIRM_PRESSED("Onboarding Location Screen - Use Location Confirm pressed"),
    ONBOARDING_LOCATION_SCREEN_NO_LOCATION_CONFIRM_PRESSED("Onboarding Location Screen - No Location Confirm pressed"),
    ONBOARDING_LOCATION_SCREEN_PERMISSION_ASKED("Onboarding Location Screen - Permission Asked"),
    ONBOARDING_LOCATION_SCREEN_PERMISSION_ALLOWED("Onboarding Location Screen - Permission Allowed"),
    ONBOARDING_LOCATION_SCREEN_PERMISSION_DENIED("Onboarding Location Screen - Permission Denied"),
    ONBOARDING_SECTIONS_OVERVIEW_SECTIONS_STATUS("Onboarding Sections Overview - Sections Status"),
    ONBOARDING_SECTIONS_OVERVIEW_DONE_PRESSED("Onboarding Sections Overview - Done Pressed"),
    ONBOARDING_SECTIONS_OVERVIEW_SKIP_PRESSED("Onboarding Sections Overview - Skip Pressed"),
    ONBOARDING_SECTIONS_OVERVIEW_SECTION_PRESSED("Onboarding Sections Overview - Section Pressed"),
    ONBOARDING_SECTIONS_OVERVIEW_UPDATE_SUCCESS("Onboarding Sections Overview - Update Success"),
    ONBOARDING_SECTIONS_OVERVIEW_UPDATE_FAILED("Onboarding Sections Overview - Update Failed"),
    ONBOARDING_CONTAINER_SCREEN_CURRENT_FRAGMENT("Onboarding Container Screen - Current Fragment"),
    ONBOARDING_CONTAINER_SCREEN_SAVE_FOR_LATER_PRESSED("Onboarding Container Screen - Save for later pressed"),
    /**
     * Member onboarding selection and payment-type constants all share the "Member Onboarding"
     * prefix. The payment type separates adding a team payment from adding a personal one.
     */
    MEMBER_ONBOARDING_PLAN_LIST_PLAN_SELECTED("Member Onboarding Plan List - Plan Selected"),
    MEMBER_ONBOARDING_ALLOWANCE_LIST_PLAN_SELECTED("Member Onboarding Plan List - Allowance Selected"),
    MEMBER_ONBOARDING_PAYMENT_TYPE_ADD_TEAM_PAYMENT("Member Onboarding Payment Type - Add team payment"),
    MEMBER_ONBOARDING_PAYMENT_TYPE_ADD_PERSONAL_PAYMENT("Member Onboarding Payment Type - Add personal payment"),
    /**
     * Teams overview events cover the team load outcome and clicks on admin teams, user teams,
     * create-team and FAQ.
     */
    TEAMS_OVERVIEW_TEAM_LOAD_SUCCESS("Teams Overview - Team Load Success"),
    TEAMS_OVERVIEW_TEAM_LOAD_FAILED("Teams Overview - Team Load Failed"),
    TEAMS_OVERVIEW_ADMIN_TEAM_CLICKED("Teams Overview - Admin Team Clicked"),
    TEAMS_OVERVIEW_USER_TEAM_CLICKED("Teams Overview - User Team Clicked"),
    TEAMS_OVERVIEW_CREATE_TEAM_CLICKED("Teams Overview - Create Team Clicked"),
    TEAMS_OVERVIEW_FAQ_CLICKED("Teams Overview - FAQ Clicked"),
    /**
     * Team creation and deletion from the create-detail screen each have a success and failure
     * pair.
     */
    TEAMS_CREATE_DETAIL_ADD_TEAM_SUCCESS("Teams Create Detail - Add Team Success"),
    TEAMS_CREATE_DETAIL_ADD_TEAM_FAILED("Teams Create Detail - Add Team Failed"),
    TEAMS_CREATE_DETAIL_TEAM_DELETED_SUCCESS("Teams Create Detail - Team Deleted Success"),
    TEAMS_CREATE_DETAIL_TEAM_DELETED_FAILED("Teams Create Detail - Team Deleted Failed"),
    /**
     * Plan payment confirmation has four operations (get me, get price, get payment, subscribe),
     * each with a success and a failed constant. The allowance block below repeats the same four
     * operations with an "Allowance" prefix, so the two flows can be compared label for label.
     */
    PLAN_PAYMENT_CONFIRMATION_GET_ME_SUCCESS("Plan Payment Confirmation - Get Me Success"),
    PLAN_PAYMENT_CONFIRMATION_GET_ME_FAILED("Plan Payment Confirmation - Get Me Failed"),
    PLAN_PAYMENT_CONFIRMATION_GET_PRICE_SUCCESS("Plan Payment Confirmation - Get Price Success"),
    PLAN_PAYMENT_CONFIRMATION_GET_PRICE_FAILED("Plan Payment Confirmation - Get Price Failed"),
    PLAN_PAYMENT_CONFIRMATION_GET_PAYMENT_SUCCESS("Plan Payment Confirmation - Get Payment Success"),
    PLAN_PAYMENT_CONFIRMATION_GET_PAYMENT_FAILED("Plan Payment Confirmation - Get Payment Failed"),
    PLAN_PAYMENT_CONFIRMATION_SUBSCRIBE_SUCCESS("Plan Payment Confirmation - Subscribe success"),
    PLAN_PAYMENT_CONFIRMATION_SUBSCRIBE_FAILED("Plan Payment Confirmation - Subscribe failed"),
    ALLOWANCE_PAYMENT_CONFIRMATION_GET_ME_SUCCESS("Allowance Payment Confirmation - Get Me Success"),
    ALLOWANCE_PAYMENT_CONFIRMATION_GET_ME_FAILED("Allowance Payment Confirmation - Get Me Failed"),
    ALLOWANCE_PAYMENT_CONFIRMATION_GET_PRICE_SUCCESS("Allowance Payment Confirmation - Get Price Success"),
    ALLOWANCE_PAYMENT_CONFIRMATION_GET_PRICE_FAILED("Allowance Payment Confirmation - Get Price Failed"),
    ALLOWANCE_PAYMENT_CONFIRMATION_GET_PAYMENT_SUCCESS("Allowance Payment Confirmation - Get Payment Success"),
    ALLOWANCE_PAYMENT_CONFIRMATION_GET_PAYMENT_FAILED("Allowance Payment Confirmation - Get Payment Failed"),
    ALLOWANCE_PAYMENT_CONFIRMATION_SUBSCRIBE_SUCCESS("Allowance Payment Confirmation - Subscribe success"),
    ALLOWANCE_PAYMENT_CONFIRMATION_SUBSCRIBE_FAILED("Allowance Payment Confirmation - Subscribe failed"),
    /**
     * In the payment-methods block, each operation has a success and failure pair. Removal also
     * has a constant for the user's confirmation, which is a separate event from the removal
     * outcome.
     */
    PAYMENT_METHODS_GET_PAYMENT_AFTER_ADDED_SUCCESS("Payment Methods - Get Payment After Added Success"),
    PAYMENT_METHODS_GET_PAYMENT_AFTER_ADDED_FAILED("Payment Methods - Get Payment After Added Failed"),
    PAYMENT_METHODS_SET_AUTO_PAYMENT_SUCCESS("Payment Methods - Set Auto Payment Success"),
    PAYMENT_METHODS_SET_AUTO_PAYMENT_FAILED("Payment Methods - Set Auto Payment Failed"),
    PAYMENT_METHODS_SET_DEFAULT_PAYMENT_SUCCESS("Payment Methods - Set Default Payment Success"),
    PAYMENT_METHODS_SET_DEFAULT_PAYMENT_FAILED("Payment Methods - Set Default Payment Failed"),
    PAYMENT_METHODS_REMOVE_PAYMENT_METHOD_CONFIRMED("Payment Methods - User Confirmed Remove Payment Method"),
    PAYMENT_METHODS_REMOVE_PAYMENT_SUCCESS("Payment Methods - Remove Payment Success"),
    PAYMENT_METHODS_REMOVE_PAYMENT_FAILED("Payment Methods - Remove Payment Failed"),
    PAYMENT_METHODS_UPDATE_TEAM_SUCCESS("Payment Methods - Update Team Success"),
    PAYMENT_METHODS_UPDATE_TEAM_FAILED("Payment Methods - Update Team Failed"),
    PAYMENT_METHODS_GET_PAYOUT_METHOD_SUCCESS("Payment Methods - Get Payout Method Success"),
    PAYMENT_METHODS_GET_PAYOUT_METHOD_FAILED("Payment Methods - Get Payout Method Failed"),
    /**
     * Team membership edits have four constants for individual changes (add or remove a member,
     * set or remove admin), followed by a success and failure pair for the full update.
     */
    TEAM_ADD_USER_ADD_MEMBER("Team Add User - Add Member"),
    TEAM_ADD_USER_REMOVE_MEMBER("Team Add User - Remove Member"),
    TEAM_ADD_USER_SET_ADMIN("Team Add User - Set Admin"),
    TEAM_ADD_USER_REMOVE_ADMIN("Team Add User - Remove Admin"),
    TEAM_ADD_USER_FULL_UPDATE_SUCCESS("Team Add User - Full Update Success"),
    TEAM_ADD_USER_FULL_UPDATE_FAILED("Team Add User - Full Update Failed"),
    /**
     * The logo and profile-detail updates also appear under the team overview detail screen below,
     * with a different label prefix, so events from the two screens stay distinct.
     */
    TEAM_PROFILE_FORM_UPDATE_PROFILE_DETAIL_SUCCESS("Team Profile Form - Update Profile Detail Success"),
    TEAM_PROFILE_FORM_UPDATE_PROFILE_DETAIL_FAILED("Team Profile Form - Update Profile Detail Failed"),
    TEAM_PROFILE_FORM_SET_TEAM_LOGO_SUCCESS("Team Profile Form - Set Team Logo Success"),
    TEAM_PROFILE_FORM_SET_TEAM_LOGO_FAILED("Team Profile Form - Set Team Logo Failed"),
    /**
     * The team overview detail screen has eight operations, each with a success and failed
     * constant in adjacent lines: cards, team detail, team members, directory listing, deletion,
     * logo, profile detail and specialty.
     */
    TEAM_OVERVIEW_DETAIL_SCREEN_GET_CARDS_SUCCESS("Team Overview Detail Screen - Get Cards Success"),
    TEAM_OVERVIEW_DETAIL_SCREEN_GET_CARDS_FAILED("Team Overview Detail Screen - Get Cards Failed"),
    TEAM_OVERVIEW_DETAIL_SCREEN_GET_TEAM_DETAIL_SUCCESS("Team Overview Detail Screen - Get Team Detail Success"),
    TEAM_OVERVIEW_DETAIL_SCREEN_GET_TEAM_DETAIL_FAILED("Team Overview Detail Screen - Get Team Detail Failed"),
    TEAM_OVERVIEW_DETAIL_SCREEN_GET_TEAM_MEMBERS_SUCCESS("Team Overview Detail Screen - Get Team Members Success"),
    TEAM_OVERVIEW_DETAIL_SCREEN_GET_TEAM_MEMBERS_FAILED("Team Overview Detail Screen - Get Team Members Failed"),
    TEAM_OVERVIEW_DETAIL_SCREEN_LIST_ON_DIRECTORY_SUCCESS("Team Overview Detail Screen - List On Directory Success"),
    TEAM_OVERVIEW_DETAIL_SCREEN_LIST_ON_DIRECTORY_FAILED("Team Overview Detail Screen - List On Directory Failed"),
    TEAM_OVERVIEW_DETAIL_SCREEN_DELETE_TEAM_SUCCESS("Team Overview Detail Screen - Delete Team Success"),
    TEAM_OVERVIEW_DETAIL_SCREEN_DELETE_TEAM_FAILED("Team Overview Detail Screen - Delete Team Failed"),
    TEAM_OVERVIEW_DETAIL_SCREEN_SET_TEAM_LOGO_SUCCESS("Team Overview Detail Screen - Set Team Logo Success"),
    TEAM_OVERVIEW_DETAIL_SCREEN_SET_TEAM_LOGO_FAILED("Team Overview Detail Screen - Set Team Logo Failed"),
    TEAM_OVERVIEW_DETAIL_SCREEN_UPDATE_TEAM_PROFILE_DETAIL_SUCCESS("Team Overview Detail Screen - Update Team Profile Detail Success"),
    TEAM_OVERVIEW_DETAIL_SCREEN_UPDATE_TEAM_PROFILE_DETAIL_FAILED("Team Overview Detail Screen - Update Team Profile Detail Failed"),
    TEAM_OVERVIEW_DETAIL_SCREEN_UPDATE_SPECIALTY_SUCCESS("Team Overview Detail Screen - Update Specialty Success"),
    TEAM_OVERVIEW_DETAIL_SCREEN_UPDATE_SPECIALTY_FAILED("Team Overview Detail Screen - Update Specialty Failed"),
    /**
     * Settings toggles and password changes each have a success and failure pair. The casing of
     * "success" and "failed" differs between the two labels.
     */
    SETTINGS_TOGGLE_UPDATE_SUCCESS("Settings - Toggle Update Success"),
    SETTINGS_TOGGLE_UPDATE_FAILED("Settings - Toggle Update Failed"),
    CHANGE_PASSWORD_SAVE_SUCCESS("Change Password - Save success"),
    CHANGE_PASSWORD_SAVE_FAILED("Change Password - Save failed"),
    /**
     * Plans events cover the screen, a load failure and the tap on each of the two tabs, active
     * and expired.
     */
    PLANS_SCREEN("Plans Screen"),
    PLANS_LOAD_FAILED("Plans - Load failed"),
    PLANS_ACTIVE_TAB_TAPPED("Plans - Active tab tapped"),
    PLANS_EXPIRED_TAB_TAPPED("Plans - Expired tab tapped"),
    PLAN_SALE_SELECTION_PLAN_SELECTED("Plan Sale Selection - Plan Selected"),
    PLAN_SALE_SELECTION_GET_PLANS_FAILED("Plan Sale Selection - Get plans failed"),
    PLAN_DETAIL_MESSAGE_PRESSED("Plan Detail - Message Pressed"),
    PLAN_DETAIL_PHONE_PRESSED("Plan Detail - Phone Pressed"),
    /**
     * Active and expired passes each have a load constant and a load-failed constant. The two tap
     * actions lead out of the screen.
     */
    MY_PASSES_SCREEN("My Passes Screen"),
    MY_PASSES_LOAD_ACTIVE("My Passes - Load active"),
    MY_PASSES_LOAD_EXPIRED("My Passes - Load expired"),
    MY_PASSES_LOAD_ACTIVE_FAILED("My Passes - Load active failed"),
    MY_PASSES_LOAD_EXPIRED_FAILED("My Passes - Load expired failed"),
    MY_PASSES_BUY_PASS_TAPPED("My Passes - Buy pass tapped"),
    MY_PASSES_SEE_ALLOWANCE_TAPPED("My Passes - See allowance tapped"),
    /**
     * The load-failure label has no " - " separator, unlike the get-allowance label above it.
     */
    ALLOWANCE_WALLETS_SCREEN("Allowance Wallets Screen"),
    ALLOWANCE_WALLETS_GET_ALLOWANCE_TAPPED("Allowance Wallets - Get allowance tapped"),
    ALLOWANCE_WALLETS_LOAD_FAILED("Allowance Wallets Load Failed"),
    ADDITIONAL_COST_BOTTOM_FRAGMENT("Additional Cost Bottom Fragment"),
    /**
     * The invoices list separates tab switching from the paid and unpaid loads, and has a single
     * failure constant for loading.
     */
    INVOICES_LIST_SWITCH_TAB("Invoices List - Switch tab"),
    INVOICES_LIST_LOAD_PAID_INVOICES("Invoices List - Load Paid Invoices"),
    INVOICES_LIST_LOAD_UNPAID_INVOICES("Invoices List - Load Unpaid Invoices"),
    INVOICES_LIST_LOAD_INVOICES_FAILED("Invoices List - Load Paid Invoices Failed"),
    /**
     * Invoice detail has three distinct load-failure constants, separating the regular, JWT and
     * draft loads. Sending email and reporting an issue each have an attempt and a failed
     * constant.
     */
    INVOICE_DETAIL_LOAD_INVOICE("Invoice Detail - Load Invoice"),
    INVOICE_DETAIL_LOAD_INVOICE_FAILED("Invoice Detail - Load Invoice Failed"),
    INVOICE_DETAIL_LOAD_JWT_INVOICE_FAILED("Invoice Detail - Load JWT Invoice Failed"),
    INVOICE_DETAIL_LOAD_DRAFT_INVOICE_FAILED("Invoice Detail - Load Draft Invoice Failed"),
    INVOICE_DETAIL_SEND_EMAIL("Invoice Detail - Send Email"),
    INVOICE_DETAIL_SEND_EMAIL_FAILED("Invoice Detail - Send Email Failed"),
    INVOICE_DETAIL_REPORT_ISSUE("Invoice Detail - Report Issue"),
    INVOICE_DETAIL_REPORT_ISSUE_FAILED("Invoice Detail - Report Issue Failed"),
    /**
     * Invoice payment options split paying into a tap, a confirmation and the failure of that
     * confirmation. Paying with a stored method, a failed invoice fetch and a general pay failure
     * each have their own constant.
     */
    INVOICE_PAYMENT_OPTIONS_SCREEN("Invoice Payment Options Screen"),
    INVOICE_PAYMENT_OPTIONS_PAY_TAPPED("Invoice Payment Options - Pay tapped"),
    INVOICE_PAYMENT_OPTIONS_PAY_CONFIRMED("Invoice Payment Options - Pay confirmed"),
    INVOICE_PAYMENT_OPTIONS_PAY_CONFIRMED_FAILED("Invoice Payment Options - Pay confirmed failed"),
    INVOICE_PAYMENT_OPTIONS_PAYING_WITH_STORED_METHOD("Invoice Payment Options - Paying with stored method"),
    INVOICE_PAYMENT_OPTIONS_FAILED_TO_FETCH_INVOICE("Invoice Payment Options - Failed to fetch invoice"),
    INVOICE_PAYMENT_OPTIONS_PAY_FAILED("Invoice Payment Options - Pay failed"),
    /**
     * My Bookings and Booking Detail loads each have an attempt and a failed constant, as does
     * changing an invitation status.
     */
    MY_BOOKINGS_LOAD_BOOKINGS("My Bookings - Load Bookings"),
    MY_BOOKINGS_LOAD_BOOKINGS_FAILED("My Bookings - Load Bookings failed"),
    BOOKING_DETAIL_LOAD_BOOKING_DETAIL("Booking Detail - Load Booking Detail"),
    BOOKING_DETAIL_LOAD_BOOKING_DETAIL_FAILED("Booking Detail - Load Booking Detail Failed"),
    BOOKING_DETAIL_CHANGE_INVITATION_STATUS("Booking Detail - Change Invitation status"),
    BOOKING_DETAIL_CHANGE_INVITATION_STATUS_FAILED("Booking Detail - Change Invitation status Failed"),
    BOOKING_DETAIL_END_BOOKING_TAPPED("Booking Detail - End Booking Tapped"),
    BOOKING_DETAIL_CANCEL_BOOKING_TAPPED("Booking Detail - Cancel Booking Tapped"),
    BOOKING_DETAIL_CANCEL_BOOKING_FAILED("Booking Detail - Cancel Booking Failed"),
    /**
     * Editing one occurrence and editing all occurrences are separate constants, apart from the
     * generic edit-button tap.
     */
    BOOKING_DETAIL_EDIT_SINGLE_BOOKING_TAPPED("Booking Detail - Edit Single Booking Tapped"),
    BOOKING_DETAIL_EDIT_ALL_BOOKING_TAPPED("Booking Detail - Edit All Booking Tapped"),
    BOOKING_DETAIL_EDIT_BUTTON_TAPPED("Booking Detail - Edit Button Tapped"),
    /**
     * The booking edit save path is split into tapped, accepted, updating and an update success or
     * failure pair. It also has a validate-failed constant and a combined cancel/end tap.
     */
    BOOKING_EDIT_SAVE_TAPPED("Booking Edit - Save tapped"),
    BOOKING_EDIT_SAVE_ACCEPTED("Booking Edit - Save accepted"),
    BOOKING_EDIT_CANCEL_END_TAPPED("Booking Edit - Cancel/end tapped"),
    BOOKING_EDIT_VALIDATE_FAILED("Booking Edit - Validate failed"),
    BOOKING_EDIT_UPDATING("Booking Edit - Updating"),
    BOOKING_EDIT_UPDATE_SUCCESS("Booking Edit - Update success"),
    BOOKING_EDIT_UPDATE_FAILED("Booking Edit - Update failed"),
    /**
     * Assignment list events include paging steps (load data, fetch more, did fetch, did fail
     * fetch) and a records-out-of-sync constant. The bare list constant and its APPEAR variant are
     * separate.
     */
    RESOURCE_ASSIGNMENTS_LIST("Resource Assignments List"),
    RESOURCE_ASSIGNMENTS_LIST_APPEAR("Resource Assignments List - Appear"),
    RESOURCE_ASSIGNMENTS_LIST_LOAD_DATA("Resource Assignments List - Load data"),
    RESOURCE_ASSIGNMENTS_LIST_FETCH_MORE("Resource Assignments List - Fetch more"),
    RESOURCE_ASSIGNMENTS_LIST_RECORDS_OUT_OF_SYNC("Resource Assignments List - Records out of sync"),
    RESOURCE_ASSIGNMENTS_LIST_DID_FETCH("Resource Assignments List - Did fetch"),
    RESOURCE_ASSIGNMENTS_LIST_DID_FAIL_FETCH("Resource Assignments List - Did fail fetch"),
    RESOURCE_ASSIGNMENTS_LIST_SELECT_ASSIGNMENT("Resource Assignments List - Select assignment"),
    RESOURCE_ASSIGNMENTS_LIST_PLACEHOLDER_PRESSED_CONTACT_ADMIN("Resource Assignments List - Placeholder pressed Contact Admin"),
    RESOURCE_ASSIGNMENT_DETAIL("Resource Assignment Detail"),
    RESOURCE_ASSIGNMENT_DETAIL_APPEAR("Resource Assignment Detail - Appear"),
    RESOURCE_ASSIGNMENT_DETAIL_CONTACT_ADMIN("Resource Assignment Detail - Contact admin"),
    RESOURCE_ASSIGNMENT_DETAIL_REPORT_ISSUE("Resource Assignment Detail - Report issue"),
    /**
     * The four update constants name what was updated, but they share a single
     * MY_PROFILE_UPDATE_FAILED. The picture update has its own failed constant.
     */
    MY_PROFILE_UPDATE_USER_INFO("My Profile - Update User Info"),
    MY_PROFILE_UPDATE_EXTENDED_USER_PROFILE("My Profile - Update Extended User Profile"),
    MY_PROFILE_UPDATE_HOME_LOCATION("My Profile - Update Home Location"),
    MY_PROFILE_UPDATE_CUSTOM_PROPERTY("My Profile - Update Custom Property"),
    MY_PROFILE_UPDATE_FAILED("My Profile - Update failed"),
    MY_PROFILE_UPDATE_PIC("My Profile - Update pic"),
    MY_PROFILE_UPDATE_PIC_FAILED("My Profile - Update pic failed"),
    MY_PROFILE_LOAD_FAILED("My Profile - Load failed"),
    /**
     * The terms update has accepted and not-accepted constants, while custom terms has only an
     * accepted one.
     */
    TERMS_UPDATE_ACCEPTED_TERMS("Terms Update - Accepted Terms"),
    TERMS_UPDATE_NOT_ACCEPTED_TERMS("Terms Update - Not Accepted Terms"),
    CUSTOM_TERMS_ACCEPTED_TERMS("Custom Terms - Accepted Terms"),
    /**
     * Mobile app check events keep the data constant apart from the two user actions, button
     * pressed and back pressed.
     */
    UPGRADE_PROMPT_OPEN_GOOGLE_PLAY_PAGE("Upgrade Prompt - Open Google Play Page"),
    MOBILE_APP_CHECK_DATA("Mobile App Check - Data"),
    MOBILE_APP_CHECK_BUTTON_PRESSED("Mobile App Check - Button Pressed"),
    MOBILE_APP_CHECK_BACK_PRESSED("Mobile App Check - Back Pressed"),
    /**
     * This is the only label written in lower snake case rather than title-cased words, so
     * anything matching on type must use this exact form.
     */
    SWITCH_VENUE_LOCATION("switch_venue_location"),
    LOGOUT_SUCCESS("Logout Success"),
    LOGOUT_FAILED("Logout Failed"),
    SWITCHING_VENUE("Switching Venue"),
    /**
     * Incoming push messages and deep links have their own constants per handler, with a distinct
     * prefix naming each handler.
     */
    MY_FIREBASE_MESSAGING_SERVICE_MESSAGE_RECEIVED("My Firebase Messaging Service - Message Received"),
    MY_FIREBASE_MESSAGING_SERVICE_HANDLE_MESSAGE("My Firebase Messaging Service - Handle Message"),
    NOTIFICATION_HANDLER_SERVICE_HANDLE_MESSAGE("Notification Handler Service - Handle Message"),
    EMAIL_DEEP_LINK_SERVICE_NAVIGATETO_DEEP_LINK("Email Deep Link Service - NavigateTo Deep Link"),
    /**
     * The lifecycle constants are declared in launch, foreground, resumed, paused, background,
     * destroyed order. Nothing in the enum ties their emission to that order.
     */
    RECREATE_STATE("Recreate State"),
    APP_LAUNCHED("App Launched"),
    APP_ENTER_FOREGROUND("App Enter Foreground"),
    APP_RESUMED("App Resumed"),
    APP_PAUSED("App Paused"),
    APP_ENTER_BACKGROUND("App Enter Background"),
    APP_DESTROYED("App Destroyed"),
    /**
     * The general-purpose error labels are generic, GraphQL, and two API-service variants, one of
     * them specific to the Volley request library.
     */
    GENERIC_ERROR_LOG("Generic Error Log"),
    GRAPHQL_ERROR_LOG("Graphql Error Log"),
    API_SERVICE_VOLLEY_ERROR_LOG("API Service Volley Error Log"),
    API_SERVICE_ERROR_LOG("API Service Error Log"),
    /**
     * The last five constants trace one manager's unlock sequence: start, unlocking, unlocking
     * failed, and a processed and process-failed pair for the APDU step. The final constant has no
     * trailing comma, so appending a constant needs a comma on that line. Adding members to the
     * class body would also need a semicolon after the last constant.
     */
    KISI_MANAGER_START("Kisi Manager Start"),
    KISI_UNLOCKING("Kisi Unlocking"),
    KISI_UNLOCKING_FAILED("Kisi Unlocking Failed"),
    KISI_UNLOCKING_APDU_PROCESSED("Kisi Unlocking APDU Processed"),
    KISI_UNLOCKING_APDU_PROCESS_FAILED("Kisi Unlocking APDU Process Failed")
}
