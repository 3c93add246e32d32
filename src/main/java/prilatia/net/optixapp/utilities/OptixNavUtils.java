/*
 * Turns app actions into Android intents and starts the matching screen or external app, so
 * callers never build intents themselves. Helpers at the top level handle up-navigation, incoming
 * https links, web, dial, mail and map launches, and the two ways of returning to home. Nested
 * final classes group the screen launchers by feature, and each passes its arguments as extras or
 * through the target screen's own intent factory. Launchers that take an Activity and a request
 * code start the screen for result, so the caller must match that code in onActivityResult. The
 * onboarding group is a small state machine: each screen reports the last stage it completed,
 * nextOnBoardingPage picks the next screen, and onBoardingFinished starts member services, records
 * completion and opens home.
 */
package prilatia.net.optixapp.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.instabug.bug.BugReporting;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.shared.CustomExtensionActivity;
import prilatia.net.optixapp.activities.termsAndStatuses.CustomTermsActivity;
import prilatia.net.optixapp.activities.termsAndStatuses.TermsUpdateActivity;
import prilatia.net.optixapp.activities.termsAndStatuses.UpgradePromptActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.features.bookings.activity.BookingEditActivity;
import prilatia.net.optixapp.features.bookings.activity.BookingInviteesActivity;
import prilatia.net.optixapp.features.bookings.activity.BookingSchedulerActivity;
import prilatia.net.optixapp.features.bookings.activity.MyBookingsActivity;
import prilatia.net.optixapp.features.bookings.activity.MyRoomBookingsSchedulerActivity;
import prilatia.net.optixapp.features.bookings.activity.ResourceDetailsActivity;
import prilatia.net.optixapp.features.bookings.activity.ResourceTypeListActivity;
import prilatia.net.optixapp.features.bookings.activity.RoomListingActivity;
import prilatia.net.optixapp.features.connect.ConnectService;
import prilatia.net.optixapp.features.connect.chat.ChatActivity;
import prilatia.net.optixapp.features.connect.chat.ConversationsActivity;
import prilatia.net.optixapp.features.connect.data.Conversation;
import prilatia.net.optixapp.features.connect.directory.DirectoryActivity;
import prilatia.net.optixapp.features.feed.ui.CreatePostActivity;
import prilatia.net.optixapp.features.invoicing.InvoiceDetailActivity;
import prilatia.net.optixapp.features.invoicing.InvoiceListActivity;
import prilatia.net.optixapp.features.login.InvitationOnlyActivity;
import prilatia.net.optixapp.features.login.LoginOnboardingActivity;
import prilatia.net.optixapp.features.login.LoginPasswordActivity;
import prilatia.net.optixapp.features.login.RequestAccessActivity;
import prilatia.net.optixapp.features.login.SearchVenueActivity;
import prilatia.net.optixapp.features.login.VenueListActivity;
import prilatia.net.optixapp.features.login.VenueSelectorOnboardingActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingActivatingAccountActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingContainerActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingLocationActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingNotificationActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingSectionsOverviewActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingWelcomeActivity;
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.features.onboarding.model.OnBoardingPageData;
import prilatia.net.optixapp.features.onboarding.onBoardingPayment.AllowancePaymentConfirmationActivity;
import prilatia.net.optixapp.features.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity;
import prilatia.net.optixapp.features.payments.ui.AddressSearchActivity;
import prilatia.net.optixapp.features.payments.ui.MainPaymentMethodsActivity;
import prilatia.net.optixapp.features.payments.ui.SpreedlyWebViewActivity;
import prilatia.net.optixapp.features.plans.allowance.AllowanceWalletsActivity;
import prilatia.net.optixapp.features.plans.passes.MyPassesActivity;
import prilatia.net.optixapp.features.plans.plans.MyPlansActivity;
import prilatia.net.optixapp.features.products.ui.ProductsCollectionActivity;
import prilatia.net.optixapp.features.products.ui.ProductsHomeActivity;
import prilatia.net.optixapp.features.products.ui.ProductsMyPurchasesActivity;
import prilatia.net.optixapp.features.profile.MyProfileActivity;
import prilatia.net.optixapp.features.profile.UserProfileViewActivity;
import prilatia.net.optixapp.features.reportIssue.Issue;
import prilatia.net.optixapp.features.reportIssue.ReportFeedbackGridActivity;
import prilatia.net.optixapp.features.reportIssue.ReportFeedbackSummaryActivity;
import prilatia.net.optixapp.features.reportIssue.WorkspaceSelectorActivity;
import prilatia.net.optixapp.features.resourceAssignments.ui.ResourceAssignmentsActivity;
import prilatia.net.optixapp.features.teams.model.Organization;
import prilatia.net.optixapp.features.teams.ui.FlexSearchActivity;
import prilatia.net.optixapp.features.teams.ui.TeamDirectoryActivity;
import prilatia.net.optixapp.features.teams.ui.TeamOverviewActivity;
import prilatia.net.optixapp.features.teams.ui.TeamOverviewDetailActivity;
import prilatia.net.optixapp.features.teams.ui.TeamProfileActivity;
import prilatia.net.optixapp.features.teams.ui.TeamProfileFormActivity;
import prilatia.net.optixapp.logging.OptixFirebase;
import prilatia.net.optixapp.services.AgreeToCustomTermsService;
import prilatia.net.optixapp.services.EmailDeepLinkService;
import prilatia.net.optixapp.services.MemberStatusService;
import prilatia.net.optixapp.type.ProductType;
import prilatia.net.optixapp.venue.venueLocation.ui.VenueLocationProfileActivity;
import prilatia.net.optixapp.venue.venueLocation.ui.VenueLocationSelectionActivity;

