/*
 * Declares the Dagger component that holds the app's object graph; Dagger generates an
 * implementation of this interface from AppModule and any modules it includes. Provision methods
 * give shared objects such as the repositories, Gson and Retrofit to code that holds the
 * component. The many inject overloads fill the injectable fields of objects the Android framework
 * creates itself, which Dagger cannot build through constructors. A component instance must exist
 * before any of these calls. Every caller of the same instance shares one copy of each
 * @Singleton-scoped object.
 */
package prilatia.net.optixapp.injector;

import com.google.gson.Gson;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.activities.NotificationHandlerActivity;
import prilatia.net.optixapp.api.connectRepository.ConnectRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.features.bookings.active.ActiveBookingActivity;
import prilatia.net.optixapp.features.bookings.active.ExtendBookingDialogFragment;
import prilatia.net.optixapp.features.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.features.bookings.activity.BookingEditActivity;
import prilatia.net.optixapp.features.bookings.activity.BookingSchedulerActivity;
import prilatia.net.optixapp.features.bookings.activity.MultiResourceSelectionActivity;
import prilatia.net.optixapp.features.bookings.activity.MyBookingsActivity;
import prilatia.net.optixapp.features.bookings.activity.PlanSelectionActivity;
import prilatia.net.optixapp.features.bookings.activity.RecurrenceCustomActivity;
import prilatia.net.optixapp.features.bookings.activity.RecurrenceSelectionActivity;
import prilatia.net.optixapp.features.bookings.activity.ResourceDetailsActivity;
import prilatia.net.optixapp.features.bookings.activity.ResourceTypeListActivity;
import prilatia.net.optixapp.features.bookings.activity.comfirmation.ResourceBookingConfirmationActivity;
import prilatia.net.optixapp.features.bookings.activity.comfirmation.SearchInviteesActivity;
import prilatia.net.optixapp.features.bookings.filter.BookingMoreFilterFragment;
import prilatia.net.optixapp.features.bookings.filter.BookingTimeFilterFragment;
import prilatia.net.optixapp.features.bookings.filter.BookingTimeSlotFilterFragment;
import prilatia.net.optixapp.features.bookings.resource.ResourceListingFragment;
import prilatia.net.optixapp.features.canvas.ui.CanvasTabFragment;
import prilatia.net.optixapp.features.canvas.ui.CanvasWebViewActivity;
import prilatia.net.optixapp.features.connect.ConnectService;
import prilatia.net.optixapp.features.connect.chat.ChatActivity;
import prilatia.net.optixapp.features.connect.chat.ChatConversationsListFragment;
import prilatia.net.optixapp.features.connect.directory.DirectoryListFragment;
import prilatia.net.optixapp.features.connect.directory.PresenceFilterFragment;
import prilatia.net.optixapp.features.connect.directory.SkillsFilterFragment;
import prilatia.net.optixapp.features.connect.ui.ConnectFragment;
import prilatia.net.optixapp.features.feed.FeedFragment;
import prilatia.net.optixapp.features.feed.service.FeedDetailSetUpService;
import prilatia.net.optixapp.features.feed.service.FeedListDownloaderService;
import prilatia.net.optixapp.features.feed.ui.CreatePostActivity;
import prilatia.net.optixapp.features.feed.ui.FeedDetailActivity;
import prilatia.net.optixapp.features.feed.ui.FeedLikeActivity;
import prilatia.net.optixapp.features.feed.ui.FeedLocationSelectionActivity;
import prilatia.net.optixapp.features.homepage.ui.HomepageFragment;
import prilatia.net.optixapp.features.invoicing.InvoiceDetailActivity;
import prilatia.net.optixapp.features.invoicing.InvoiceListFragment;
import prilatia.net.optixapp.features.login.LoginEmailActivity;
import prilatia.net.optixapp.features.login.LoginMethodSelectionActivity;
import prilatia.net.optixapp.features.login.LoginOnboardingActivity;
import prilatia.net.optixapp.features.login.LoginPasswordActivity;
import prilatia.net.optixapp.features.login.LoginSsoActivity;
import prilatia.net.optixapp.features.login.LoginSsoV2Activity;
import prilatia.net.optixapp.features.login.OAuthLoginWebviewActivity;
import prilatia.net.optixapp.features.login.RequestAccessActivity;
import prilatia.net.optixapp.features.login.SearchCityActivity;
import prilatia.net.optixapp.features.login.SearchVenueActivity;
import prilatia.net.optixapp.features.login.VenueListActivity;
import prilatia.net.optixapp.features.menu.MenuFragment;
import prilatia.net.optixapp.features.onboarding.OnboardingActivatingAccountActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingContainerActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingNotificationActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingSectionsOverviewActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingWelcomeActivity;
import prilatia.net.optixapp.features.onboarding.fragments.MultiSelectionOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.MultilineOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.PaymentMethodOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.PlanOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.ProductDetailOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.ProfileImageOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.SingleSelectionOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.SkillsOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.UserDetailsOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.WelcomePrivateDetailOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.onBoardingPayment.AllowancePaymentConfirmationActivity;
import prilatia.net.optixapp.features.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity;
import prilatia.net.optixapp.features.payments.ui.AddressSearchActivity;
import prilatia.net.optixapp.features.payments.ui.InvoicePaymentActivity;
import prilatia.net.optixapp.features.payments.ui.MainPaymentMethodsActivity;
import prilatia.net.optixapp.features.payments.ui.PaymentMethodsActivity;
import prilatia.net.optixapp.features.plans.allowance.AllowanceWalletsActivity;
import prilatia.net.optixapp.features.plans.passes.MyPassesFragment;
import prilatia.net.optixapp.features.plans.plans.MyPlansFragment;
import prilatia.net.optixapp.features.plans.plans.PlanDetailActivity;
import prilatia.net.optixapp.features.plans.plans.PlanDetailFragment;
import prilatia.net.optixapp.features.plans.plans.PlanSaleSelectionActivity;
import prilatia.net.optixapp.features.products.ui.ProductBuyActivity;
import prilatia.net.optixapp.features.products.ui.ProductsCollectionActivity;
import prilatia.net.optixapp.features.products.ui.ProductsHomeActivity;
import prilatia.net.optixapp.features.products.ui.ProductsMyPurchasesActivity;
import prilatia.net.optixapp.features.products.ui.ProductsPurchaseDetailActivity;
import prilatia.net.optixapp.features.profile.MyPrivateDetailActivity;
import prilatia.net.optixapp.features.profile.MyProfileActivity;
import prilatia.net.optixapp.features.profile.UserProfileViewActivity;
import prilatia.net.optixapp.features.reportIssue.ReportFeedbackSummaryActivity;
import prilatia.net.optixapp.features.reportIssue.WorkspaceSelectorActivity;
import prilatia.net.optixapp.features.resourceAssignments.ui.ResourceAssignmentDetailActivity;
import prilatia.net.optixapp.features.resourceAssignments.ui.ResourceAssignmentsActivity;
import prilatia.net.optixapp.features.settings.SettingsActivity;
import prilatia.net.optixapp.features.survey.NPSActivityDelegate;
import prilatia.net.optixapp.features.teams.ui.FlexSearchActivity;
import prilatia.net.optixapp.features.teams.ui.TeamAddUserActivity;
import prilatia.net.optixapp.features.teams.ui.TeamCreateDetailActivity;
import prilatia.net.optixapp.features.teams.ui.TeamDirectoryActivity;
import prilatia.net.optixapp.features.teams.ui.TeamOverviewActivity;
import prilatia.net.optixapp.features.teams.ui.TeamOverviewDetailActivity;
import prilatia.net.optixapp.features.teams.ui.TeamProfileActivity;
import prilatia.net.optixapp.features.teams.ui.TeamProfileFormActivity;
import prilatia.net.optixapp.geolocation.geofence.GPSService;
import prilatia.net.optixapp.geolocation.service.ReportingService;
import prilatia.net.optixapp.geolocation.service.WifiService;
import prilatia.net.optixapp.notifications.BookingDetailSetUpService;
import prilatia.net.optixapp.notifications.NotificationBookingExtendService;
import prilatia.net.optixapp.notifications.NotificationCheckInService;
import prilatia.net.optixapp.notifications.NotificationHandlerService;
import prilatia.net.optixapp.services.ActiveOnBoardingCheckService;
import prilatia.net.optixapp.services.AgreeToCustomTermsService;
import prilatia.net.optixapp.services.BookingService;
import prilatia.net.optixapp.services.DeepLinkService;
import prilatia.net.optixapp.services.DeviceSettingsService;
import prilatia.net.optixapp.services.EmailDeepLinkService;
import prilatia.net.optixapp.services.MemberStatusCheckService;
import prilatia.net.optixapp.services.PlanAccountListService;
import prilatia.net.optixapp.services.UnverifiedPaymentService;
import prilatia.net.optixapp.services.UpdateDeviceInfoService;
import prilatia.net.optixapp.venue.WorkspacesFilterSyncService;
import prilatia.net.optixapp.venue.venueLocation.ui.VenueLocationProfileActivity;
import prilatia.net.optixapp.venue.venueLocation.ui.VenueLocationSelectionActivity;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
    // Provision methods return the object bound for their type, building it on first request. The
    // build fails at compile time if no module reachable from AppModule binds the type. For
    // @Singleton bindings, such as the repositories declared in DataModule, code that cannot use
    // field injection gets here the same instance that injected classes receive.
    PrilatiaApplication app();
    VenueRepository venueRepository();
    ConnectRepository connectRepository();
    // Gson and Retrofit are exposed directly so a caller can parse JSON or create further API
    // interfaces from the Retrofit binding that DataModule also passes into several repositories.
    Gson gson();
    Retrofit retrofit();

    // The application's injected fields stay null until this call returns, so any code in the
    // application class that reads them must run after it.
    void inject(PrilatiaApplication app);

    // Dagger chooses the members to inject from the declared parameter type, not the runtime
    // class. A subclass passed here receives only the fields declared on GenericActivity and its
    // supertypes. A subclass with its own @Inject fields needs an overload for its own type, and
    // Java overload resolution then picks the most specific overload at compile time.
    void inject(GenericActivity activity);
    
    // Activities
    void inject(HomeActivity activity);
    // Overloads are matched by the static type of the argument, so a caller must hold a reference
    // of the concrete type. A reference typed as a plain Activity matches none of these overloads
    // and does not compile.
    void inject(MainActivity activity);
    void inject(NotificationHandlerActivity activity);

    // Fragments and dialog fragments are in the same position as activities. The framework can
    // recreate them through a no-argument constructor, for example after a configuration change,
    // so each new instance needs this call again before its injected fields are used.
    void inject(ActiveBookingActivity activity);
    void inject(ExtendBookingDialogFragment activity);
    void inject(BookingDetailActivity activity);
    void inject(BookingEditActivity activity);
    void inject(BookingSchedulerActivity activity);
    void inject(MultiResourceSelectionActivity activity);
    void inject(MyBookingsActivity activity);
    void inject(PlanSelectionActivity activity);
    void inject(RecurrenceCustomActivity activity);
    void inject(RecurrenceSelectionActivity activity);
    void inject(ResourceDetailsActivity activity);
    void inject(ResourceTypeListActivity activity);

    void inject(ResourceBookingConfirmationActivity activity);
    void inject(SearchInviteesActivity activity);
    void inject(BookingMoreFilterFragment fragment);
    void inject(BookingTimeFilterFragment fragment);
    void inject(BookingTimeSlotFilterFragment fragment);
    void inject(ResourceListingFragment fragment);

    void inject(CanvasTabFragment fragment);
    void inject(CanvasWebViewActivity activity);

    // ConnectService sits among the Connect screens but is injected the same way. Sharing a
    // package gives no shared injection: Dagger generates a separate members injector for each
    // type listed here.
    void inject(ConnectService service);
    void inject(ChatActivity activity);
    void inject(ChatConversationsListFragment fragment);
    void inject(DirectoryListFragment fragment);
    void inject(PresenceFilterFragment fragment);
    void inject(SkillsFilterFragment fragment);
    void inject(ConnectFragment fragment);

    // Only the declared parameter type matters to Dagger; parameter names carry no meaning.
    // FeedDetailSetUpService and FeedListDownloaderService are therefore distinct overloads.
    void inject(FeedFragment fragment);
    void inject(FeedDetailSetUpService fragment);
    void inject(FeedListDownloaderService fragment);
    void inject(CreatePostActivity activity);
    void inject(FeedDetailActivity activity);
    void inject(FeedLikeActivity activity);
    void inject(FeedLocationSelectionActivity activity);

    void inject(HomepageFragment fragment);

    void inject(InvoiceDetailActivity activity);
    void inject(InvoiceListFragment fragment);

    // Adding a screen means adding an overload here. Without it, passing that type either binds to
    // a supertype overload and skips the subclass's own fields, or fails to compile.
    void inject(LoginEmailActivity activity);
    void inject(LoginMethodSelectionActivity activity);
    void inject(LoginOnboardingActivity activity);
    void inject(LoginPasswordActivity activity);
    void inject(LoginSsoActivity activity);
    void inject(LoginSsoV2Activity activity);
    void inject(OAuthLoginWebviewActivity activity);
    void inject(RequestAccessActivity activity);
    void inject(SearchCityActivity activity);
    void inject(SearchVenueActivity activity);
    void inject(VenueListActivity activity);

    void inject(MenuFragment fragment);

    // Each onboarding fragment needs its own overload even if the fragments share a base class,
    // for the same static-type reason given for GenericActivity.
    void inject(OnboardingActivatingAccountActivity activity);
    void inject(OnboardingContainerActivity activity);
    void inject(OnboardingNotificationActivity activity);
    void inject(OnboardingSectionsOverviewActivity activity);
    void inject(OnboardingWelcomeActivity activity);

    void inject(MultiSelectionOnboardingFragment fragment);
    void inject(MultilineOnboardingFragment fragment);
    void inject(PaymentMethodOnboardingFragment fragment);
    void inject(PlanOnboardingFragment fragment);
    void inject(ProductDetailOnboardingFragment fragment);
    void inject(ProfileImageOnboardingFragment fragment);
    void inject(SingleSelectionOnboardingFragment fragment);
    void inject(SkillsOnboardingFragment fragment);
    void inject(UserDetailsOnboardingFragment fragment);
    void inject(WelcomePrivateDetailOnboardingFragment fragment);

    // Dagger reports a compile error when any @Inject field in these types has no binding in the
    // graph. Adding a dependency to one of these screens therefore also requires a matching
    // provider in a module.
    void inject(AllowancePaymentConfirmationActivity activity);
    void inject(PlanPaymentConfirmationActivity activity);
    void inject(AddressSearchActivity activity);
    void inject(InvoicePaymentActivity activity);
    void inject(MainPaymentMethodsActivity activity);
    void inject(PaymentMethodsActivity activity);
    void inject(AllowanceWalletsActivity activity);
    void inject(MyPassesFragment fragment);
    void inject(MyPlansFragment fragment);
    void inject(PlanDetailActivity activity);
    void inject(PlanDetailFragment fragment);
    void inject(PlanSaleSelectionActivity activity);
    void inject(ProductBuyActivity activity);
    void inject(ProductsCollectionActivity activity);
    void inject(ProductsHomeActivity activity);
    void inject(ProductsMyPurchasesActivity activity);
    void inject(ProductsPurchaseDetailActivity activity);

    void inject(MyPrivateDetailActivity fragment);
    void inject(MyProfileActivity activity);
    void inject(UserProfileViewActivity activity);

    void inject(ReportFeedbackSummaryActivity activity);
    void inject(WorkspaceSelectorActivity activity);

    void inject(ResourceAssignmentDetailActivity activity);
    void inject(ResourceAssignmentsActivity activity);

    void inject(SettingsActivity activity);
    // NPSActivityDelegate is not an Android component. Members injection works on any class
    // instance, so a plain object created with new is filled through its overload by whoever holds
    // the component.
    void inject(NPSActivityDelegate delegate);

    void inject(FlexSearchActivity activity);
    void inject(TeamAddUserActivity activity);
    void inject(TeamCreateDetailActivity activity);
    void inject(TeamDirectoryActivity activity);
    void inject(TeamOverviewActivity activity);
    void inject(TeamOverviewDetailActivity activity);
    void inject(TeamProfileActivity activity);
    void inject(TeamProfileFormActivity activity);

    
    // Services

    void inject(GPSService activity);
    // Calling inject(GPSService) injects nothing into ReportingService or WifiService. Every
    // service that reads injected fields must make its own call first, or those fields remain
    // null.
    void inject(ReportingService activity);
    void inject(WifiService activity);

    void inject(BookingDetailSetUpService activity);
    void inject(NotificationBookingExtendService activity);
    void inject(NotificationCheckInService activity);
    void inject(NotificationHandlerService activity);

    // These services each need their own call as well. A field read before that call is still null
    // regardless of which thread the service later runs its work on.
    void inject(ActiveOnBoardingCheckService activity);
    void inject(AgreeToCustomTermsService activity);
    void inject(BookingService activity);
    void inject(DeepLinkService activity);
    void inject(DeviceSettingsService activity);
    void inject(EmailDeepLinkService activity);
    void inject(MemberStatusCheckService activity);
    void inject(PlanAccountListService activity);
    void inject(UnverifiedPaymentService activity);
    void inject(UpdateDeviceInfoService activity);

    // All these calls share one component, so anything they pull from @Singleton bindings is the
    // same object that the other screens and services see.
    void inject(WorkspacesFilterSyncService activity);

    void inject(VenueLocationProfileActivity activity);
    void inject(VenueLocationSelectionActivity activity);
}