/**
 * Holds only static helpers, and neither it nor its nested classes declare any instance fields, so
 * every call depends only on its arguments and on the state of the Android framework.
 */
public final class OptixNavUtils {

    /**
     * Private so the class cannot be instantiated; every member is reached statically, through the
     * class or one of its nested groups.
     */
    private OptixNavUtils() {
    }

    /**
     * Navigate to this activity's "parent" activity based on metadata property &lt;meta-data&gt; in manifest.
     *
     * @param currentActivity the activity that the request made in
     * @return false if the activity has no parent activity
     * @see NavUtils
     * @see androidx.core.app.TaskStackBuilder
     */
    public static boolean navigateUpToParentActivity(final Activity currentActivity) {
        // Resolves the parent from the manifest's parent-activity metadata; null means no parent
        // is declared, so false lets the caller fall back to its own handling of the up press.
        Intent upParentIntent = NavUtils.getParentActivityIntent(currentActivity);
        if (upParentIntent == null) {
            return false;
        }
        // A fresh back stack is built when the parent lives in another task or when this activity
        // is the task root, because there is then no parent instance below it in this task to
        // return to.
        if (NavUtils.shouldUpRecreateTask(currentActivity, upParentIntent) || currentActivity.isTaskRoot()) {
            // Starts the parent together with its own declared ancestors, so later back presses
            // from the parent walk up the manifest hierarchy instead of leaving the app.
            TaskStackBuilder.create(currentActivity)
                    .addNextIntentWithParentStack(upParentIntent)
                    .startActivities();
        } else {
            // The parent belongs to this task, so navigateUpTo brings it forward and finishes the
            // activities stacked above it, including the current one.
            NavUtils.navigateUpTo(currentActivity, upParentIntent);
        }
        return true;
    }

    /**
     * Handles a VIEW intent carrying an https data Uri.
     *
     * @param context The context that used start new Activity
     * @param intent  The incoming intent from clicking any deep links.
     * @return true if handled
     */
    public static boolean navigateFromDeepLink(Context context, Intent intent) {
        // Only VIEW intents with a data Uri count as links; any other launch returns false so the
        // caller can carry on with its normal start-up path.
        if (intent == null || intent.getData() == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
            return false;
        }
        Uri data = intent.getData();
        // The comparison is exact, so http links and a scheme in any other case are rejected and
        // left to the caller.
        if (!"https".equals(data.getScheme())) {
            return false;
        }
        // The whole Uri is handed to the email deep link service for processing; the true result
        // only means it was handed over, not what that service did with it.
        EmailDeepLinkService.sync(context, data);
        return true;
    }

    /**
     * Opens a web address in whatever app handles VIEW for it, returning false for an empty or
     * invalid url and when no app can take the intent.
     */
    public static boolean openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) return false;
        try {
            if (!url.startsWith("https://") && !url.startsWith("http://")) {
                url = "http://" + url;
            }
            // A url that fails URLUtil.isValidUrl falls through to the false return without any
            // launch being attempted.
            if (URLUtil.isValidUrl(url)) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        } catch (ActivityNotFoundException ignored) {
        }
        // Reached on an invalid url and when ActivityNotFoundException was thrown because nothing
        // resolves the VIEW intent.
        return false;
    }

    /**
     * Applies the same http prefixing as openBrowser and then shows the page in a Custom Tab; it
     * returns true for any non-empty url.
     */
    public static boolean openChromeTab(Context context, String url) {
        if (TextUtils.isEmpty(url)) return false;
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "http://" + url;
        }
        // Builder defaults are used, so the tab gets no toolbar colour, actions or animations set
        // here.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(context, Uri.parse(url));
        return true;
    }

    /**
     * Opens the dialer with the number filled in rather than placing a call, so the user confirms
     * the call and no call permission is needed.
     */
    public static boolean openPhoneIntent(Context context, final String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // Patterns.PHONE has to match the whole string, so a number with surrounding text fails
        // and false is returned before any intent is built.
        if (!Patterns.PHONE.matcher(phoneNumber).matches()) {
            return false;
        }
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // The tel: Uri carries the number exactly as given, and the dialer shows it for the user
        // to check before calling.
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(callIntent);
        return true;
    }

    /**
     * Starts a mail app with one recipient and an optional subject; false is returned for an empty
     * or malformed address, before any intent is built.
     */
    public static boolean openEmailIntent(Context context, final String addressTo, String subject) {
        if (TextUtils.isEmpty(addressTo)) {
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(addressTo).matches()) {
            return false;
        }
        // SENDTO with a bare mailto: Uri limits matching apps to those that handle mailto, while
        // the recipient travels separately in EXTRA_EMAIL as a one-element array.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("mailto:"));
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{addressTo});
        // The subject is attached only when it is non-null and AppUtil.isNull returns false for
        // it; otherwise the mail app opens with an empty subject.
        if (subject != null && !AppUtil.isNull(subject)) {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        // Wrapping in a chooser makes the system ask which app to use every time, titled with this
        // text, instead of applying a saved default app.
        context.startActivity(Intent.createChooser(sendIntent, "Send email..."));
        return true;
    }

    /**
     * Asks the maps app pinned by package to show a labelled point; it always returns true once
     * startActivity returns.
     */
    public static boolean openGoogleMapDirection(Context context, float lat, float lng, String label) {
        // The point goes in the q parameter and Locale.ENGLISH keeps a dot as decimal separator:
        // lat 1.5, lng 2.25 and label Office give geo:0,0?q=1.500000,2.250000(Office).
        String uri = String.format(Locale.ENGLISH, "geo:0,0?q=%f,%f(%s)", lat, lng, label);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package means only that one app may receive the intent, even when other map
        // apps are installed.
        intent.setPackage("com.google.android.apps.maps");
        context.startActivity(intent);
        return true;
    }

    /**
     * Same as the coordinate overload, but the query is free-text address, e.g. 1 Main St with
     * label Office gives geo:0,0?q=1 Main St(Office).
     */
    public static boolean openGoogleMapDirection(Context context, String addressString, String label) {
        String uri = String.format(Locale.ENGLISH, "geo:0,0?q=%s(%s)", addressString, label);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.google.android.apps.maps");
        context.startActivity(intent);
        return true;
    }

    /**
     * Starts home as the root of a new task; CLEAR_TASK finishes every activity that was in that
     * task, so back from home leaves the app.
     */
    public static void navigateToHomeAndClearStack(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * If a home instance is already in this task, CLEAR_TOP finishes the activities above it and
     * brings it forward; otherwise a new home is started on top.
     */
    public static void navigateBackToHomeAndClearTop(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Login-flow launchers; each passes its arguments as extras under fixed string keys, so the
     * target screen has to read them with the same key names.
     */
    public static final class Login {
        public static void showUserVenueList(Context context) {
            context.startActivity(new Intent(context, VenueListActivity.class));
        }

        /**
         * Passing a Boolean object selects the Serializable overload of putExtra; the stored value
         * is still a Boolean, and a null argument is stored as a null extra.
         */
        public static void showVenueSelectorOnboarding(Context context, Boolean showDialogOnBack) {
            Intent intent = new Intent(context, VenueSelectorOnboardingActivity.class);
            intent.putExtra("showDialogOnBack", showDialogOnBack);
            context.startActivity(intent);
        }

        /**
         * The coordinates are stored as double extras under longitude and latitude; the parameter
         * order here is longitude first, then latitude.
         */
        public static void showSearchVenuePage(Context context, double longitude, double latitude) {
            Intent intent = new Intent(context, SearchVenueActivity.class);
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
            context.startActivity(intent);
        }

        /**
         * The email the user entered is passed on as a String extra named email, so the password
         * screen can show or use it.
         */
        public static void showPasswordInputPage(Context context, String email) {
            Intent intent = new Intent(context, LoginPasswordActivity.class);
            intent.putExtra("email", email);
            context.startActivity(intent);
        }

        /**
         * Same email extra as the password screen, sent to the request-access screen instead.
         */
        public static void showRequestAccessPage(Context context, String email) {
            Intent intent = new Intent(context, RequestAccessActivity.class);
            intent.putExtra("email", email);
            context.startActivity(intent);
        }

        /**
         * Same email extra again, for the invitation-only screen.
         */
        public static void showInvitationOnlyPage(Context context, String email) {
            Intent intent = new Intent(context, InvitationOnlyActivity.class);
            intent.putExtra("email", email);
            context.startActivity(intent);
        }

        /**
         * User must be Parcelable or Serializable for this putExtra call to compile; the key is
         * lower-case user.
         */
        public static void showLoginOnboardingPage(Context context, User user) {
            Intent intent = new Intent(context, LoginOnboardingActivity.class);
            intent.putExtra("user", user);
            context.startActivity(intent);
        }
    }

    /**
     * Onboarding sequencing: screens report the stage they just completed through
     * nextOnBoardingPage, which opens at most one next screen or ends the flow.
     */
    public static final class OnBoarding {

        // onboarding flow stages, in the order they are passed through
        public static final int LOGIN_COMPLETE = 0;
        public static final int WELCOME_COMPLETE = 1;
        public static final int ONBOARDING_OVERVIEW = 2;
        public static final int PLAN_PAYMENT = 3;
        /**
         * HOME_SCREEN is passed when onboarding is checked again from home; that branch can only
         * reopen the overview and never finishes the flow.
         */
        public static final int HOME_SCREEN = 4;

        /**
         * The stage value selects a switch branch; a value not listed among the five constants
         * matches no case, and nothing is started.
         */
        public static void nextOnBoardingPage(Context context, int lastSuccessFullFlowStage, OnBoardingAssets onBoardingAssets) {
            // Skipping cases are checked before any stage: when onboarding is not required or the
            // member is hidden, the member is activated and home opened straight away.
            if (!onBoardingAssets.onBoardingRequired || onBoardingAssets.memberStatus == Member.MemberStatus.HIDDEN_MEMBER) {
                // if hidden member do not display any onboarding screens
                onBoardingFinished(context, onBoardingAssets);
                return;
            }

            if (onBoardingAssets == null) {
                onBoardingFinished(context, onBoardingAssets);
                return;
            }

            // Each branch tests in priority order what is still outstanding and starts at most one
            // screen or finishes onboarding.
            switch (lastSuccessFullFlowStage) {
                case LOGIN_COMPLETE:
                    // Order after login: welcome once (tracked in persistence), then the
                    // requirement overview, then account activation, then location, then
                    // notification permission.
                    if (!PersistenceUtil.isOnboardingWelcomeFinished(context)) {
                        OptixNavUtils.OnBoarding.openOnBoardingWelcome(context, onBoardingAssets);
                    } else if (OnBoardingAssets.checkAllRequirements(context, onBoardingAssets, false)) {
                        OptixNavUtils.OnBoarding.openOnBoardingSectionsOverviewPage(context, onBoardingAssets);
                    } else if (onBoardingAssets.memberStatus != Member.MemberStatus.ACTIVE_MEMBER && onBoardingAssets.memberStatus != Member.MemberStatus.HIDDEN_MEMBER) {
                        OptixNavUtils.OnBoarding.openOnBoardingActivatingAccount(context, onBoardingAssets);
                    } else if (!APIAuthService.isLocationEnabled(context)) {
                        OptixNavUtils.OnBoarding.openOnBoardingLocation(context, onBoardingAssets);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        OptixNavUtils.OnBoarding.openOnBoardingNotification(context, onBoardingAssets);
                    } else {
                        OptixNavUtils.OnBoarding.onBoardingFinished(context, onBoardingAssets);
                    }
                    break;

                // After welcome, location and notification permission are not checked; only the
                // requirement check and member status decide the next step.
                case WELCOME_COMPLETE:
                    if (OnBoardingAssets.checkAllRequirements(context, onBoardingAssets, false)) {
                        OptixNavUtils.OnBoarding.openOnBoardingSectionsOverviewPage(context, onBoardingAssets);
                    } else if (onBoardingAssets.memberStatus != Member.MemberStatus.ACTIVE_MEMBER && onBoardingAssets.memberStatus != Member.MemberStatus.HIDDEN_MEMBER) {
                        // if the activate was not done
                        OptixNavUtils.OnBoarding.openOnBoardingActivatingAccount(context, onBoardingAssets);
                    } else {
                        // if person is already active member, means the flow is done
                        OptixNavUtils.OnBoarding.onBoardingFinished(context, onBoardingAssets);
                    }
                    break;
                case ONBOARDING_OVERVIEW:
                    // Payment is offered only when the asset helper reports a plan or allowance as
                    // required and not set originally; plan selection is checked first.
                    if (OnBoardingAssets.isPlanOrAllowanceRequiredAndNotOriginallySet(onBoardingAssets)) {
                        // after the onboarding is done, if something needs to be selected.
                        if (onBoardingAssets.selectedPlan != null) {
                            // plan takes priority over allowance selection
                            OptixNavUtils.OnBoarding.openPlanPaymentOnboarding(context, onBoardingAssets);
                        } else if (onBoardingAssets.selectedAllowance != null) {
                            // is only reached when plan was never set
                            OptixNavUtils.OnBoarding.openAllowancePaymentOnboarding(context, onBoardingAssets);
                        }
                        break;
                    } else if (onBoardingAssets.memberStatus != Member.MemberStatus.ACTIVE_MEMBER && onBoardingAssets.memberStatus != Member.MemberStatus.HIDDEN_MEMBER) {
                        // if the activate was not done
                        OptixNavUtils.OnBoarding.openOnBoardingActivatingAccount(context, onBoardingAssets);
                        break;
                    } else {
                        // if everything is done, finish onboarding
                        OptixNavUtils.OnBoarding.onBoardingFinished(context, onBoardingAssets);
                        break;
                    }

                // After the payment stage nothing else is checked, and the flow ends straight
                // away.
                case PLAN_PAYMENT:
                    onBoardingFinished(context, onBoardingAssets);
                    break;
                case HOME_SCREEN:
                    // Passing true to the requirement check; home reopens the overview only when
                    // it returns true, otherwise the user simply stays on home.
                    if (OnBoardingAssets.checkAllRequirements(context, onBoardingAssets, true)) {
                        OptixNavUtils.OnBoarding.openOnBoardingSectionsOverviewPage(context, onBoardingAssets);
                    }
                    break;
            }
        }

        /**
         * Called when the onBoarding procedure is completed or being skipped; activates the member and opens home
         */
        public static void onBoardingFinished(Context context, OnBoardingAssets onBoardingAssets) {
            // Member services are started first, then the done flag is persisted so later launches
            // can tell that onboarding has been completed.
            activateMember(context);
            PersistenceUtil.setOnBoardingDone(context, true);
            // activeOnBoarding picks the route: clear-top returns to an existing home in this
            // task, otherwise home starts as the root of a fresh task.
            if (onBoardingAssets.activeOnBoarding) {
                navigateBackToHomeAndClearTop(context);
            } else {
                navigateToHomeAndClearStack(context);
            }
            // Signup tracking runs on every finish, including the skip paths at the top of
            // nextOnBoardingPage, always with the same self_onboarding label.
            OptixFirebase.Companion.trackSignup("self_onboarding");
        }

        /**
         * Starts the custom-terms, connect and member-status services, in that order, each with
         * the given context.
         */
        public static void activateMember(Context context) {
            AgreeToCustomTermsService.sync(context);
            ConnectService.sync(context);
            MemberStatusService.start(context);
        }

        /**
         * Open on boarding welcome page
         */
        public static void openOnBoardingWelcome(Context context, OnBoardingAssets onBoardingAssets) {
            // Each onboarding screen builds its own intent from the assets through
            // getStartingIntent; these openers only start the resulting intent.
            Intent intent = OnboardingWelcomeActivity.getStartingIntent(context, onBoardingAssets);
            context.startActivity(intent);
        }

        /**
         * Open on boarding location page
         */
        public static void openOnBoardingLocation(Context context, OnBoardingAssets onBoardingAssets) {
            Intent intent = OnboardingLocationActivity.getStartingIntent(context, onBoardingAssets);
            context.startActivity(intent);
        }

        /**
         * Open on boarding notification page
         */
        public static void openOnBoardingNotification(Context context, OnBoardingAssets onBoardingAssets) {
            Intent intent = OnboardingNotificationActivity.getStartingIntent(context, onBoardingAssets);
            context.startActivity(intent);
        }

        /**
         * Open on boarding section overview page
         */
        public static void openOnBoardingSectionsOverviewPage(Context context, OnBoardingAssets onBoardingAssets) {
            Intent intent = OnboardingSectionsOverviewActivity.getStartingIntent(context, onBoardingAssets);
            context.startActivity(intent);
        }

        /**
         * Open on boarding activating account page
         */
        public static void openOnBoardingActivatingAccount(Context context, OnBoardingAssets onBoardingAssets) {
            Intent intent = OnboardingActivatingAccountActivity.getStartingIntent(context, onBoardingAssets);
            context.startActivity(intent);
        }

        /**
         * Takes an Activity and a request code so the container's result returns to the caller's
         * onActivityResult; a null activity starts nothing.
         */
        public static void openOnBoardingContainer(Activity context, int requestCode, OnBoardingAssets onBoardingAssets, ArrayList<OnBoardingPageData> onBoardingPageData, int firstItemPosition) {
            if (context != null) {
                Intent intent = OnboardingContainerActivity.Companion.getStartingIntent(context, onBoardingAssets, onBoardingPageData, firstItemPosition);
                context.startActivityForResult(intent, requestCode);
            }
        }

        /**
         * Plan confirmation; the overview stage opens this in preference to allowance payment
         * whenever a plan is selected.
         */
        public static void openPlanPaymentOnboarding(Context context, OnBoardingAssets onBoardingAssets) {
            Intent intent = PlanPaymentConfirmationActivity.getStartingIntent(context, onBoardingAssets);
            context.startActivity(intent);
        }

        /**
         * Reached from the overview stage only when an allowance is selected and no plan is.
         */
        public static void openAllowancePaymentOnboarding(Context context, OnBoardingAssets onBoardingAssets) {
            Intent intent = AllowancePaymentConfirmationActivity.getStartingIntent(context, onBoardingAssets);
            context.startActivity(intent);
        }
    }

    public static final class Feed {
        public static void createNewPost(Context context) {
            // Opens the post composer with no extras.
            context.startActivity(new Intent(context, CreatePostActivity.class));
        }
    }

    public static final class Connect {
        public static void openDirectory(Context context) {
            context.startActivity(new Intent(context, DirectoryActivity.class));
        }

        public static void openChatHistory(Context context) {
            context.startActivity(new Intent(context, ConversationsActivity.class));
        }

        /**
         * Opens a known conversation; the overloads below start a chat from a user id instead,
         * passing null for the conversation and false or null for a meeting flag or company they
         * omit.
         */
        public static void openChat(Context context, Conversation conversation) {
            context.startActivity(ChatActivity.getStartingIntent(context, conversation));
        }

        public static void openChat(Context context, int userId, String userName, String profileImgUrl) {
            context.startActivity(ChatActivity.getStartingIntent(context, null, userId, userName, profileImgUrl, false, null));
        }

        public static void openChat(Context context, int userId, String userName, String profileImgUrl, boolean d2ddMeeting) {
            context.startActivity(ChatActivity.getStartingIntent(context, null, userId, userName, profileImgUrl, d2ddMeeting, null));
        }

        public static void openChat(Context context, int userId, String userName, String profileImgUrl, boolean d2ddMeeting, String company) {
            // The widest overload; the two shorter ones forward here in effect by fixing company
            // to null and, for the four-argument one, the meeting flag to false.
            context.startActivity(ChatActivity.getStartingIntent(context, null, userId, userName, profileImgUrl, d2ddMeeting, company));
        }

        /**
         * Directory members are converted with toUser, so both overloads open the same profile
         * screen with a User extra.
         */
        public static void showMemberProfile(Context context, prilatia.net.optixapp.features.connect.directory.Member member) {
            showMemberProfile(context, member.toUser());
        }

        public static void showMemberProfile(Context context, User user) {
            Intent intent = new Intent(context, UserProfileViewActivity.class);
            // The key is capital-U User, unlike the lower-case user key in the login onboarding
            // launcher; the profile screen must read this exact key.
            intent.putExtra("User", user);
            context.startActivity(intent);
        }

        public static void showMyProfileForResult(Activity activity, final int requestCode) {
            Intent intent = new Intent(activity, MyProfileActivity.class);
            // The profile result comes back to the caller under the request code it supplied.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static final class Organizations {
        public static void showTeamsOverView(Context context) {
            Intent intent = TeamOverviewActivity.getStartingIntent(context);
            context.startActivity(intent);
        }

        public static void showTeamOverviewDetail(Context context, Organization organization) {
            Intent intent = TeamOverviewDetailActivity.getStartingIntent(context, organization);
            context.startActivity(intent);
        }

        /**
         * Plans, passes and allowance wallets each come from the target activity's companion
         * factory with only the context as argument.
         */
        public static void showPlans(Context context) {
            Intent intent = MyPlansActivity.Companion.getStartingIntent(context);
            context.startActivity(intent);
        }

        public static void showMyPasses(Context context) {
            Intent intent = MyPassesActivity.Companion.getStartingIntent(context);
            context.startActivity(intent);
        }

        public static void showAllowanceWallets(Context context) {
            Intent intent = AllowanceWalletsActivity.Companion.getStartingIntent(context);
            context.startActivity(intent);
        }

        /**
         * Start team profile when clicking the open team profile button, or team overview page
         *
         * @param organizationId id of organization
         */
        public static void showTeamProfilePage(Context context, int organizationId) {
            // Only the organization id is passed, so the team profile screen has to resolve the
            // rest of the organization itself.
            Intent intent = TeamProfileActivity.getStartingIntent(context, organizationId);
            context.startActivity(intent);
        }

        public static void showProfileInputPage(Activity context, Organization organization) {
            Intent intent = TeamProfileFormActivity.getStartingIntent(context, organization);
            // Uses a fixed request code of 7, so the caller's onActivityResult must check 7 rather
            // than a code of its own.
            context.startActivityForResult(intent, 7);
        }

        /**
         * Called within team profile page for directly opening team/contributor directory page
         */
        public static void showTeamDirectoryList(Context context) {
            Intent intent = new Intent(context, TeamDirectoryActivity.class);
            context.startActivity(intent);
        }
    }

    public static final class Products {
        public static void openProductsHome(Context context, ProductType productType) {
            String headerName;
            // The header comes from the shared static organization in APIVenueService; with no
            // organization or features the header starts empty.
            if (APIVenueService.organization != null && APIVenueService.organization.getFeatures() != null) {
                headerName = APIVenueService.organization.getFeatures().getFeaturesFragment().getCustom_products_header();
            } else {
                headerName = "";
            }
            // A non-empty custom header such as Shop is passed as is, while a null or empty one is
            // replaced by the string resource title.
            context.startActivity(ProductsHomeActivity.getStartingIntent(
                    context,
                    (headerName == null || headerName.isEmpty() ? context.getString(R.string.activity_products_home_title) : headerName),
                    productType));
        }

        /**
         * Pure pass-through: every collection field comes from the caller and is handed unchanged
         * to the collection screen's factory.
         */
        public static void openProductsCollectionHome(Context context, String collection, ProductType productType,
                                                      String headerName, String description, String imageUrl) {
            context.startActivity(ProductsCollectionActivity.getStartingIntent(
                    context,
                    collection,
                    productType,
                    headerName,
                    description,
                    imageUrl));
        }

        public static void showPurchases(Context context) {
            Intent intent = new Intent(context, ProductsMyPurchasesActivity.class);
            context.startActivity(intent);
        }
    }

    public static final class ResourceAssignments {
        /**
         * Start activity for showing user assignments for resources
         */
        public static void showResourceAssignments(Context context) {
            // Opens the assignments screen with no extras; it loads its own data.
            Intent intent = new Intent(context, ResourceAssignmentsActivity.class);
            context.startActivity(intent);
        }
    }

    public static final class Bookings {
        /**
         * The three planBooking overloads open the same listing screen; booking_spec_id is always
         * sent, resource_type_id and title only by overloads that take them.
         */
        public static void planBooking(Context context, int bookingSpecId, int resourceTypeId, String name) {
            Intent intent = new Intent(context, RoomListingActivity.class);
            intent.putExtra("booking_spec_id", bookingSpecId);
            intent.putExtra("resource_type_id", resourceTypeId);
            intent.putExtra("title", name);
            context.startActivity(intent);
        }

        public static void planBooking(Context context, int bookingSpecId) {
            Intent intent = new Intent(context, RoomListingActivity.class);
            intent.putExtra("booking_spec_id", bookingSpecId);
            context.startActivity(intent);
        }

        public static void planBooking(Context context, int bookingSpecId, String title) {
            Intent intent = new Intent(context, RoomListingActivity.class);
            intent.putExtra("booking_spec_id", bookingSpecId);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }

        /**
         * Sends the same extras as the titled planBooking, but opens the resource type list
         * instead of the room listing.
         */
        public static void openResourceTypeList(Context context, int bookingSpecId, String title) {
            Intent intent = new Intent(context, ResourceTypeListActivity.class);
            intent.putExtra("booking_spec_id", bookingSpecId);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }

        /**
         * The two openScheduler overloads open different screens: this one the scheduler for a
         * booking spec, the Activity one the user's own room bookings for a venue, for result.
         */
        public static void openScheduler(Context context, int bookingSpecificationId) {
            Intent intent = BookingSchedulerActivity.getStartingIntent(context, bookingSpecificationId);
            context.startActivity(intent);
        }

        /**
         * Start activity to show user's Bookings
         */
        public static void openScheduler(Activity activity, int requestCode, int venueId) {
            Intent intent = MyRoomBookingsSchedulerActivity.getStartingIntent(activity, venueId);
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * Start activity to show user's Bookings
         */
        public static void showMyBookings(Context context) {
            Intent intent = new Intent(context, MyBookingsActivity.class);
            context.startActivity(intent);
        }

        /**
         * Start booking detail activity
         */
        public static void showBooking(Activity activity, BookingInfo bookingInfo, boolean isFromConfirmation) {
            // Uses a fixed request code of 18, so callers must match 18 in onActivityResult; the
            // booking object and the confirmation flag travel as extras.
            Intent intent = new Intent(activity, BookingDetailActivity.class);
            intent.putExtra("booking", bookingInfo);
            intent.putExtra("fromConfirmation", isFromConfirmation);
            activity.startActivityForResult(intent, 18);
        }

        /**
         * The boxed Boolean again selects the Serializable putExtra overload, under the
         * changeMultipleBooking key.
         */
        public static void showEditBooking(Context context, BookingInfo bookingInfo, Boolean isMultipleBooking) {
            Intent intent = new Intent(context, BookingEditActivity.class);
            intent.putExtra("bookingInfo", bookingInfo);
            intent.putExtra("changeMultipleBooking", isMultipleBooking);
            context.startActivity(intent);
        }

        /**
         * The request code sits between the resource id and type here, while the factory itself
         * takes id, type and images.
         */
        public static void openResourceDetails(Activity activity, int resourceId, int requestCode, String resourceType, ArrayList<String> images) {
            Intent detailedIntent = ResourceDetailsActivity.getStartingIntent(activity, resourceId, resourceType, images);
            activity.startActivityForResult(detailedIntent, requestCode);
        }

        public static void openBookingParticipants(Context context, List<Participant> inviteeList, int organizerUserId) {
            Intent intent = new Intent(context, BookingInviteesActivity.class);
            // The list is copied into a new ArrayList because putParcelableArrayListExtra only
            // accepts ArrayList; Participant must be Parcelable for this to compile.
            intent.putParcelableArrayListExtra("participants", new ArrayList<>(inviteeList));
            intent.putExtra("organizer_user_id", organizerUserId);
            context.startActivity(intent);
        }
    }

    public static final class Payments {
        public static void showInvoices(Context context) {
            // Invoice screens and the payment method list come from their activities' own
            // factories, so the required extras are defined there.
            Intent intent = InvoiceListActivity.Companion.getStartingIntent(context);
            context.startActivity(intent);
        }

        public static void showInvoiceDetail(Context context, int invoiceId, int organizationId, int userId) {
            Intent intent = InvoiceDetailActivity.Companion.getStartingIntent(context, invoiceId, organizationId, userId);
            context.startActivity(intent);
        }

        public static void showAllPaymentMethods(Context context) {
            Intent intent = MainPaymentMethodsActivity.getStartingIntent(context);
            context.startActivity(intent);
        }

        public static void showAddressSearch(Activity activity, int requestCode, String address) {
            Intent intent = AddressSearchActivity.getStartingIntent(activity, address);
            // The address result returns under the caller's request code; the current address is
            // passed so the search can start from it.
            activity.startActivityForResult(intent, requestCode);
        }

        public static void showSpreedlyWebview(Activity activity, int venueId, int id, int paymentMethodId, String userToken) {
            Intent intent = SpreedlyWebViewActivity.Companion.getIntent(activity, venueId, id, paymentMethodId, userToken);
            // Both webview overloads use a fixed request code of 9; the second only adds showFor,
            // forwarded to the intent factory.
            activity.startActivityForResult(intent, 9);
        }

        public static void showSpreedlyWebview(Activity activity, int venueId, int id, int paymentMethodId, String userToken, int showFor) {
            Intent intent = SpreedlyWebViewActivity.Companion.getIntent(activity, venueId, id, paymentMethodId, userToken, showFor);
            activity.startActivityForResult(intent, 9);
        }
    }

    public static final class Misc {
        /**
         * Opens the custom extension in the in-app webview, or in the Facebook app for fb:// links when it is installed.
         *
         * @param context The context that initiate the start activity call.
         * @param url     The url of the website.
         * @param header  The title of activity header. This should be human readable, not machine readable id.
         */
        public static void openCustomExtensions(Context context, String url, String header) {
            Intent intent = new Intent(context, CustomExtensionActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", header);
            if (url.contains("fb://")) Misc.openFacebook(context, url, intent);
            else context.startActivity(intent);
        }

        /**
         * Same as the three-argument version plus an isClosable boolean extra for the webview
         * screen.
         */
        public static void openCustomExtensions(Context context, String url, String header, boolean isClosable) {
            Intent intent = new Intent(context, CustomExtensionActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", header);
            intent.putExtra("isClosable", isClosable);
            if (url.contains("fb://")) Misc.openFacebook(context, url, intent);
            else context.startActivity(intent);
        }

        /**
         * When the app check passes, the raw url goes out in a plain VIEW intent; otherwise the
         * prepared webview intent is started.
         */
        public static void openFacebook(final Context context, final String url, final Intent intent) {
            if (checkFacebook(context)) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url));
                context.startActivity(browserIntent);
            } else context.startActivity(intent);
        }

        public static boolean checkFacebook(Context context) {
            final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
            PackageManager pm = context.getPackageManager();
            try {
                // getApplicationInfo throws NameNotFoundException when the package is not visible
                // or not installed, which the catch maps to false.
                ApplicationInfo info = pm.getApplicationInfo(FACEBOOK_PACKAGE_NAME, 0);
                // An installed but disabled app also yields false, sending the link to the in-app
                // webview.
                return info.enabled;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        public static void openUpdatedTermsAndConditionsScreen(Context context) {
            // Opens the updated terms screen with no extras; its factory builds the intent.
            Intent intent = TermsUpdateActivity.getStartingIntent(context);
            context.startActivity(intent);
        }

        public static void openUpgradeRequiredScreen(Context context) {
            Intent intent = UpgradePromptActivity.Companion.getStartingIntent(context);
            context.startActivity(intent);
        }

        /**
         * Method to open twitter acc through app or webview
         */
        public static boolean openTwitterApp(Context context, String username) {
            try {
                // A single leading @ is dropped, e.g. @abc becomes abc; the length test stops
                // charAt from running on an empty name.
                String screenName = username.length() > 0 && username.charAt(0) == '@' ? username.substring(1) : username;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("twitter://user?screen_name=%s", screenName)));
                // NEW_TASK lets this start from a non-activity context such as the application.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                return openBrowser(context, String.format("https://twitter.com/%s", username));

            }
            return true;
        }

        public static void openFlexSearch(Activity activity, List<String> chips, int type) {
            Intent flexSearch = new Intent(activity, FlexSearchActivity.class);

            // Copied into an ArrayList, which putExtra stores as Serializable; the chips arrive as
            // a List that may be any implementation.
            ArrayList<String> ar = new ArrayList<>(chips);
            flexSearch.putExtra("current_chips", ar);
            flexSearch.putExtra("flex_search_type", type);
            // Callers must check for request code FLEX_SEARCH_RESULT in onActivityResult.
            activity.startActivityForResult(flexSearch, FlexSearchActivity.FLEX_SEARCH_RESULT);
        }

        public static void openCustomTerms(Activity activity, int venueId) {
            Intent customTermsIntent = new Intent(activity, CustomTermsActivity.class);
            customTermsIntent.putExtra("venueId", venueId);
            // Uses a fixed request code of 4356, with the venue id as the only extra for the terms
            // screen.
            activity.startActivityForResult(customTermsIntent, 4356);
        }
    }

    public static final class ReportIssue {
        public static void selectIssue(Context context, int categoryId, int issueId) {
            // Delegates to the grid screen's own start helper with the category and issue ids.
            ReportFeedbackGridActivity.start(context, categoryId, issueId);
        }

        public static void specifyReportedIssue(Activity activity, int issueIndex, int venueId, int venueLocationId, int requestCode) {
            // issueIndex indexes Issue.ALL_ISSUES, so it must be within that list or get throws
            // IndexOutOfBoundsException.
            Issue issue = Issue.ALL_ISSUES.get(issueIndex);
            // Bug and improvement types open the bug-reporting prompt instead of a screen, so no
            // result reaches the caller for them; all other types open the summary for result.
            switch (issue.type) {
                case APP_BUG:
                    // bug report
                    BugReporting.show(0);
                    break;
                case APP_IMPROVEMENT:
                    // feedback report
                    BugReporting.show(1);
                    break;
                default:
                    activity.startActivityForResult(ReportFeedbackSummaryActivity.getStartingIntent(activity, issueIndex, venueId, venueLocationId), requestCode);
                    break;
            }
        }

        public static void attachWorkspaceLocationToIssue(Activity activity, int venueId, int requestCode) {
            // Delegates to the selector's own start helper, which receives the request code for
            // the result.
            WorkspaceSelectorActivity.start(activity, venueId, requestCode);
        }
    }

    public static final class Venue {
        public static void showVenueLocationProfile(Context context, int venueLocationId) {
            Intent intent = new Intent(context, VenueLocationProfileActivity.class);
            // Only the location id is passed, under venue_location_id.
            intent.putExtra("venue_location_id", venueLocationId);
            context.startActivity(intent);
        }

        public static void showVenueLocationMapSelection(final Activity activity, final int requestCode, String mapUrl) {
            // Both selection launchers open the same screen for result; this one adds a map url
            // through the factory, the other starts it with no extras.
            Intent intent = VenueLocationSelectionActivity.Companion.getStartingIntent(activity, mapUrl);
            activity.startActivityForResult(intent, requestCode);
        }

        public static void showVenueLocationSelection(final Activity activity, final int requestCode) {
            Intent activityForResult = new Intent(activity, VenueLocationSelectionActivity.class);
            activity.startActivityForResult(activityForResult, requestCode);
        }
    }
}
