/*
 * Builds and holds the app's object graph: one lazily created, cached instance of each shared
 * service (HTTP clients, GraphQL and REST clients, caches, preferences, repositories), plus
 * methods that hand those instances to activities, fragments and services. A Builder collects four
 * module objects, build() passes them to the private constructor, and initialize() wires one
 * Provider per dependency so each provider can read the ones it needs. Nothing is created until a
 * provider's get() is first called; from then on every caller of that provider sees the same
 * object for the life of this component. Each public inject(X) forwards to a private injectX that
 * assigns fields through the matching MembersInjector helpers, with base-class fields set before
 * subclass fields.
 */
package prilatia.net.optixapp.injector;

import android.content.SharedPreferences;

import com.apollographql.apollo3.ApolloClient;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.PrilatiaApplication_MembersInjector;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.HomeActivity_MembersInjector;
import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.activities.MainActivity_MembersInjector;
import prilatia.net.optixapp.activities.NotificationHandlerActivity;
import prilatia.net.optixapp.activities.NotificationHandlerActivity_MembersInjector;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.ResourceAssignmentsRepository;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.connectRepository.ConnectRepository;
import prilatia.net.optixapp.api.feedRepository.FeedRepository;
import prilatia.net.optixapp.api.localStores.DiskCache;
import prilatia.net.optixapp.api.localStores.MemoryCache;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.teamRepository.TeamRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.features.bookings.active.ActiveBookingActivity;
import prilatia.net.optixapp.features.bookings.active.ActiveBookingActivity_MembersInjector;
import prilatia.net.optixapp.features.bookings.active.ExtendBookingDialogFragment;
import prilatia.net.optixapp.features.bookings.active.ExtendBookingDialogFragment_MembersInjector;
import prilatia.net.optixapp.features.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.features.bookings.activity.BookingDetailActivity_MembersInjector;
import prilatia.net.optixapp.features.bookings.activity.BookingEditActivity;
import prilatia.net.optixapp.features.bookings.activity.BookingEditActivity_MembersInjector;
import prilatia.net.optixapp.features.bookings.activity.BookingSchedulerActivity;
import prilatia.net.optixapp.features.bookings.activity.BookingSchedulerActivity_MembersInjector;
import prilatia.net.optixapp.features.bookings.activity.MultiResourceSelectionActivity;
import prilatia.net.optixapp.features.bookings.activity.MultiResourceSelectionActivity_MembersInjector;
import prilatia.net.optixapp.features.bookings.activity.MyBookingsActivity;
import prilatia.net.optixapp.features.bookings.activity.MyBookingsActivity_MembersInjector;
import prilatia.net.optixapp.features.bookings.activity.PlanSelectionActivity;
import prilatia.net.optixapp.features.bookings.activity.PlanSelectionActivity_MembersInjector;
import prilatia.net.optixapp.features.bookings.activity.RecurrenceCustomActivity;
import prilatia.net.optixapp.features.bookings.activity.RecurrenceCustomActivity_MembersInjector;
import prilatia.net.optixapp.features.bookings.activity.RecurrenceSelectionActivity;
import prilatia.net.optixapp.features.bookings.activity.RecurrenceSelectionActivity_MembersInjector;
import prilatia.net.optixapp.features.bookings.activity.ResourceDetailsActivity;
import prilatia.net.optixapp.features.bookings.activity.ResourceDetailsActivity_MembersInjector;
import prilatia.net.optixapp.features.bookings.activity.ResourceTypeListActivity;
import prilatia.net.optixapp.features.bookings.activity.ResourceTypeListActivity_MembersInjector;
import prilatia.net.optixapp.features.bookings.activity.comfirmation.ResourceBookingConfirmationActivity;
import prilatia.net.optixapp.features.bookings.activity.comfirmation.ResourceBookingConfirmationActivity_MembersInjector;
import prilatia.net.optixapp.features.bookings.activity.comfirmation.SearchInviteesActivity;
import prilatia.net.optixapp.features.bookings.activity.comfirmation.SearchInviteesActivity_MembersInjector;
import prilatia.net.optixapp.features.bookings.filter.BookingMoreFilterFragment;
import prilatia.net.optixapp.features.bookings.filter.BookingMoreFilterFragment_MembersInjector;
import prilatia.net.optixapp.features.bookings.filter.BookingTimeFilterFragment;
import prilatia.net.optixapp.features.bookings.filter.BookingTimeFilterFragment_MembersInjector;
import prilatia.net.optixapp.features.bookings.filter.BookingTimeSlotFilterFragment;
import prilatia.net.optixapp.features.bookings.filter.BookingTimeSlotFilterFragment_MembersInjector;
import prilatia.net.optixapp.features.bookings.resource.ResourceListingFragment;
import prilatia.net.optixapp.features.bookings.resource.ResourceListingFragment_MembersInjector;
import prilatia.net.optixapp.features.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.features.canvas.ui.CanvasTabFragment;
import prilatia.net.optixapp.features.canvas.ui.CanvasTabFragment_MembersInjector;
import prilatia.net.optixapp.features.canvas.ui.CanvasWebViewActivity;
import prilatia.net.optixapp.features.canvas.ui.CanvasWebViewActivity_MembersInjector;
import prilatia.net.optixapp.features.connect.ConnectService;
import prilatia.net.optixapp.features.connect.ConnectService_MembersInjector;
import prilatia.net.optixapp.features.connect.chat.ChatActivity;
import prilatia.net.optixapp.features.connect.chat.ChatActivity_MembersInjector;
import prilatia.net.optixapp.features.connect.chat.ChatConversationsListFragment;
import prilatia.net.optixapp.features.connect.chat.ChatConversationsListFragment_MembersInjector;
import prilatia.net.optixapp.features.connect.chat.ChatConversationsViewModel;
import prilatia.net.optixapp.features.connect.directory.DirectoryListFragment;
import prilatia.net.optixapp.features.connect.directory.DirectoryListFragment_MembersInjector;
import prilatia.net.optixapp.features.connect.directory.DirectoryListViewModel;
import prilatia.net.optixapp.features.connect.directory.PresenceFilterFragment;
import prilatia.net.optixapp.features.connect.directory.PresenceFilterFragment_MembersInjector;
import prilatia.net.optixapp.features.connect.directory.SkillsFilterFragment;
import prilatia.net.optixapp.features.connect.directory.SkillsFilterFragment_MembersInjector;
import prilatia.net.optixapp.features.connect.ui.ConnectFragment;
import prilatia.net.optixapp.features.connect.ui.ConnectFragment_MembersInjector;
import prilatia.net.optixapp.features.feed.FeedFragment;
import prilatia.net.optixapp.features.feed.FeedFragment_MembersInjector;
import prilatia.net.optixapp.features.feed.service.FeedDetailSetUpService;
import prilatia.net.optixapp.features.feed.service.FeedDetailSetUpService_MembersInjector;
import prilatia.net.optixapp.features.feed.service.FeedListDownloaderService;
import prilatia.net.optixapp.features.feed.service.FeedListDownloaderService_MembersInjector;
import prilatia.net.optixapp.features.feed.ui.CreatePostActivity;
import prilatia.net.optixapp.features.feed.ui.CreatePostActivity_MembersInjector;
import prilatia.net.optixapp.features.feed.ui.FeedDetailActivity;
import prilatia.net.optixapp.features.feed.ui.FeedDetailActivity_MembersInjector;
import prilatia.net.optixapp.features.feed.ui.FeedLikeActivity;
import prilatia.net.optixapp.features.feed.ui.FeedLikeActivity_MembersInjector;
import prilatia.net.optixapp.features.feed.ui.FeedLocationSelectionActivity;
import prilatia.net.optixapp.features.feed.ui.FeedLocationSelectionActivity_MembersInjector;
import prilatia.net.optixapp.features.homepage.ui.HomepageFragment;
import prilatia.net.optixapp.features.homepage.ui.HomepageFragment_MembersInjector;
import prilatia.net.optixapp.features.invoicing.InvoiceDetailActivity;
import prilatia.net.optixapp.features.invoicing.InvoiceDetailActivity_MembersInjector;
import prilatia.net.optixapp.features.invoicing.InvoiceListFragment;
import prilatia.net.optixapp.features.invoicing.InvoiceListFragment_MembersInjector;
import prilatia.net.optixapp.features.login.LoginEmailActivity;
import prilatia.net.optixapp.features.login.LoginEmailActivity_MembersInjector;
import prilatia.net.optixapp.features.login.LoginMethodSelectionActivity;
import prilatia.net.optixapp.features.login.LoginOnboardingActivity;
import prilatia.net.optixapp.features.login.LoginOnboardingActivity_MembersInjector;
import prilatia.net.optixapp.features.login.LoginPasswordActivity;
import prilatia.net.optixapp.features.login.LoginPasswordActivity_MembersInjector;
import prilatia.net.optixapp.features.login.LoginSsoActivity;
import prilatia.net.optixapp.features.login.LoginSsoActivity_MembersInjector;
import prilatia.net.optixapp.features.login.LoginSsoV2Activity;
import prilatia.net.optixapp.features.login.LoginSsoV2Activity_MembersInjector;
import prilatia.net.optixapp.features.login.OAuthLoginWebviewActivity;
import prilatia.net.optixapp.features.login.OAuthLoginWebviewActivity_MembersInjector;
import prilatia.net.optixapp.features.login.RequestAccessActivity;
import prilatia.net.optixapp.features.login.RequestAccessActivity_MembersInjector;
import prilatia.net.optixapp.features.login.SearchCityActivity;
import prilatia.net.optixapp.features.login.SearchCityActivity_MembersInjector;
import prilatia.net.optixapp.features.login.SearchVenueActivity;
import prilatia.net.optixapp.features.login.SearchVenueActivity_MembersInjector;
import prilatia.net.optixapp.features.login.VenueListActivity;
import prilatia.net.optixapp.features.login.VenueListActivity_MembersInjector;
import prilatia.net.optixapp.features.menu.MenuFragment;
import prilatia.net.optixapp.features.menu.MenuFragment_MembersInjector;
import prilatia.net.optixapp.features.onboarding.OnboardingActivatingAccountActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingActivatingAccountActivity_MembersInjector;
import prilatia.net.optixapp.features.onboarding.OnboardingContainerActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingContainerActivity_MembersInjector;
import prilatia.net.optixapp.features.onboarding.OnboardingNotificationActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingNotificationActivity_MembersInjector;
import prilatia.net.optixapp.features.onboarding.OnboardingSectionsOverviewActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingSectionsOverviewActivity_MembersInjector;
import prilatia.net.optixapp.features.onboarding.OnboardingWelcomeActivity;
import prilatia.net.optixapp.features.onboarding.fragments.MultiSelectionOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.MultiSelectionOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.features.onboarding.fragments.MultilineOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.MultilineOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.features.onboarding.fragments.PaymentMethodOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.PaymentMethodOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.features.onboarding.fragments.PlanOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.PlanOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.features.onboarding.fragments.ProductDetailOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.ProductDetailOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.features.onboarding.fragments.ProfileImageOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.ProfileImageOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.features.onboarding.fragments.SingleSelectionOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.SingleSelectionOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.features.onboarding.fragments.SkillsOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.SkillsOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.features.onboarding.fragments.UserDetailsOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.UserDetailsOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.features.onboarding.fragments.WelcomePrivateDetailOnboardingFragment;
import prilatia.net.optixapp.features.onboarding.fragments.WelcomePrivateDetailOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.features.onboarding.onBoardingPayment.AllowancePaymentConfirmationActivity;
import prilatia.net.optixapp.features.onboarding.onBoardingPayment.AllowancePaymentConfirmationActivity_MembersInjector;
import prilatia.net.optixapp.features.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity;
import prilatia.net.optixapp.features.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity_MembersInjector;
import prilatia.net.optixapp.features.payments.ui.AddressSearchActivity;
import prilatia.net.optixapp.features.payments.ui.InvoicePaymentActivity;
import prilatia.net.optixapp.features.payments.ui.InvoicePaymentActivity_MembersInjector;
import prilatia.net.optixapp.features.payments.ui.MainPaymentMethodsActivity;
import prilatia.net.optixapp.features.payments.ui.MainPaymentMethodsActivity_MembersInjector;
import prilatia.net.optixapp.features.payments.ui.PaymentMethodsActivity;
import prilatia.net.optixapp.features.payments.ui.PaymentMethodsActivity_MembersInjector;
import prilatia.net.optixapp.features.plans.allowance.AllowanceWalletsActivity;
import prilatia.net.optixapp.features.plans.allowance.AllowanceWalletsActivity_MembersInjector;
import prilatia.net.optixapp.features.plans.passes.MyPassesFragment;
import prilatia.net.optixapp.features.plans.passes.MyPassesFragment_MembersInjector;
import prilatia.net.optixapp.features.plans.plans.MyPlansFragment;
import prilatia.net.optixapp.features.plans.plans.MyPlansFragment_MembersInjector;
import prilatia.net.optixapp.features.plans.plans.PlanDetailActivity;
import prilatia.net.optixapp.features.plans.plans.PlanDetailFragment;
import prilatia.net.optixapp.features.plans.plans.PlanDetailFragment_MembersInjector;
import prilatia.net.optixapp.features.plans.plans.PlanSaleSelectionActivity;
import prilatia.net.optixapp.features.plans.plans.PlanSaleSelectionActivity_MembersInjector;
import prilatia.net.optixapp.features.products.ui.ProductBuyActivity;
import prilatia.net.optixapp.features.products.ui.ProductBuyActivity_MembersInjector;
import prilatia.net.optixapp.features.products.ui.ProductsCollectionActivity;
import prilatia.net.optixapp.features.products.ui.ProductsCollectionActivity_MembersInjector;
import prilatia.net.optixapp.features.products.ui.ProductsHomeActivity;
import prilatia.net.optixapp.features.products.ui.ProductsHomeActivity_MembersInjector;
import prilatia.net.optixapp.features.products.ui.ProductsMyPurchasesActivity;
import prilatia.net.optixapp.features.products.ui.ProductsMyPurchasesActivity_MembersInjector;
import prilatia.net.optixapp.features.products.ui.ProductsPurchaseDetailActivity;
import prilatia.net.optixapp.features.products.ui.ProductsPurchaseDetailActivity_MembersInjector;
import prilatia.net.optixapp.features.profile.MyPrivateDetailActivity;
import prilatia.net.optixapp.features.profile.MyPrivateDetailActivity_MembersInjector;
import prilatia.net.optixapp.features.profile.MyProfileActivity;
import prilatia.net.optixapp.features.profile.MyProfileActivity_MembersInjector;
import prilatia.net.optixapp.features.profile.UserProfileViewActivity;
import prilatia.net.optixapp.features.profile.UserProfileViewActivity_MembersInjector;
import prilatia.net.optixapp.features.reportIssue.ReportFeedbackSummaryActivity;
import prilatia.net.optixapp.features.reportIssue.ReportFeedbackSummaryActivity_MembersInjector;
import prilatia.net.optixapp.features.reportIssue.WorkspaceSelectorActivity;
import prilatia.net.optixapp.features.reportIssue.WorkspaceSelectorActivity_MembersInjector;
import prilatia.net.optixapp.features.resourceAssignments.ui.ResourceAssignmentDetailActivity;
import prilatia.net.optixapp.features.resourceAssignments.ui.ResourceAssignmentDetailActivity_MembersInjector;
import prilatia.net.optixapp.features.resourceAssignments.ui.ResourceAssignmentsActivity;
import prilatia.net.optixapp.features.resourceAssignments.ui.ResourceAssignmentsActivity_MembersInjector;
import prilatia.net.optixapp.features.settings.SettingsActivity;
import prilatia.net.optixapp.features.settings.SettingsActivity_MembersInjector;
import prilatia.net.optixapp.features.survey.NPSActivityDelegate;
import prilatia.net.optixapp.features.survey.NPSActivityDelegate_MembersInjector;
import prilatia.net.optixapp.features.teams.ui.FlexSearchActivity;
import prilatia.net.optixapp.features.teams.ui.FlexSearchActivity_MembersInjector;
import prilatia.net.optixapp.features.teams.ui.TeamAddUserActivity;
import prilatia.net.optixapp.features.teams.ui.TeamAddUserActivity_MembersInjector;
import prilatia.net.optixapp.features.teams.ui.TeamCreateDetailActivity;
import prilatia.net.optixapp.features.teams.ui.TeamCreateDetailActivity_MembersInjector;
import prilatia.net.optixapp.features.teams.ui.TeamDirectoryActivity;
import prilatia.net.optixapp.features.teams.ui.TeamDirectoryActivity_MembersInjector;
import prilatia.net.optixapp.features.teams.ui.TeamOverviewActivity;
import prilatia.net.optixapp.features.teams.ui.TeamOverviewActivity_MembersInjector;
import prilatia.net.optixapp.features.teams.ui.TeamOverviewDetailActivity;
import prilatia.net.optixapp.features.teams.ui.TeamOverviewDetailActivity_MembersInjector;
import prilatia.net.optixapp.features.teams.ui.TeamProfileActivity;
import prilatia.net.optixapp.features.teams.ui.TeamProfileActivity_MembersInjector;
import prilatia.net.optixapp.features.teams.ui.TeamProfileFormActivity;
import prilatia.net.optixapp.features.teams.ui.TeamProfileFormActivity_MembersInjector;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.geolocation.geofence.GPSService;
import prilatia.net.optixapp.geolocation.geofence.GPSService_MembersInjector;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;
import prilatia.net.optixapp.geolocation.service.ReportingService;
import prilatia.net.optixapp.geolocation.service.ReportingService_MembersInjector;
import prilatia.net.optixapp.geolocation.service.WifiService;
import prilatia.net.optixapp.notifications.BookingDetailSetUpService;
import prilatia.net.optixapp.notifications.BookingDetailSetUpService_MembersInjector;
import prilatia.net.optixapp.notifications.NotificationBookingExtendService;
import prilatia.net.optixapp.notifications.NotificationBookingExtendService_MembersInjector;
import prilatia.net.optixapp.notifications.NotificationCheckInService;
import prilatia.net.optixapp.notifications.NotificationCheckInService_MembersInjector;
import prilatia.net.optixapp.notifications.NotificationHandlerService;
import prilatia.net.optixapp.notifications.NotificationHandlerService_MembersInjector;
import prilatia.net.optixapp.services.ActiveOnBoardingCheckService;
import prilatia.net.optixapp.services.ActiveOnBoardingCheckService_MembersInjector;
import prilatia.net.optixapp.services.AgreeToCustomTermsService;
import prilatia.net.optixapp.services.AgreeToCustomTermsService_MembersInjector;
import prilatia.net.optixapp.services.BookingService;
import prilatia.net.optixapp.services.BookingService_MembersInjector;
import prilatia.net.optixapp.services.DeepLinkService;
import prilatia.net.optixapp.services.DeepLinkService_MembersInjector;
import prilatia.net.optixapp.services.DeviceSettingsService;
import prilatia.net.optixapp.services.DeviceSettingsService_MembersInjector;
import prilatia.net.optixapp.services.EmailDeepLinkService;
import prilatia.net.optixapp.services.EmailDeepLinkService_MembersInjector;
import prilatia.net.optixapp.services.MemberStatusCheckService;
import prilatia.net.optixapp.services.MemberStatusCheckService_MembersInjector;
import prilatia.net.optixapp.services.PlanAccountListService;
import prilatia.net.optixapp.services.PlanAccountListService_MembersInjector;
import prilatia.net.optixapp.services.UnverifiedPaymentService;
import prilatia.net.optixapp.services.UnverifiedPaymentService_MembersInjector;
import prilatia.net.optixapp.services.UpdateDeviceInfoService;
import prilatia.net.optixapp.services.UpdateDeviceInfoService_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.utilities.image.ImageLoader;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.WorkspacesFilterSyncService;
import prilatia.net.optixapp.venue.WorkspacesFilterSyncService_MembersInjector;
import prilatia.net.optixapp.venue.venueLocation.ui.VenueLocationProfileActivity;
import prilatia.net.optixapp.venue.venueLocation.ui.VenueLocationProfileActivity_MembersInjector;
import prilatia.net.optixapp.venue.venueLocation.ui.VenueLocationSelectionActivity;
import prilatia.net.optixapp.venue.venueLocation.ui.VenueLocationSelectionActivity_MembersInjector;

/**
 * Implements AppComponent by keeping one double-checked Provider per binding in the fields below.
 * All of them are assigned once, inside initialize(), before the constructor returns, and no other
 * method writes them, so every accessor and injector reads fully wired providers. Two instances of
 * this class keep separate caches: each holds its own set of resolved objects.
 */
@SuppressWarnings("unused")
public final class DaggerAppComponent implements AppComponent {
    /**
     * Cached ApolloClientNoDebugWrapper, built over the header-adding OkHttpClient; its only
     * consumer in this class is the ConnectRepository factory.
     */
    private Provider<ApolloClientNoDebugWrapper> provideApolloNoDebugProvider;

    /**
     * Cached ApolloClient, also over the header-adding OkHttpClient; it feeds the connect, venue,
     * user, booking, payment, plans, products and resource-assignment repositories, so resolving
     * any of those also creates this client.
     */
    private Provider<ApolloClient> provideApolloProvider;

    /**
     * Cached AuthManager, built from the default SharedPreferences; it sits under the
     * header-adding OkHttpClient, so resolving either Apollo client also creates it. It is
     * injected directly into several login and venue screens as well.
     */
    private Provider<AuthManager> provideAuthManagerProvider;

    /**
     * Cached BookingsRepository, built from the application, the memory cache, VenueManager and
     * the ApolloClient; unlike the user or payment repositories, its factory is given no Retrofit.
     */
    private Provider<BookingsRepository> provideBookingRepositoryProvider;

    /**
     * Cached CanvasMemoryCache, whose factory is given the shared MemoryCache provider;
     * VenueRepository's factory takes it too, so it is usually resolved by the time a canvas
     * screen asks for it.
     */
    private Provider<CanvasMemoryCache> provideCanvasMemoryCacheProvider;

    /**
     * Cached ConnectRepository; its factory takes nine providers, more than any other binding
     * here. It is exposed through connectRepository() and is the repository behind both view
     * models built by the getters below.
     */
    private Provider<ConnectRepository> provideConnectRepositoryProvider;

    /**
     * Cached default SharedPreferences, built from the application; the VenueManager and
     * AuthManager factories are the only readers of this provider.
     */
    private Provider<SharedPreferences> provideDefaultPrefsProvider;

    /**
     * Cached DiskCache, built from the application; VenueRepository's factory is its only consumer
     * in this class.
     */
    private Provider<DiskCache> provideDiskCacheProvider;

    /**
     * Cached FeedRepository, built from Retrofit, VenueManager, AuthManager, the memory cache and
     * TimeSource; it takes no Apollo client and no application.
     */
    private Provider<FeedRepository> provideFeedRepositoryProvider;

    /**
     * Cached ImageLoader, built from Picasso, VenueManager and AuthManager; the application object
     * is the only place it is injected.
     */
    private Provider<ImageLoader> provideImageLoaderProvider;

    /**
     * Cached LocationRepository, built from the application, Retrofit and VenueManager; read by
     * HomeActivity, ReportingService and HomepageFragment.
     */
    private Provider<LocationRepository> provideLocationsRepositoryProvider;

    /**
     * Cached MeasurementsStorage, built from the application alone; GPSService and
     * ReportingService are the two injection sites.
     */
    private Provider<MeasurementsStorage> provideMeasurementsStorageProvider;

    /**
     * Cached MemoryCache; its factory takes no providers. Six bindings read it: the connect,
     * venue, booking, feed and team repositories and CanvasMemoryCache.
     */
    private Provider<MemoryCache> provideMemoryCacheProvider;

    /**
     * Cached plain OkHttpClient with no provider inputs; Retrofit and Picasso are built over this
     * one.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Cached header-adding OkHttpClient, built from AuthManager. Both OkHttpClient bindings have
     * the same type, so they are told apart only by which field a factory receives; both Apollo
     * clients receive this one.
     */
    private Provider<OkHttpClient> provideOkHttpClientWithHeadersProvider;

    /**
     * Cached OptixDb, built from the application; ConnectRepository and the GenericActivity base
     * fields are its consumers.
     */
    private Provider<OptixDb> provideOptixDatabaseProvider;

    /**
     * Cached PaymentRepository, built from the application, Retrofit, AuthManager, VenueManager
     * and ApolloClient, the same five inputs as UserRepository.
     */
    private Provider<PaymentRepository> providePaymentRepositoryProvider;

    /**
     * Cached PersistenceUtil, built from the application; read by ConnectRepository and by every
     * GenericActivity-based injector.
     */
    private Provider<PersistenceUtil> providePersistenceUtilsProvider;

    /**
     * Cached Picasso, built from the application and the plain OkHttpClient; ImageLoader is its
     * only consumer.
     */
    private Provider<Picasso> providePicassoProvider;

    /**
     * Cached PlansRepository, built from the application, VenueManager and ApolloClient.
     */
    private Provider<PlansRepository> providePlansRepositoryProvider;

    /**
     * Cached ProductsRepository, built from the same three inputs as PlansRepository.
     */
    private Provider<ProductsRepository> provideProductsRepositoryProvider;

    /**
     * Cached ResourceAssignmentsRepository, built from the application, VenueManager and
     * ApolloClient; only the two resource-assignment activities read it.
     */
    private Provider<ResourceAssignmentsRepository> provideResourceAssignmentsRepositoryProvider;

    /**
     * Cached Retrofit, built from the plain OkHttpClient and Gson; exposed by retrofit() and fed
     * to seven repositories: connect, venue, user, payment, feed, location and team.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    /**
     * Cached application object from AppModule; sixteen factories in initialize() take it, so it
     * is the root of most dependency chains.
     */
    private Provider<PrilatiaApplication> providePrilatiaApplicationProvider;

    /**
     * Cached TeamRepository, built from the application, Retrofit, AuthManager, VenueManager, the
     * memory cache and TimeSource.
     */
    private Provider<TeamRepository> provideTeamRepositoryProvider;

    /**
     * Cached TimeSource from AppModule; read by the connect, feed and team repositories and
     * injected directly into the booking detail and edit activities.
     */
    private Provider<TimeSource> provideTimeSourceProvider;

    /**
     * Cached UserRepository, built from the application, Retrofit, AuthManager, VenueManager and
     * ApolloClient.
     */
    private Provider<UserRepository> provideUserRepositoryProvider;

    /**
     * Cached VenueManager, built from the default SharedPreferences; eleven factories in
     * initialize() take it, so preferences are read early in most chains.
     */
    private Provider<VenueManager> provideVenueManagerProvider;

    /**
     * Cached VenueRepository, the binding injected most often. On a fresh component its first
     * get() resolves 13 bindings: itself, the application, Retrofit, both OkHttpClients, Gson,
     * ApolloClient, AuthManager, preferences, VenueManager, MemoryCache, DiskCache and
     * CanvasMemoryCache.
     */
    private Provider<VenueRepository> provideVenueRepositoryProvider;

    /**
     * Cached Gson with no provider inputs; read by the Retrofit factory and returned by gson().
     */
    private Provider<Gson> providesGsonProvider;

    /**
     * Private so the only path to an instance is Builder.build(), which ensures all four modules
     * are non-null here; wiring runs inside the constructor, so no caller can see a component with
     * unassigned provider fields.
     */
    private DaggerAppComponent(AppModule appModuleParam, PersistenceModule persistenceModuleParam, NetworkModule networkModuleParam, DataModule dataModuleParam) {
        initialize(appModuleParam, persistenceModuleParam, networkModuleParam, dataModuleParam);
    }

    /**
     * Returns a new Builder on each call; builders keep no shared state, so separate calls can
     * configure separate components.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Not cached like the field bindings: each call constructs a new DirectoryListViewModel, while
     * the ConnectRepository passed in is the component's single cached instance. Two
     * DirectoryListFragment injections therefore get two view models over one repository.
     */
    private DirectoryListViewModel getDirectoryListViewModel() {
        return new DirectoryListViewModel(this.provideConnectRepositoryProvider.get());
    }

    /**
     * Same pattern as the directory view model: a fresh ChatConversationsViewModel per call over
     * the one cached ConnectRepository, so state kept in the view model is per fragment while
     * state in the repository is shared.
     */
    private ChatConversationsViewModel getChatConversationsViewModel() {
        return new ChatConversationsViewModel(this.provideConnectRepositoryProvider.get());
    }

    /**
     * Assigns every provider field in dependency order. A factory's create call captures the
     * Provider references it is given at that moment, so a field must be assigned before any line
     * that passes it on; moving the AuthManager line below the header-client line would hand that
     * factory a null provider. The raw Provider casts drop the factories' generic types, which is
     * why these warnings are suppressed; a type mismatch would only surface as a
     * ClassCastException at get(). No module method runs here; each runs at its provider's first
     * get().
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(AppModule appModuleParam, PersistenceModule persistenceModuleParam, NetworkModule networkModuleParam, DataModule dataModuleParam) {
        // The application binding comes first because sixteen later lines pass it on; AppModule is
        // the one module the Builder never defaults, so this factory always receives the module
        // the caller supplied.
        this.providePrilatiaApplicationProvider =  DoubleCheck.provider((Provider) AppModule_ProvidePrilatiaApplicationFactory.create(appModuleParam));
        // Plain client with no inputs; it must be assigned before Retrofit and Picasso, the two
        // factories that take it.
        this.provideOkHttpClientProvider =  DoubleCheck.provider((Provider) NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam));
        // Gson needs no providers but must precede the Retrofit line that reads this field.
        this.providesGsonProvider =  DoubleCheck.provider((Provider) NetworkModule_ProvidesGsonFactory.create(networkModuleParam));
        // Retrofit's factory holds the two providers above rather than their values, so neither
        // OkHttpClient nor Gson is built until Retrofit is first requested, directly or through a
        // repository.
        this.provideRetrofitProvider =  DoubleCheck.provider((Provider) NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, this.provideOkHttpClientProvider, this.providesGsonProvider));
        // OptixDb needs only the application provider assigned on the first line.
        this.provideOptixDatabaseProvider =  DoubleCheck.provider((Provider) PersistenceModule_ProvideOptixDatabaseFactory.create(persistenceModuleParam, this.providePrilatiaApplicationProvider));
        // PersistenceUtil likewise depends only on the application; ConnectRepository, assigned
        // further down, takes both this and OptixDb.
        this.providePersistenceUtilsProvider =  DoubleCheck.provider((Provider) PersistenceModule_ProvidePersistenceUtilsFactory.create(persistenceModuleParam, this.providePrilatiaApplicationProvider));
        // MemoryCache takes no providers, so its position only matters relative to its six
        // consumers, the first of which is ConnectRepository.
        this.provideMemoryCacheProvider =  DoubleCheck.provider((Provider) PersistenceModule_ProvideMemoryCacheFactory.create(persistenceModuleParam));
        // TimeSource comes from AppModule, not a persistence or network module, and must precede
        // ConnectRepository, FeedRepository and TeamRepository.
        this.provideTimeSourceProvider =  DoubleCheck.provider((Provider) AppModule_ProvideTimeSourceFactory.create(appModuleParam));
        // Default preferences must precede VenueManager and AuthManager, the next two lines.
        this.provideDefaultPrefsProvider =  DoubleCheck.provider((Provider) PersistenceModule_ProvideDefaultPrefsFactory.create(persistenceModuleParam, this.providePrilatiaApplicationProvider));
        // VenueManager is wired here, early, because eleven later factories take it.
        this.provideVenueManagerProvider =  DoubleCheck.provider((Provider) PersistenceModule_ProvideVenueManagerFactory.create(persistenceModuleParam, this.provideDefaultPrefsProvider));
        // AuthManager is provided by NetworkModule although it is built from preferences, which is
        // why the preferences line has to come before it.
        this.provideAuthManagerProvider =  DoubleCheck.provider((Provider) NetworkModule_ProvideAuthManagerFactory.create(networkModuleParam, this.provideDefaultPrefsProvider));
        // The header-adding client's factory is given AuthManager; the plain client assigned
        // earlier is not, so the two OkHttpClient bindings differ in their inputs.
        this.provideOkHttpClientWithHeadersProvider =  DoubleCheck.provider((Provider) NetworkModule_ProvideOkHttpClientWithHeadersFactory.create(networkModuleParam, this.provideAuthManagerProvider));
        // ApolloClient over the header-adding client; it must precede every repository factory
        // that takes it, the first being ConnectRepository.
        this.provideApolloProvider =  DoubleCheck.provider((Provider) NetworkModule_ProvideApolloFactory.create(networkModuleParam, this.provideOkHttpClientWithHeadersProvider));
        // Both Apollo factories get the same cached header-client provider, so at most one
        // header-adding OkHttpClient is ever built in this component.
        this.provideApolloNoDebugProvider =  DoubleCheck.provider((Provider) NetworkModule_ProvideApolloNoDebugFactory.create(networkModuleParam, this.provideOkHttpClientWithHeadersProvider));
        // Placed after all nine of its inputs. On a fresh component its first get() resolves 15
        // bindings: itself, the application, OptixDb, PersistenceUtil, Retrofit, plain
        // OkHttpClient, Gson, MemoryCache, TimeSource, VenueManager, preferences, ApolloClient,
        // header-adding OkHttpClient, AuthManager and the no-debug Apollo wrapper.
        this.provideConnectRepositoryProvider =  DoubleCheck.provider((Provider) DataModule_ProvideConnectRepositoryFactory.create(dataModuleParam, this.providePrilatiaApplicationProvider, this.provideOptixDatabaseProvider, this.providePersistenceUtilsProvider, this.provideRetrofitProvider, this.provideMemoryCacheProvider, this.provideTimeSourceProvider, this.provideVenueManagerProvider, this.provideApolloProvider, this.provideApolloNoDebugProvider));
        // DiskCache and the CanvasMemoryCache line below sit here because VenueRepository, next,
        // takes both.
        this.provideDiskCacheProvider =  DoubleCheck.provider((Provider) PersistenceModule_ProvideDiskCacheFactory.create(persistenceModuleParam, this.providePrilatiaApplicationProvider));
        // CanvasMemoryCache reads the MemoryCache provider assigned earlier, so both end up
        // sharing this component's one MemoryCache binding.
        this.provideCanvasMemoryCacheProvider =  DoubleCheck.provider((Provider) PersistenceModule_ProvideCanvasMemoryCacheFactory.create(persistenceModuleParam, this.provideMemoryCacheProvider));
        // VenueRepository needs eight providers, all assigned above; it is the only consumer of
        // DiskCache.
        this.provideVenueRepositoryProvider =  DoubleCheck.provider((Provider) DataModule_ProvideVenueRepositoryFactory.create(dataModuleParam, this.providePrilatiaApplicationProvider, this.provideRetrofitProvider, this.provideApolloProvider, this.provideVenueManagerProvider, this.provideAuthManagerProvider, this.provideMemoryCacheProvider, this.provideDiskCacheProvider, this.provideCanvasMemoryCacheProvider));
        // Picasso uses the plain OkHttpClient, not the header-adding one, so building it does not
        // resolve AuthManager by itself.
        this.providePicassoProvider =  DoubleCheck.provider((Provider) NetworkModule_ProvidePicassoFactory.create(networkModuleParam, this.providePrilatiaApplicationProvider, this.provideOkHttpClientProvider));
        // ImageLoader takes AuthManager and VenueManager besides Picasso, so resolving it does
        // pull in AuthManager and preferences.
        this.provideImageLoaderProvider =  DoubleCheck.provider((Provider) NetworkModule_ProvideImageLoaderFactory.create(networkModuleParam, this.providePicassoProvider, this.provideVenueManagerProvider, this.provideAuthManagerProvider));
        // UserRepository: application, Retrofit, AuthManager, VenueManager and ApolloClient, all
        // wired above.
        this.provideUserRepositoryProvider =  DoubleCheck.provider((Provider) DataModule_ProvideUserRepositoryFactory.create(dataModuleParam, this.providePrilatiaApplicationProvider, this.provideRetrofitProvider, this.provideAuthManagerProvider, this.provideVenueManagerProvider, this.provideApolloProvider));
        // BookingsRepository takes the memory cache and ApolloClient but not Retrofit or
        // AuthManager; AuthManager still gets resolved through the ApolloClient chain.
        this.provideBookingRepositoryProvider =  DoubleCheck.provider((Provider) DataModule_ProvideBookingRepositoryFactory.create(dataModuleParam, this.providePrilatiaApplicationProvider, this.provideMemoryCacheProvider, this.provideVenueManagerProvider, this.provideApolloProvider));
        // PaymentRepository has the same five inputs as UserRepository, in the same order.
        this.providePaymentRepositoryProvider =  DoubleCheck.provider((Provider) DataModule_ProvidePaymentRepositoryFactory.create(dataModuleParam, this.providePrilatiaApplicationProvider, this.provideRetrofitProvider, this.provideAuthManagerProvider, this.provideVenueManagerProvider, this.provideApolloProvider));
        // PlansRepository needs only the application, VenueManager and ApolloClient.
        this.providePlansRepositoryProvider =  DoubleCheck.provider((Provider) DataModule_ProvidePlansRepositoryFactory.create(dataModuleParam, this.providePrilatiaApplicationProvider, this.provideVenueManagerProvider, this.provideApolloProvider));
        // FeedRepository is the one repository factory here given no application provider; it
        // needs Retrofit, VenueManager, AuthManager, MemoryCache and TimeSource.
        this.provideFeedRepositoryProvider =  DoubleCheck.provider((Provider) DataModule_ProvideFeedRepositoryFactory.create(dataModuleParam, this.provideRetrofitProvider, this.provideVenueManagerProvider, this.provideAuthManagerProvider, this.provideMemoryCacheProvider, this.provideTimeSourceProvider));
        // LocationRepository uses Retrofit, not Apollo, alongside the application and
        // VenueManager.
        this.provideLocationsRepositoryProvider =  DoubleCheck.provider((Provider) DataModule_ProvideLocationsRepositoryFactory.create(dataModuleParam, this.providePrilatiaApplicationProvider, this.provideRetrofitProvider, this.provideVenueManagerProvider));
        // ProductsRepository has the same three inputs as PlansRepository.
        this.provideProductsRepositoryProvider =  DoubleCheck.provider((Provider) DataModule_ProvideProductsRepositoryFactory.create(dataModuleParam, this.providePrilatiaApplicationProvider, this.provideVenueManagerProvider, this.provideApolloProvider));
        // TeamRepository takes six providers, including TimeSource and the memory cache, which it
        // shares with the connect and feed repositories.
        this.provideTeamRepositoryProvider =  DoubleCheck.provider((Provider) DataModule_ProvideTeamRepositoryFactory.create(dataModuleParam, this.providePrilatiaApplicationProvider, this.provideRetrofitProvider, this.provideAuthManagerProvider, this.provideVenueManagerProvider, this.provideMemoryCacheProvider, this.provideTimeSourceProvider));
        // MeasurementsStorage depends only on the application, so it could sit anywhere after the
        // first line.
        this.provideMeasurementsStorageProvider =  DoubleCheck.provider((Provider) DataModule_ProvideMeasurementsStorageFactory.create(dataModuleParam, this.providePrilatiaApplicationProvider));
        // Nothing in this class is built from ResourceAssignmentsRepository, so it can stay last
        // as long as its three inputs precede it.
        this.provideResourceAssignmentsRepositoryProvider =  DoubleCheck.provider((Provider) DataModule_ProvideResourceAssignmentsRepositoryFactory.create(dataModuleParam, this.providePrilatiaApplicationProvider, this.provideVenueManagerProvider, this.provideApolloProvider));
    }

    /**
     * Returns the cached application; repeated calls return the same object.
     */
    @Override
    public PrilatiaApplication app() {
        return this.providePrilatiaApplicationProvider.get();
    }

    /**
     * First call builds the plain OkHttpClient, Gson and Retrofit (three bindings) unless a
     * repository already did; later calls return that same Retrofit.
     */
    @Override
    public Retrofit retrofit() {
        return this.provideRetrofitProvider.get();
    }

    /**
     * Returns the cached Gson, the same instance the Retrofit factory reads through this provider,
     * whichever of the two is requested first.
     */
    @Override
    public Gson gson() {
        return this.providesGsonProvider.get();
    }

    /**
     * The same ConnectRepository instance is injected into HomeActivity, ChatActivity and the
     * connect fragments and sits behind both view models.
     */
    @Override
    public ConnectRepository connectRepository() {
        return this.provideConnectRepositoryProvider.get();
    }

    /**
     * Returns the cached VenueRepository that nearly every injector here also assigns.
     */
    @Override
    public VenueRepository venueRepository() {
        return this.provideVenueRepositoryProvider.get();
    }

    /**
     * Each public inject forwards to a private helper that returns the instance it filled; the
     * return value is dropped here, so callers observe only the field assignments made on the
     * object they passed in.
     */
    @Override
    public void inject(PrilatiaApplication prilatiaApplication) {
        injectPrilatiaApplication(prilatiaApplication);
    }

    @Override
    public void inject(ResourceListingFragment resourceListingFragment) {
        injectResourceListingFragment(resourceListingFragment);
    }

    @Override
    public void inject(GenericActivity genericActivity) {
        injectGenericActivity(genericActivity);
    }

    /**
     * HomeActivity is filled in three layers (GenericActivity, ActiveBookingActivity, then its
     * own), all inside the private helper below.
     */
    @Override
    public void inject(HomeActivity homeActivity) {
        injectHomeActivity(homeActivity);
    }

    @Override
    public void inject(ReportFeedbackSummaryActivity reportFeedbackSummaryActivity) {
        injectReportFeedbackSummaryActivity(reportFeedbackSummaryActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    @Override
    public void inject(ActiveBookingActivity activeBookingActivity) {
        injectActiveBookingActivity(activeBookingActivity);
    }

    @Override
    public void inject(BookingSchedulerActivity bookingSchedulerActivity) {
        injectBookingSchedulerActivity(bookingSchedulerActivity);
    }

    @Override
    public void inject(ExtendBookingDialogFragment extendBookingDialogFragment) {
        injectExtendBookingDialogFragment(extendBookingDialogFragment);
    }

    /**
     * Routes to a helper that sets only the GenericActivity base fields; the activity has no
     * injector of its own in this class.
     */
    @Override
    public void inject(LoginMethodSelectionActivity loginMethodSelectionActivity) {
        injectLoginMethodSelectionActivity(loginMethodSelectionActivity);
    }

    @Override
    public void inject(ReportingService reportingService) {
        injectReportingService(reportingService);
    }

    @Override
    public void inject(DeviceSettingsService deviceSettingsService) {
        injectDeviceSettingsService(deviceSettingsService);
    }

    @Override
    public void inject(NPSActivityDelegate nPSActivityDelegate) {
        injectNPSActivityDelegate(nPSActivityDelegate);
    }

    @Override
    public void inject(VenueListActivity venueListActivity) {
        injectVenueListActivity(venueListActivity);
    }

    @Override
    public void inject(SearchVenueActivity searchVenueActivity) {
        injectSearchVenueActivity(searchVenueActivity);
    }

    @Override
    public void inject(LoginEmailActivity loginEmailActivity) {
        injectLoginEmailActivity(loginEmailActivity);
    }

    @Override
    public void inject(LoginOnboardingActivity loginOnboardingActivity) {
        injectLoginOnboardingActivity(loginOnboardingActivity);
    }

    @Override
    public void inject(LoginPasswordActivity loginPasswordActivity) {
        injectLoginPasswordActivity(loginPasswordActivity);
    }

    /**
     * GPSService is a service, so its helper sets no GenericActivity base fields.
     */
    @Override
    public void inject(GPSService gPSService) {
        injectGPSService(gPSService);
    }

    @Override
    public void inject(ResourceBookingConfirmationActivity resourceBookingConfirmationActivity) {
        injectResourceBookingConfirmationActivity(resourceBookingConfirmationActivity);
    }

    @Override
    public void inject(BookingDetailActivity bookingDetailActivity) {
        injectBookingDetailActivity(bookingDetailActivity);
    }

    @Override
    public void inject(BookingEditActivity bookingEditActivity) {
        injectBookingEditActivity(bookingEditActivity);
    }

    @Override
    public void inject(BookingService bookingService) {
        injectBookingService(bookingService);
    }

    @Override
    public void inject(TeamProfileActivity teamProfileActivity) {
        injectTeamProfileActivity(teamProfileActivity);
    }

    @Override
    public void inject(AddressSearchActivity addressSearchActivity) {
        injectAddressSearchActivity(addressSearchActivity);
    }

    @Override
    public void inject(PaymentMethodsActivity paymentMethodsActivity) {
        injectPaymentMethodsActivity(paymentMethodsActivity);
    }

    @Override
    public void inject(InvoicePaymentActivity invoicePaymentActivity) {
        injectInvoicePaymentActivity(invoicePaymentActivity);
    }

    @Override
    public void inject(MainPaymentMethodsActivity mainPaymentMethodsActivity) {
        injectMainPaymentMethodsActivity(mainPaymentMethodsActivity);
    }

    @Override
    public void inject(FeedFragment feedFragment) {
        injectFeedFragment(feedFragment);
    }

    @Override
    public void inject(TeamOverviewActivity teamOverviewActivity) {
        injectTeamOverviewActivity(teamOverviewActivity);
    }

    @Override
    public void inject(TeamOverviewDetailActivity teamOverviewDetailActivity) {
        injectTeamOverviewDetailActivity(teamOverviewDetailActivity);
    }

    @Override
    public void inject(TeamAddUserActivity teamAddUserActivity) {
        injectTeamAddUserActivity(teamAddUserActivity);
    }

    @Override
    public void inject(TeamCreateDetailActivity teamCreateDetailActivity) {
        injectTeamCreateDetailActivity(teamCreateDetailActivity);
    }

    @Override
    public void inject(TeamProfileFormActivity teamProfileFormActivity) {
        injectTeamProfileFormActivity(teamProfileFormActivity);
    }

    @Override
    public void inject(PlanSelectionActivity planSelectionActivity) {
        injectPlanSelectionActivity(planSelectionActivity);
    }

    @Override
    public void inject(VenueLocationProfileActivity venueLocationProfileActivity) {
        injectVenueLocationProfileActivity(venueLocationProfileActivity);
    }

    @Override
    public void inject(NotificationCheckInService notificationCheckInService) {
        injectNotificationCheckInService(notificationCheckInService);
    }

    @Override
    public void inject(FeedDetailActivity feedDetailActivity) {
        injectFeedDetailActivity(feedDetailActivity);
    }

    @Override
    public void inject(ActiveOnBoardingCheckService activeOnBoardingCheckService) {
        injectActiveOnBoardingCheckService(activeOnBoardingCheckService);
    }

    @Override
    public void inject(CreatePostActivity createPostActivity) {
        injectCreatePostActivity(createPostActivity);
    }

    @Override
    public void inject(FeedLocationSelectionActivity feedLocationSelectionActivity) {
        injectFeedLocationSelectionActivity(feedLocationSelectionActivity);
    }

    @Override
    public void inject(MyBookingsActivity myBookingsActivity) {
        injectMyBookingsActivity(myBookingsActivity);
    }

    @Override
    public void inject(ResourceDetailsActivity resourceDetailsActivity) {
        injectResourceDetailsActivity(resourceDetailsActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
        injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(MyProfileActivity myProfileActivity) {
        injectMyProfileActivity(myProfileActivity);
    }

    @Override
    public void inject(MyPrivateDetailActivity myPrivateDetailActivity) {
        injectMyPrivateDetailActivity(myPrivateDetailActivity);
    }

    @Override
    public void inject(UserProfileViewActivity userProfileViewActivity) {
        injectUserProfileViewActivity(userProfileViewActivity);
    }

    @Override
    public void inject(FeedDetailSetUpService feedDetailSetUpService) {
        injectFeedDetailSetUpService(feedDetailSetUpService);
    }

    @Override
    public void inject(NotificationHandlerActivity notificationHandlerActivity) {
        injectNotificationHandlerActivity(notificationHandlerActivity);
    }

    @Override
    public void inject(UserDetailsOnboardingFragment userDetailsOnboardingFragment) {
        injectUserDetailsOnboardingFragment(userDetailsOnboardingFragment);
    }

    @Override
    public void inject(NotificationBookingExtendService notificationBookingExtendService) {
        injectNotificationBookingExtendService(notificationBookingExtendService);
    }

    @Override
    public void inject(HomepageFragment homepageFragment) {
        injectHomepageFragment(homepageFragment);
    }

    @Override
    public void inject(MenuFragment menuFragment) {
        injectMenuFragment(menuFragment);
    }

    @Override
    public void inject(ConnectFragment connectFragment) {
        injectConnectFragment(connectFragment);
    }

    @Override
    public void inject(TeamDirectoryActivity teamDirectoryActivity) {
        injectTeamDirectoryActivity(teamDirectoryActivity);
    }

    @Override
    public void inject(FlexSearchActivity flexSearchActivity) {
        injectFlexSearchActivity(flexSearchActivity);
    }

    @Override
    public void inject(UnverifiedPaymentService unverifiedPaymentService) {
        injectUnverifiedPaymentService(unverifiedPaymentService);
    }

    @Override
    public void inject(VenueLocationSelectionActivity venueLocationSelectionActivity) {
        injectVenueLocationSelectionActivity(venueLocationSelectionActivity);
    }

    @Override
    public void inject(BookingTimeFilterFragment bookingTimeFilterFragment) {
        injectBookingTimeFilterFragment(bookingTimeFilterFragment);
    }

    @Override
    public void inject(BookingMoreFilterFragment bookingMoreFilterFragment) {
        injectBookingMoreFilterFragment(bookingMoreFilterFragment);
    }

    @Override
    public void inject(WorkspacesFilterSyncService workspacesFilterSyncService) {
        injectWorkspacesFilterSyncService(workspacesFilterSyncService);
    }

    @Override
    public void inject(EmailDeepLinkService emailDeepLinkService) {
        injectEmailDeepLinkService(emailDeepLinkService);
    }

    @Override
    public void inject(FeedLikeActivity feedLikeActivity) {
        injectFeedLikeActivity(feedLikeActivity);
    }

    @Override
    public void inject(NotificationHandlerService notificationHandlerService) {
        injectNotificationHandlerService(notificationHandlerService);
    }

    @Override
    public void inject(PresenceFilterFragment presenceFilterFragment) {
        injectPresenceFilterFragment(presenceFilterFragment);
    }

    @Override
    public void inject(SkillsFilterFragment skillsFilterFragment) {
        injectSkillsFilterFragment(skillsFilterFragment);
    }

    @Override
    public void inject(OAuthLoginWebviewActivity oAuthLoginWebviewActivity) {
        injectOAuthLoginWebviewActivity(oAuthLoginWebviewActivity);
    }

    @Override
    public void inject(CanvasWebViewActivity canvasWebViewActivity) {
        injectCanvasWebViewActivity(canvasWebViewActivity);
    }

    @Override
    public void inject(FeedListDownloaderService feedListDownloaderService) {
        injectFeedListDownloaderService(feedListDownloaderService);
    }

    @Override
    public void inject(LoginSsoActivity loginSsoActivity) {
        injectLoginSsoActivity(loginSsoActivity);
    }

    @Override
    public void inject(LoginSsoV2Activity loginSsoV2Activity) {
        injectLoginSsoV2Activity(loginSsoV2Activity);
    }

    @Override
    public void inject(AgreeToCustomTermsService agreeToCustomTermsService) {
        injectAgreeToCustomTermsService(agreeToCustomTermsService);
    }

    @Override
    public void inject(CanvasTabFragment canvasTabFragment) {
        injectCanvasTabFragment(canvasTabFragment);
    }

    @Override
    public void inject(InvoiceListFragment invoiceListFragment) {
        injectInvoiceListFragment(invoiceListFragment);
    }

    @Override
    public void inject(InvoiceDetailActivity invoiceDetailActivity) {
        injectInvoiceDetailActivity(invoiceDetailActivity);
    }

    @Override
    public void inject(SearchInviteesActivity searchInviteesActivity) {
        injectSearchInviteesActivity(searchInviteesActivity);
    }

    @Override
    public void inject(MemberStatusCheckService memberStatusCheckService) {
        injectMemberStatusCheckService(memberStatusCheckService);
    }

    @Override
    public void inject(SearchCityActivity searchCityActivity) {
        injectSearchCityActivity(searchCityActivity);
    }

    @Override
    public void inject(OnboardingNotificationActivity onboardingNotificationActivity) {
        injectOnboardingNotificationActivity(onboardingNotificationActivity);
    }

    @Override
    public void inject(OnboardingContainerActivity onboardingContainerActivity) {
        injectOnboardingContainerActivity(onboardingContainerActivity);
    }

    @Override
    public void inject(MultilineOnboardingFragment multilineOnboardingFragment) {
        injectMultilineOnboardingFragment(multilineOnboardingFragment);
    }

    @Override
    public void inject(MultiSelectionOnboardingFragment multiSelectionOnboardingFragment) {
        injectMultiSelectionOnboardingFragment(multiSelectionOnboardingFragment);
    }

    @Override
    public void inject(SingleSelectionOnboardingFragment singleSelectionOnboardingFragment) {
        injectSingleSelectionOnboardingFragment(singleSelectionOnboardingFragment);
    }

    @Override
    public void inject(ProfileImageOnboardingFragment profileImageOnboardingFragment) {
        injectProfileImageOnboardingFragment(profileImageOnboardingFragment);
    }

    @Override
    public void inject(WelcomePrivateDetailOnboardingFragment welcomePrivateDetailOnboardingFragment) {
        injectWelcomePrivateDetailOnboardingFragment(welcomePrivateDetailOnboardingFragment);
    }

    @Override
    public void inject(SkillsOnboardingFragment skillsOnboardingFragment) {
        injectSkillsOnboardingFragment(skillsOnboardingFragment);
    }

    @Override
    public void inject(PaymentMethodOnboardingFragment paymentMethodOnboardingFragment) {
        injectPaymentMethodOnboardingFragment(paymentMethodOnboardingFragment);
    }

    @Override
    public void inject(OnboardingSectionsOverviewActivity onboardingSectionsOverviewActivity) {
        injectOnboardingSectionsOverviewActivity(onboardingSectionsOverviewActivity);
    }

    @Override
    public void inject(RequestAccessActivity requestAccessActivity) {
        injectRequestAccessActivity(requestAccessActivity);
    }

    @Override
    public void inject(OnboardingWelcomeActivity onboardingWelcomeActivity) {
        injectOnboardingWelcomeActivity(onboardingWelcomeActivity);
    }

    @Override
    public void inject(OnboardingActivatingAccountActivity onboardingActivatingAccountActivity) {
        injectOnboardingActivatingAccountActivity(onboardingActivatingAccountActivity);
    }

    @Override
    public void inject(RecurrenceSelectionActivity recurrenceSelectionActivity) {
        injectRecurrenceSelectionActivity(recurrenceSelectionActivity);
    }

    @Override
    public void inject(RecurrenceCustomActivity recurrenceCustomActivity) {
        injectRecurrenceCustomActivity(recurrenceCustomActivity);
    }

    @Override
    public void inject(ProductsHomeActivity productsHomeActivity) {
        injectProductsHomeActivity(productsHomeActivity);
    }

    @Override
    public void inject(ProductsCollectionActivity productsCollectionActivity) {
        injectProductsCollectionActivity(productsCollectionActivity);
    }

    @Override
    public void inject(ProductBuyActivity productBuyActivity) {
        injectProductBuyActivity(productBuyActivity);
    }

    @Override
    public void inject(ProductsMyPurchasesActivity productsMyPurchasesActivity) {
        injectProductsMyPurchasesActivity(productsMyPurchasesActivity);
    }

    @Override
    public void inject(ProductsPurchaseDetailActivity productsPurchaseDetailActivity) {
        injectProductsPurchaseDetailActivity(productsPurchaseDetailActivity);
    }

    @Override
    public void inject(ResourceAssignmentsActivity resourceAssignmentsActivity) {
        injectResourceAssignmentsActivity(resourceAssignmentsActivity);
    }

    @Override
    public void inject(ResourceAssignmentDetailActivity resourceAssignmentDetailActivity) {
        injectResourceAssignmentDetailActivity(resourceAssignmentDetailActivity);
    }

    @Override
    public void inject(ResourceTypeListActivity resourceTypeListActivity) {
        injectResourceTypeListActivity(resourceTypeListActivity);
    }

    @Override
    public void inject(BookingTimeSlotFilterFragment bookingTimeSlotFilterFragment) {
        injectBookingTimeSlotFilterFragment(bookingTimeSlotFilterFragment);
    }

    @Override
    public void inject(MultiResourceSelectionActivity multiResourceSelectionActivity) {
        injectMultiResourceSelectionActivity(multiResourceSelectionActivity);
    }

    @Override
    public void inject(WorkspaceSelectorActivity workspaceSelectorActivity) {
        injectWorkspaceSelectorActivity(workspaceSelectorActivity);
    }

    @Override
    public void inject(BookingDetailSetUpService bookingDetailSetUpService) {
        injectBookingDetailSetUpService(bookingDetailSetUpService);
    }

    @Override
    public void inject(ChatActivity chatActivity) {
        injectChatActivity(chatActivity);
    }

    @Override
    public void inject(ConnectService connectService) {
        injectConnectService(connectService);
    }

    /**
     * Every call supplies a new DirectoryListViewModel, so reinjecting the same fragment replaces
     * its view model with another instance.
     */
    @Override
    public void inject(DirectoryListFragment directoryListFragment) {
        injectDirectoryListFragment(directoryListFragment);
    }

    /**
     * Like the directory fragment, each call builds a new view model over the shared
     * ConnectRepository.
     */
    @Override
    public void inject(ChatConversationsListFragment chatConversationsListFragment) {
        injectChatConversationsListFragment(chatConversationsListFragment);
    }

    @Override
    public void inject(AllowanceWalletsActivity allowanceWalletsActivity) {
        injectAllowanceWalletsActivity(allowanceWalletsActivity);
    }

    @Override
    public void inject(MyPlansFragment myPlansFragment) {
        injectMyPlansFragment(myPlansFragment);
    }

    @Override
    public void inject(PlanDetailActivity planDetailActivity) {
        injectPlanDetailActivity(planDetailActivity);
    }

    @Override
    public void inject(PlanSaleSelectionActivity planSaleSelectionActivity) {
        injectPlanSaleSelectionActivity(planSaleSelectionActivity);
    }

    @Override
    public void inject(PlanPaymentConfirmationActivity planPaymentConfirmationActivity) {
        injectPlanPaymentConfirmationActivity(planPaymentConfirmationActivity);
    }

    @Override
    public void inject(MyPassesFragment myPassesFragment) {
        injectMyPassesFragment(myPassesFragment);
    }

    @Override
    public void inject(AllowancePaymentConfirmationActivity allowancePaymentConfirmationActivity) {
        injectAllowancePaymentConfirmationActivity(allowancePaymentConfirmationActivity);
    }

    @Override
    public void inject(PlanOnboardingFragment planOnboardingFragment) {
        injectPlanOnboardingFragment(planOnboardingFragment);
    }

    @Override
    public void inject(PlanDetailFragment planDetailFragment) {
        injectPlanDetailFragment(planDetailFragment);
    }

    @Override
    public void inject(ProductDetailOnboardingFragment productDetailOnboardingFragment) {
        injectProductDetailOnboardingFragment(productDetailOnboardingFragment);
    }

    @Override
    public void inject(PlanAccountListService planAccountListService) {
        injectPlanAccountListService(planAccountListService);
    }

    @Override
    public void inject(UpdateDeviceInfoService updateDeviceInfoService) {
        injectUpdateDeviceInfoService(updateDeviceInfoService);
    }

    @Override
    public void inject(DeepLinkService deepLinkService) {
        injectDeepLinkService(deepLinkService);
    }

    @Override
    public void inject(WifiService wifiService) {
    }

    /**
     * Sets the image loader on the application object. On a fresh component the ImageLoader get()
     * resolves seven bindings: ImageLoader, Picasso, the application, plain OkHttpClient,
     * VenueManager, preferences and AuthManager.
     */
    private PrilatiaApplication injectPrilatiaApplication(PrilatiaApplication prilatiaApplication) {
        PrilatiaApplication_MembersInjector.injectImageLoader(prilatiaApplication, this.provideImageLoaderProvider.get());
        return prilatiaApplication;
    }

    /**
     * A fragment, so no GenericActivity base fields: it gets the venue, user and bookings
     * repositories and the application, each the component's cached instance.
     */
    private ResourceListingFragment injectResourceListingFragment(ResourceListingFragment resourceListingFragment) {
        ResourceListingFragment_MembersInjector.injectVenueRepository(resourceListingFragment, this.provideVenueRepositoryProvider.get());
        ResourceListingFragment_MembersInjector.injectUserRepository(resourceListingFragment, this.provideUserRepositoryProvider.get());
        ResourceListingFragment_MembersInjector.injectBookingsRepository(resourceListingFragment, this.provideBookingRepositoryProvider.get());
        ResourceListingFragment_MembersInjector.injectApp(resourceListingFragment, this.providePrilatiaApplicationProvider.get());
        return resourceListingFragment;
    }

    /**
     * Sets the three base fields that every GenericActivity-based helper below repeats first. On a
     * fresh component this resolves 15 bindings: OptixDb, PersistenceUtil and the 13 behind
     * VenueRepository.
     */
    private GenericActivity injectGenericActivity(GenericActivity genericActivity) {
        GenericActivity_MembersInjector.injectOptixDb(genericActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(genericActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(genericActivity, this.provideVenueRepositoryProvider.get());
        return genericActivity;
    }

    /**
     * Three layers in order: GenericActivity base fields, then the ActiveBookingActivity pair,
     * then HomeActivity's own ten. Bookings repository, application and venue repository are each
     * passed twice, but every call reads a cached provider, so both assignments hand over the same
     * object. Of the repositories, only TeamRepository and ResourceAssignmentsRepository are not
     * resolved by this call.
     */
    private HomeActivity injectHomeActivity(HomeActivity homeActivity) {
        GenericActivity_MembersInjector.injectOptixDb(homeActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(homeActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(homeActivity, this.provideVenueRepositoryProvider.get());
        ActiveBookingActivity_MembersInjector.injectBookingsRepository(homeActivity, this.provideBookingRepositoryProvider.get());
        ActiveBookingActivity_MembersInjector.injectApp(homeActivity, this.providePrilatiaApplicationProvider.get());
        HomeActivity_MembersInjector.injectConnectRepository(homeActivity, this.provideConnectRepositoryProvider.get());
        HomeActivity_MembersInjector.injectApp(homeActivity, this.providePrilatiaApplicationProvider.get());
        HomeActivity_MembersInjector.injectUserRepository(homeActivity, this.provideUserRepositoryProvider.get());
        HomeActivity_MembersInjector.injectBookingsRepository(homeActivity, this.provideBookingRepositoryProvider.get());
        HomeActivity_MembersInjector.injectVenueRepository(homeActivity, this.provideVenueRepositoryProvider.get());
        HomeActivity_MembersInjector.injectPaymentRepository(homeActivity, this.providePaymentRepositoryProvider.get());
        HomeActivity_MembersInjector.injectPlansRepository(homeActivity, this.providePlansRepositoryProvider.get());
        HomeActivity_MembersInjector.injectFeedRepository(homeActivity, this.provideFeedRepositoryProvider.get());
        HomeActivity_MembersInjector.injectLocationRepository(homeActivity, this.provideLocationsRepositoryProvider.get());
        HomeActivity_MembersInjector.injectProductsRepository(homeActivity, this.provideProductsRepositoryProvider.get());
        return homeActivity;
    }

    /**
     * The venue repository goes to both the base field and this activity's own injector; both get
     * the one cached instance.
     */
    private ReportFeedbackSummaryActivity injectReportFeedbackSummaryActivity(ReportFeedbackSummaryActivity reportFeedbackSummaryActivity) {
        GenericActivity_MembersInjector.injectOptixDb(reportFeedbackSummaryActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(reportFeedbackSummaryActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(reportFeedbackSummaryActivity, this.provideVenueRepositoryProvider.get());
        ReportFeedbackSummaryActivity_MembersInjector.injectVenueRepository(reportFeedbackSummaryActivity, this.provideVenueRepositoryProvider.get());
        ReportFeedbackSummaryActivity_MembersInjector.injectApp(reportFeedbackSummaryActivity, this.providePrilatiaApplicationProvider.get());
        return reportFeedbackSummaryActivity;
    }

    /**
     * Base fields plus venue, user, payment, plans and products repositories and AuthManager, the
     * same set VenueListActivity gets except the application.
     */
    private MainActivity injectMainActivity(MainActivity mainActivity) {
        GenericActivity_MembersInjector.injectOptixDb(mainActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(mainActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(mainActivity, this.provideVenueRepositoryProvider.get());
        MainActivity_MembersInjector.injectVenueRepository(mainActivity, this.provideVenueRepositoryProvider.get());
        MainActivity_MembersInjector.injectUserRepository(mainActivity, this.provideUserRepositoryProvider.get());
        MainActivity_MembersInjector.injectPaymentRepository(mainActivity, this.providePaymentRepositoryProvider.get());
        MainActivity_MembersInjector.injectPlansRepository(mainActivity, this.providePlansRepositoryProvider.get());
        MainActivity_MembersInjector.injectProductsRepository(mainActivity, this.provideProductsRepositoryProvider.get());
        MainActivity_MembersInjector.injectAuthManager(mainActivity, this.provideAuthManagerProvider.get());
        return mainActivity;
    }

    /**
     * These two calls are the same pair that HomeActivity and MainPaymentMethodsActivity receive
     * through ActiveBookingActivity_MembersInjector.
     */
    private ActiveBookingActivity injectActiveBookingActivity(ActiveBookingActivity activeBookingActivity) {
        GenericActivity_MembersInjector.injectOptixDb(activeBookingActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(activeBookingActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(activeBookingActivity, this.provideVenueRepositoryProvider.get());
        ActiveBookingActivity_MembersInjector.injectBookingsRepository(activeBookingActivity, this.provideBookingRepositoryProvider.get());
        ActiveBookingActivity_MembersInjector.injectApp(activeBookingActivity, this.providePrilatiaApplicationProvider.get());
        return activeBookingActivity;
    }

    /**
     * The only booking screen in this class given TeamRepository; its first get() adds TimeSource
     * and the memory cache if no earlier injection resolved them.
     */
    private BookingSchedulerActivity injectBookingSchedulerActivity(BookingSchedulerActivity bookingSchedulerActivity) {
        GenericActivity_MembersInjector.injectOptixDb(bookingSchedulerActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(bookingSchedulerActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(bookingSchedulerActivity, this.provideVenueRepositoryProvider.get());
        BookingSchedulerActivity_MembersInjector.injectApp(bookingSchedulerActivity, this.providePrilatiaApplicationProvider.get());
        BookingSchedulerActivity_MembersInjector.injectBookingsRepository(bookingSchedulerActivity, this.provideBookingRepositoryProvider.get());
        BookingSchedulerActivity_MembersInjector.injectPlansRepository(bookingSchedulerActivity, this.providePlansRepositoryProvider.get());
        BookingSchedulerActivity_MembersInjector.injectVenueRepository(bookingSchedulerActivity, this.provideVenueRepositoryProvider.get());
        BookingSchedulerActivity_MembersInjector.injectTeamRepository(bookingSchedulerActivity, this.provideTeamRepositoryProvider.get());
        return bookingSchedulerActivity;
    }

    /**
     * A dialog fragment, so only its own two fields are set: the application and the bookings
     * repository.
     */
    private ExtendBookingDialogFragment injectExtendBookingDialogFragment(ExtendBookingDialogFragment extendBookingDialogFragment) {
        ExtendBookingDialogFragment_MembersInjector.injectApp(extendBookingDialogFragment, this.providePrilatiaApplicationProvider.get());
        ExtendBookingDialogFragment_MembersInjector.injectBookingsRepository(extendBookingDialogFragment, this.provideBookingRepositoryProvider.get());
        return extendBookingDialogFragment;
    }

    /**
     * Sets only the three base fields; AddressSearchActivity, OnboardingWelcomeActivity and
     * PlanDetailActivity get exactly the same three.
     */
    private LoginMethodSelectionActivity injectLoginMethodSelectionActivity(LoginMethodSelectionActivity loginMethodSelectionActivity) {
        GenericActivity_MembersInjector.injectOptixDb(loginMethodSelectionActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(loginMethodSelectionActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(loginMethodSelectionActivity, this.provideVenueRepositoryProvider.get());
        return loginMethodSelectionActivity;
    }

    /**
     * Location repository and measurements storage only. On a fresh component this resolves eight
     * bindings: both of those, the application, Retrofit, plain OkHttpClient, Gson, VenueManager
     * and preferences; no Apollo client is created.
     */
    private ReportingService injectReportingService(ReportingService reportingService) {
        ReportingService_MembersInjector.injectLocationRepository(reportingService, this.provideLocationsRepositoryProvider.get());
        ReportingService_MembersInjector.injectMeasurementsStorage(reportingService, this.provideMeasurementsStorageProvider.get());
        return reportingService;
    }

    /**
     * UserRepository only; on a fresh component that resolves ten bindings, including both
     * Apollo-side objects through ApolloClient.
     */
    private DeviceSettingsService injectDeviceSettingsService(DeviceSettingsService deviceSettingsService) {
        DeviceSettingsService_MembersInjector.injectUserRepository(deviceSettingsService, this.provideUserRepositoryProvider.get());
        return deviceSettingsService;
    }

    /**
     * Not treated as a GenericActivity here: only the user repository is set.
     */
    private NPSActivityDelegate injectNPSActivityDelegate(NPSActivityDelegate nPSActivityDelegate) {
        NPSActivityDelegate_MembersInjector.injectUserRepository(nPSActivityDelegate, this.provideUserRepositoryProvider.get());
        return nPSActivityDelegate;
    }

    /**
     * Seven own fields on top of the base three; venue repository is passed twice and both calls
     * return the same cached object.
     */
    private VenueListActivity injectVenueListActivity(VenueListActivity venueListActivity) {
        GenericActivity_MembersInjector.injectOptixDb(venueListActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(venueListActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(venueListActivity, this.provideVenueRepositoryProvider.get());
        VenueListActivity_MembersInjector.injectVenueRepository(venueListActivity, this.provideVenueRepositoryProvider.get());
        VenueListActivity_MembersInjector.injectUserRepository(venueListActivity, this.provideUserRepositoryProvider.get());
        VenueListActivity_MembersInjector.injectPaymentRepository(venueListActivity, this.providePaymentRepositoryProvider.get());
        VenueListActivity_MembersInjector.injectPlansRepository(venueListActivity, this.providePlansRepositoryProvider.get());
        VenueListActivity_MembersInjector.injectProductsRepository(venueListActivity, this.provideProductsRepositoryProvider.get());
        VenueListActivity_MembersInjector.injectApp(venueListActivity, this.providePrilatiaApplicationProvider.get());
        VenueListActivity_MembersInjector.injectAuthManager(venueListActivity, this.provideAuthManagerProvider.get());
        return venueListActivity;
    }

    /**
     * Uses the same providers in the same order as injectVenueListActivity, through this
     * activity's own injector.
     */
    private SearchVenueActivity injectSearchVenueActivity(SearchVenueActivity searchVenueActivity) {
        GenericActivity_MembersInjector.injectOptixDb(searchVenueActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(searchVenueActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(searchVenueActivity, this.provideVenueRepositoryProvider.get());
        SearchVenueActivity_MembersInjector.injectVenueRepository(searchVenueActivity, this.provideVenueRepositoryProvider.get());
        SearchVenueActivity_MembersInjector.injectUserRepository(searchVenueActivity, this.provideUserRepositoryProvider.get());
        SearchVenueActivity_MembersInjector.injectPaymentRepository(searchVenueActivity, this.providePaymentRepositoryProvider.get());
        SearchVenueActivity_MembersInjector.injectPlansRepository(searchVenueActivity, this.providePlansRepositoryProvider.get());
        SearchVenueActivity_MembersInjector.injectProductsRepository(searchVenueActivity, this.provideProductsRepositoryProvider.get());
        SearchVenueActivity_MembersInjector.injectApp(searchVenueActivity, this.providePrilatiaApplicationProvider.get());
        SearchVenueActivity_MembersInjector.injectAuthManager(searchVenueActivity, this.provideAuthManagerProvider.get());
        return searchVenueActivity;
    }

    /**
     * Same seven own fields as the venue list and venue search screens, including the application
     * and AuthManager.
     */
    private LoginEmailActivity injectLoginEmailActivity(LoginEmailActivity loginEmailActivity) {
        GenericActivity_MembersInjector.injectOptixDb(loginEmailActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(loginEmailActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(loginEmailActivity, this.provideVenueRepositoryProvider.get());
        LoginEmailActivity_MembersInjector.injectVenueRepository(loginEmailActivity, this.provideVenueRepositoryProvider.get());
        LoginEmailActivity_MembersInjector.injectUserRepository(loginEmailActivity, this.provideUserRepositoryProvider.get());
        LoginEmailActivity_MembersInjector.injectPaymentRepository(loginEmailActivity, this.providePaymentRepositoryProvider.get());
        LoginEmailActivity_MembersInjector.injectPlansRepository(loginEmailActivity, this.providePlansRepositoryProvider.get());
        LoginEmailActivity_MembersInjector.injectProductsRepository(loginEmailActivity, this.provideProductsRepositoryProvider.get());
        LoginEmailActivity_MembersInjector.injectApp(loginEmailActivity, this.providePrilatiaApplicationProvider.get());
        LoginEmailActivity_MembersInjector.injectAuthManager(loginEmailActivity, this.provideAuthManagerProvider.get());
        return loginEmailActivity;
    }

    /**
     * Five repositories (venue, user, payment, plans, products) without the application or
     * AuthManager; the password, SSO, SSO V2 and request-access screens get the same five.
     */
    private LoginOnboardingActivity injectLoginOnboardingActivity(LoginOnboardingActivity loginOnboardingActivity) {
        GenericActivity_MembersInjector.injectOptixDb(loginOnboardingActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(loginOnboardingActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(loginOnboardingActivity, this.provideVenueRepositoryProvider.get());
        LoginOnboardingActivity_MembersInjector.injectVenueRepository(loginOnboardingActivity, this.provideVenueRepositoryProvider.get());
        LoginOnboardingActivity_MembersInjector.injectUserRepository(loginOnboardingActivity, this.provideUserRepositoryProvider.get());
        LoginOnboardingActivity_MembersInjector.injectPaymentRepository(loginOnboardingActivity, this.providePaymentRepositoryProvider.get());
        LoginOnboardingActivity_MembersInjector.injectPlansRepository(loginOnboardingActivity, this.providePlansRepositoryProvider.get());
        LoginOnboardingActivity_MembersInjector.injectProductsRepository(loginOnboardingActivity, this.provideProductsRepositoryProvider.get());
        return loginOnboardingActivity;
    }

    /**
     * Same five repositories as the onboarding login screen, after the base fields.
     */
    private LoginPasswordActivity injectLoginPasswordActivity(LoginPasswordActivity loginPasswordActivity) {
        GenericActivity_MembersInjector.injectOptixDb(loginPasswordActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(loginPasswordActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(loginPasswordActivity, this.provideVenueRepositoryProvider.get());
        LoginPasswordActivity_MembersInjector.injectVenueRepository(loginPasswordActivity, this.provideVenueRepositoryProvider.get());
        LoginPasswordActivity_MembersInjector.injectUserRepository(loginPasswordActivity, this.provideUserRepositoryProvider.get());
        LoginPasswordActivity_MembersInjector.injectPaymentRepository(loginPasswordActivity, this.providePaymentRepositoryProvider.get());
        LoginPasswordActivity_MembersInjector.injectPlansRepository(loginPasswordActivity, this.providePlansRepositoryProvider.get());
        LoginPasswordActivity_MembersInjector.injectProductsRepository(loginPasswordActivity, this.provideProductsRepositoryProvider.get());
        return loginPasswordActivity;
    }

    /**
     * Measurements storage and venue repository; on a fresh component that is 14 bindings, the 13
     * behind VenueRepository plus MeasurementsStorage.
     */
    private GPSService injectGPSService(GPSService gPSService) {
        GPSService_MembersInjector.injectMeasurementsStorage(gPSService, this.provideMeasurementsStorageProvider.get());
        GPSService_MembersInjector.injectVenueRepository(gPSService, this.provideVenueRepositoryProvider.get());
        return gPSService;
    }

    /**
     * After the base fields, the application and bookings repository, the pair most booking
     * screens receive.
     */
    private ResourceBookingConfirmationActivity injectResourceBookingConfirmationActivity(ResourceBookingConfirmationActivity resourceBookingConfirmationActivity) {
        GenericActivity_MembersInjector.injectOptixDb(resourceBookingConfirmationActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(resourceBookingConfirmationActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(resourceBookingConfirmationActivity, this.provideVenueRepositoryProvider.get());
        ResourceBookingConfirmationActivity_MembersInjector.injectApp(resourceBookingConfirmationActivity, this.providePrilatiaApplicationProvider.get());
        ResourceBookingConfirmationActivity_MembersInjector.injectBookingsRepository(resourceBookingConfirmationActivity, this.provideBookingRepositoryProvider.get());
        return resourceBookingConfirmationActivity;
    }

    /**
     * One of only two activities given TimeSource directly, the other being the booking edit
     * screen.
     */
    private BookingDetailActivity injectBookingDetailActivity(BookingDetailActivity bookingDetailActivity) {
        GenericActivity_MembersInjector.injectOptixDb(bookingDetailActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(bookingDetailActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(bookingDetailActivity, this.provideVenueRepositoryProvider.get());
        BookingDetailActivity_MembersInjector.injectApp(bookingDetailActivity, this.providePrilatiaApplicationProvider.get());
        BookingDetailActivity_MembersInjector.injectBookingsRepository(bookingDetailActivity, this.provideBookingRepositoryProvider.get());
        BookingDetailActivity_MembersInjector.injectVenueRepository(bookingDetailActivity, this.provideVenueRepositoryProvider.get());
        BookingDetailActivity_MembersInjector.injectTimeSource(bookingDetailActivity, this.provideTimeSourceProvider.get());
        return bookingDetailActivity;
    }

    /**
     * Same providers as the booking detail screen in a different order; since every provider is
     * cached, reordering these calls changes only which binding gets created first, not any
     * field's final value.
     */
    private BookingEditActivity injectBookingEditActivity(BookingEditActivity bookingEditActivity) {
        GenericActivity_MembersInjector.injectOptixDb(bookingEditActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(bookingEditActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(bookingEditActivity, this.provideVenueRepositoryProvider.get());
        BookingEditActivity_MembersInjector.injectBookingsRepository(bookingEditActivity, this.provideBookingRepositoryProvider.get());
        BookingEditActivity_MembersInjector.injectVenueRepository(bookingEditActivity, this.provideVenueRepositoryProvider.get());
        BookingEditActivity_MembersInjector.injectApp(bookingEditActivity, this.providePrilatiaApplicationProvider.get());
        BookingEditActivity_MembersInjector.injectTimeSource(bookingEditActivity, this.provideTimeSourceProvider.get());
        return bookingEditActivity;
    }

    /**
     * Bookings repository only; on a fresh component that resolves eight bindings: the repository,
     * the application, MemoryCache, VenueManager, preferences, ApolloClient, header-adding
     * OkHttpClient and AuthManager.
     */
    private BookingService injectBookingService(BookingService bookingService) {
        BookingService_MembersInjector.injectBookingRepository(bookingService, this.provideBookingRepositoryProvider.get());
        return bookingService;
    }

    /**
     * Receives the venue and user repositories after the base fields; TeamRepository is not set by
     * this helper.
     */
    private TeamProfileActivity injectTeamProfileActivity(TeamProfileActivity teamProfileActivity) {
        GenericActivity_MembersInjector.injectOptixDb(teamProfileActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(teamProfileActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(teamProfileActivity, this.provideVenueRepositoryProvider.get());
        TeamProfileActivity_MembersInjector.injectVenueRepository(teamProfileActivity, this.provideVenueRepositoryProvider.get());
        TeamProfileActivity_MembersInjector.injectUserRepository(teamProfileActivity, this.provideUserRepositoryProvider.get());
        return teamProfileActivity;
    }

    /**
     * Base fields only; the activity has no injector of its own in this class.
     */
    private AddressSearchActivity injectAddressSearchActivity(AddressSearchActivity addressSearchActivity) {
        GenericActivity_MembersInjector.injectOptixDb(addressSearchActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(addressSearchActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(addressSearchActivity, this.provideVenueRepositoryProvider.get());
        return addressSearchActivity;
    }

    /**
     * Team, payment and venue repositories after the base fields; the team one resolves TimeSource
     * and the memory cache as well.
     */
    private PaymentMethodsActivity injectPaymentMethodsActivity(PaymentMethodsActivity paymentMethodsActivity) {
        GenericActivity_MembersInjector.injectOptixDb(paymentMethodsActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(paymentMethodsActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(paymentMethodsActivity, this.provideVenueRepositoryProvider.get());
        PaymentMethodsActivity_MembersInjector.injectTeamRepository(paymentMethodsActivity, this.provideTeamRepositoryProvider.get());
        PaymentMethodsActivity_MembersInjector.injectPaymentRepository(paymentMethodsActivity, this.providePaymentRepositoryProvider.get());
        PaymentMethodsActivity_MembersInjector.injectVenueRepository(paymentMethodsActivity, this.provideVenueRepositoryProvider.get());
        return paymentMethodsActivity;
    }

    /**
     * Payment and venue repositories; the venue one is the same instance already set as a base
     * field.
     */
    private InvoicePaymentActivity injectInvoicePaymentActivity(InvoicePaymentActivity invoicePaymentActivity) {
        GenericActivity_MembersInjector.injectOptixDb(invoicePaymentActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(invoicePaymentActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(invoicePaymentActivity, this.provideVenueRepositoryProvider.get());
        InvoicePaymentActivity_MembersInjector.injectPaymentRepository(invoicePaymentActivity, this.providePaymentRepositoryProvider.get());
        InvoicePaymentActivity_MembersInjector.injectVenueRepository(invoicePaymentActivity, this.provideVenueRepositoryProvider.get());
        return invoicePaymentActivity;
    }

    /**
     * Like HomeActivity, this gets the ActiveBookingActivity pair between the base fields and its
     * own, then payment and team repositories.
     */
    private MainPaymentMethodsActivity injectMainPaymentMethodsActivity(MainPaymentMethodsActivity mainPaymentMethodsActivity) {
        GenericActivity_MembersInjector.injectOptixDb(mainPaymentMethodsActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(mainPaymentMethodsActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(mainPaymentMethodsActivity, this.provideVenueRepositoryProvider.get());
        ActiveBookingActivity_MembersInjector.injectBookingsRepository(mainPaymentMethodsActivity, this.provideBookingRepositoryProvider.get());
        ActiveBookingActivity_MembersInjector.injectApp(mainPaymentMethodsActivity, this.providePrilatiaApplicationProvider.get());
        MainPaymentMethodsActivity_MembersInjector.injectPaymentRepository(mainPaymentMethodsActivity, this.providePaymentRepositoryProvider.get());
        MainPaymentMethodsActivity_MembersInjector.injectTeamRepository(mainPaymentMethodsActivity, this.provideTeamRepositoryProvider.get());
        return mainPaymentMethodsActivity;
    }

    /**
     * A fragment with no base fields: feed, auth, user and venue bindings and the application,
     * written through injector methods with the shorter Repo names.
     */
    private FeedFragment injectFeedFragment(FeedFragment feedFragment) {
        FeedFragment_MembersInjector.injectFeedRepo(feedFragment, this.provideFeedRepositoryProvider.get());
        FeedFragment_MembersInjector.injectAuthManager(feedFragment, this.provideAuthManagerProvider.get());
        FeedFragment_MembersInjector.injectUserRepo(feedFragment, this.provideUserRepositoryProvider.get());
        FeedFragment_MembersInjector.injectVenueRepo(feedFragment, this.provideVenueRepositoryProvider.get());
        FeedFragment_MembersInjector.injectApp(feedFragment, this.providePrilatiaApplicationProvider.get());
        return feedFragment;
    }

    /**
     * TeamRepository only, after the base fields.
     */
    private TeamOverviewActivity injectTeamOverviewActivity(TeamOverviewActivity teamOverviewActivity) {
        GenericActivity_MembersInjector.injectOptixDb(teamOverviewActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(teamOverviewActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(teamOverviewActivity, this.provideVenueRepositoryProvider.get());
        TeamOverviewActivity_MembersInjector.injectTeamRepository(teamOverviewActivity, this.provideTeamRepositoryProvider.get());
        return teamOverviewActivity;
    }

    /**
     * Team and payment repositories; both are built over Retrofit and AuthManager, so the second
     * get() reuses objects the first created.
     */
    private TeamOverviewDetailActivity injectTeamOverviewDetailActivity(TeamOverviewDetailActivity teamOverviewDetailActivity) {
        GenericActivity_MembersInjector.injectOptixDb(teamOverviewDetailActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(teamOverviewDetailActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(teamOverviewDetailActivity, this.provideVenueRepositoryProvider.get());
        TeamOverviewDetailActivity_MembersInjector.injectTeamRepository(teamOverviewDetailActivity, this.provideTeamRepositoryProvider.get());
        TeamOverviewDetailActivity_MembersInjector.injectPaymentRepository(teamOverviewDetailActivity, this.providePaymentRepositoryProvider.get());
        return teamOverviewDetailActivity;
    }

    /**
     * TeamRepository only, after the base fields, like the other team screens.
     */
    private TeamAddUserActivity injectTeamAddUserActivity(TeamAddUserActivity teamAddUserActivity) {
        GenericActivity_MembersInjector.injectOptixDb(teamAddUserActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(teamAddUserActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(teamAddUserActivity, this.provideVenueRepositoryProvider.get());
        TeamAddUserActivity_MembersInjector.injectTeamRepository(teamAddUserActivity, this.provideTeamRepositoryProvider.get());
        return teamAddUserActivity;
    }

    /**
     * Same single team binding as the overview and add-user screens.
     */
    private TeamCreateDetailActivity injectTeamCreateDetailActivity(TeamCreateDetailActivity teamCreateDetailActivity) {
        GenericActivity_MembersInjector.injectOptixDb(teamCreateDetailActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(teamCreateDetailActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(teamCreateDetailActivity, this.provideVenueRepositoryProvider.get());
        TeamCreateDetailActivity_MembersInjector.injectTeamRepository(teamCreateDetailActivity, this.provideTeamRepositoryProvider.get());
        return teamCreateDetailActivity;
    }

    /**
     * TeamRepository after the base fields.
     */
    private TeamProfileFormActivity injectTeamProfileFormActivity(TeamProfileFormActivity teamProfileFormActivity) {
        GenericActivity_MembersInjector.injectOptixDb(teamProfileFormActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(teamProfileFormActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(teamProfileFormActivity, this.provideVenueRepositoryProvider.get());
        TeamProfileFormActivity_MembersInjector.injectTeamRepository(teamProfileFormActivity, this.provideTeamRepositoryProvider.get());
        return teamProfileFormActivity;
    }

    /**
     * Application and user repository after the base fields.
     */
    private PlanSelectionActivity injectPlanSelectionActivity(PlanSelectionActivity planSelectionActivity) {
        GenericActivity_MembersInjector.injectOptixDb(planSelectionActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(planSelectionActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(planSelectionActivity, this.provideVenueRepositoryProvider.get());
        PlanSelectionActivity_MembersInjector.injectApp(planSelectionActivity, this.providePrilatiaApplicationProvider.get());
        PlanSelectionActivity_MembersInjector.injectUserRepository(planSelectionActivity, this.provideUserRepositoryProvider.get());
        return planSelectionActivity;
    }

    /**
     * User and venue repositories, the application and AuthManager; the venue location selection
     * screen gets the same four in another order.
     */
    private VenueLocationProfileActivity injectVenueLocationProfileActivity(VenueLocationProfileActivity venueLocationProfileActivity) {
        GenericActivity_MembersInjector.injectOptixDb(venueLocationProfileActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(venueLocationProfileActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(venueLocationProfileActivity, this.provideVenueRepositoryProvider.get());
        VenueLocationProfileActivity_MembersInjector.injectUserRepository(venueLocationProfileActivity, this.provideUserRepositoryProvider.get());
        VenueLocationProfileActivity_MembersInjector.injectVenueRepository(venueLocationProfileActivity, this.provideVenueRepositoryProvider.get());
        VenueLocationProfileActivity_MembersInjector.injectApp(venueLocationProfileActivity, this.providePrilatiaApplicationProvider.get());
        VenueLocationProfileActivity_MembersInjector.injectAuthManager(venueLocationProfileActivity, this.provideAuthManagerProvider.get());
        return venueLocationProfileActivity;
    }

    /**
     * A service with only the user repository set.
     */
    private NotificationCheckInService injectNotificationCheckInService(NotificationCheckInService notificationCheckInService) {
        NotificationCheckInService_MembersInjector.injectUserRepository(notificationCheckInService, this.provideUserRepositoryProvider.get());
        return notificationCheckInService;
    }

    /**
     * Feed and venue repositories after the base fields; the feed one adds TimeSource and the
     * memory cache when first resolved.
     */
    private FeedDetailActivity injectFeedDetailActivity(FeedDetailActivity feedDetailActivity) {
        GenericActivity_MembersInjector.injectOptixDb(feedDetailActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(feedDetailActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(feedDetailActivity, this.provideVenueRepositoryProvider.get());
        FeedDetailActivity_MembersInjector.injectFeedRepository(feedDetailActivity, this.provideFeedRepositoryProvider.get());
        FeedDetailActivity_MembersInjector.injectVenueRepository(feedDetailActivity, this.provideVenueRepositoryProvider.get());
        return feedDetailActivity;
    }

    /**
     * A service, so no base fields; it gets the same five repositories as the login onboarding
     * screen.
     */
    private ActiveOnBoardingCheckService injectActiveOnBoardingCheckService(ActiveOnBoardingCheckService activeOnBoardingCheckService) {
        ActiveOnBoardingCheckService_MembersInjector.injectUserRepository(activeOnBoardingCheckService, this.provideUserRepositoryProvider.get());
        ActiveOnBoardingCheckService_MembersInjector.injectVenueRepository(activeOnBoardingCheckService, this.provideVenueRepositoryProvider.get());
        ActiveOnBoardingCheckService_MembersInjector.injectPaymentRepository(activeOnBoardingCheckService, this.providePaymentRepositoryProvider.get());
        ActiveOnBoardingCheckService_MembersInjector.injectPlansRepository(activeOnBoardingCheckService, this.providePlansRepositoryProvider.get());
        ActiveOnBoardingCheckService_MembersInjector.injectProductsRepository(activeOnBoardingCheckService, this.provideProductsRepositoryProvider.get());
        return activeOnBoardingCheckService;
    }

    /**
     * Application, AuthManager, venue and feed repositories after the base fields.
     */
    private CreatePostActivity injectCreatePostActivity(CreatePostActivity createPostActivity) {
        GenericActivity_MembersInjector.injectOptixDb(createPostActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(createPostActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(createPostActivity, this.provideVenueRepositoryProvider.get());
        CreatePostActivity_MembersInjector.injectApp(createPostActivity, this.providePrilatiaApplicationProvider.get());
        CreatePostActivity_MembersInjector.injectAuthManager(createPostActivity, this.provideAuthManagerProvider.get());
        CreatePostActivity_MembersInjector.injectVenueRepository(createPostActivity, this.provideVenueRepositoryProvider.get());
        CreatePostActivity_MembersInjector.injectFeedRepository(createPostActivity, this.provideFeedRepositoryProvider.get());
        return createPostActivity;
    }

    /**
     * The venue repository is set both as a base field and through the injectVenueRepo method;
     * both calls read the same cached provider.
     */
    private FeedLocationSelectionActivity injectFeedLocationSelectionActivity(FeedLocationSelectionActivity feedLocationSelectionActivity) {
        GenericActivity_MembersInjector.injectOptixDb(feedLocationSelectionActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(feedLocationSelectionActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(feedLocationSelectionActivity, this.provideVenueRepositoryProvider.get());
        FeedLocationSelectionActivity_MembersInjector.injectVenueRepo(feedLocationSelectionActivity, this.provideVenueRepositoryProvider.get());
        return feedLocationSelectionActivity;
    }

    /**
     * Application, bookings and user repositories after the base fields.
     */
    private MyBookingsActivity injectMyBookingsActivity(MyBookingsActivity myBookingsActivity) {
        GenericActivity_MembersInjector.injectOptixDb(myBookingsActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(myBookingsActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(myBookingsActivity, this.provideVenueRepositoryProvider.get());
        MyBookingsActivity_MembersInjector.injectApp(myBookingsActivity, this.providePrilatiaApplicationProvider.get());
        MyBookingsActivity_MembersInjector.injectBookingsRepository(myBookingsActivity, this.provideBookingRepositoryProvider.get());
        MyBookingsActivity_MembersInjector.injectUserRepository(myBookingsActivity, this.provideUserRepositoryProvider.get());
        return myBookingsActivity;
    }

    /**
     * The same four bindings ResourceListingFragment gets, here on top of the base fields.
     */
    private ResourceDetailsActivity injectResourceDetailsActivity(ResourceDetailsActivity resourceDetailsActivity) {
        GenericActivity_MembersInjector.injectOptixDb(resourceDetailsActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(resourceDetailsActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(resourceDetailsActivity, this.provideVenueRepositoryProvider.get());
        ResourceDetailsActivity_MembersInjector.injectVenueRepository(resourceDetailsActivity, this.provideVenueRepositoryProvider.get());
        ResourceDetailsActivity_MembersInjector.injectUserRepository(resourceDetailsActivity, this.provideUserRepositoryProvider.get());
        ResourceDetailsActivity_MembersInjector.injectBookingsRepository(resourceDetailsActivity, this.provideBookingRepositoryProvider.get());
        ResourceDetailsActivity_MembersInjector.injectApp(resourceDetailsActivity, this.providePrilatiaApplicationProvider.get());
        return resourceDetailsActivity;
    }

    /**
     * User repository only beyond the base fields.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity settingsActivity) {
        GenericActivity_MembersInjector.injectOptixDb(settingsActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(settingsActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(settingsActivity, this.provideVenueRepositoryProvider.get());
        SettingsActivity_MembersInjector.injectUserRepository(settingsActivity, this.provideUserRepositoryProvider.get());
        return settingsActivity;
    }

    /**
     * User and venue repositories; MyPrivateDetailActivity and UserProfileViewActivity get the
     * same pair.
     */
    private MyProfileActivity injectMyProfileActivity(MyProfileActivity myProfileActivity) {
        GenericActivity_MembersInjector.injectOptixDb(myProfileActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(myProfileActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(myProfileActivity, this.provideVenueRepositoryProvider.get());
        MyProfileActivity_MembersInjector.injectUserRepository(myProfileActivity, this.provideUserRepositoryProvider.get());
        MyProfileActivity_MembersInjector.injectVenueRepository(myProfileActivity, this.provideVenueRepositoryProvider.get());
        return myProfileActivity;
    }

    /**
     * Same user and venue pair as the profile screen.
     */
    private MyPrivateDetailActivity injectMyPrivateDetailActivity(MyPrivateDetailActivity myPrivateDetailActivity) {
        GenericActivity_MembersInjector.injectOptixDb(myPrivateDetailActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(myPrivateDetailActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(myPrivateDetailActivity, this.provideVenueRepositoryProvider.get());
        MyPrivateDetailActivity_MembersInjector.injectUserRepository(myPrivateDetailActivity, this.provideUserRepositoryProvider.get());
        MyPrivateDetailActivity_MembersInjector.injectVenueRepository(myPrivateDetailActivity, this.provideVenueRepositoryProvider.get());
        return myPrivateDetailActivity;
    }

    /**
     * User and venue repositories after the base fields.
     */
    private UserProfileViewActivity injectUserProfileViewActivity(UserProfileViewActivity userProfileViewActivity) {
        GenericActivity_MembersInjector.injectOptixDb(userProfileViewActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(userProfileViewActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(userProfileViewActivity, this.provideVenueRepositoryProvider.get());
        UserProfileViewActivity_MembersInjector.injectUserRepository(userProfileViewActivity, this.provideUserRepositoryProvider.get());
        UserProfileViewActivity_MembersInjector.injectVenueRepository(userProfileViewActivity, this.provideVenueRepositoryProvider.get());
        return userProfileViewActivity;
    }

    /**
     * A service given the user, venue and feed repositories and no base fields.
     */
    private FeedDetailSetUpService injectFeedDetailSetUpService(FeedDetailSetUpService feedDetailSetUpService) {
        FeedDetailSetUpService_MembersInjector.injectUserRepository(feedDetailSetUpService, this.provideUserRepositoryProvider.get());
        FeedDetailSetUpService_MembersInjector.injectVenueRepository(feedDetailSetUpService, this.provideVenueRepositoryProvider.get());
        FeedDetailSetUpService_MembersInjector.injectFeedRepository(feedDetailSetUpService, this.provideFeedRepositoryProvider.get());
        return feedDetailSetUpService;
    }

    /**
     * An activity whose helper sets no GenericActivity base fields, unlike most activity helpers
     * here; it gets the application and the user, venue and feed repositories.
     */
    private NotificationHandlerActivity injectNotificationHandlerActivity(NotificationHandlerActivity notificationHandlerActivity) {
        NotificationHandlerActivity_MembersInjector.injectApp(notificationHandlerActivity, this.providePrilatiaApplicationProvider.get());
        NotificationHandlerActivity_MembersInjector.injectUserRepository(notificationHandlerActivity, this.provideUserRepositoryProvider.get());
        NotificationHandlerActivity_MembersInjector.injectVenueRepository(notificationHandlerActivity, this.provideVenueRepositoryProvider.get());
        NotificationHandlerActivity_MembersInjector.injectFeedRepository(notificationHandlerActivity, this.provideFeedRepositoryProvider.get());
        return notificationHandlerActivity;
    }

    /**
     * User and venue repositories; most onboarding fragments below receive this same pair.
     */
    private UserDetailsOnboardingFragment injectUserDetailsOnboardingFragment(UserDetailsOnboardingFragment userDetailsOnboardingFragment) {
        UserDetailsOnboardingFragment_MembersInjector.injectUserRepository(userDetailsOnboardingFragment, this.provideUserRepositoryProvider.get());
        UserDetailsOnboardingFragment_MembersInjector.injectVenueRepository(userDetailsOnboardingFragment, this.provideVenueRepositoryProvider.get());
        return userDetailsOnboardingFragment;
    }

    /**
     * Bookings repository only; the bookings service helper makes the same single call.
     */
    private NotificationBookingExtendService injectNotificationBookingExtendService(NotificationBookingExtendService notificationBookingExtendService) {
        NotificationBookingExtendService_MembersInjector.injectBookingRepository(notificationBookingExtendService, this.provideBookingRepositoryProvider.get());
        return notificationBookingExtendService;
    }

    /**
     * Seven bindings, among them CanvasMemoryCache and AuthManager; by the time the venue
     * repository is resolved, both of those already exist, since its factory takes them.
     */
    private HomepageFragment injectHomepageFragment(HomepageFragment homepageFragment) {
        HomepageFragment_MembersInjector.injectLocationRepo(homepageFragment, this.provideLocationsRepositoryProvider.get());
        HomepageFragment_MembersInjector.injectBookingRepo(homepageFragment, this.provideBookingRepositoryProvider.get());
        HomepageFragment_MembersInjector.injectVenueRepo(homepageFragment, this.provideVenueRepositoryProvider.get());
        HomepageFragment_MembersInjector.injectUserRepo(homepageFragment, this.provideUserRepositoryProvider.get());
        HomepageFragment_MembersInjector.injectCanvasMemoryCache(homepageFragment, this.provideCanvasMemoryCacheProvider.get());
        HomepageFragment_MembersInjector.injectAuthManager(homepageFragment, this.provideAuthManagerProvider.get());
        HomepageFragment_MembersInjector.injectProductsRepository(homepageFragment, this.provideProductsRepositoryProvider.get());
        return homepageFragment;
    }

    /**
     * The same five repositories as the login screens, on a fragment with no base fields.
     */
    private MenuFragment injectMenuFragment(MenuFragment menuFragment) {
        MenuFragment_MembersInjector.injectVenueRepository(menuFragment, this.provideVenueRepositoryProvider.get());
        MenuFragment_MembersInjector.injectUserRepository(menuFragment, this.provideUserRepositoryProvider.get());
        MenuFragment_MembersInjector.injectPaymentRepository(menuFragment, this.providePaymentRepositoryProvider.get());
        MenuFragment_MembersInjector.injectPlansRepository(menuFragment, this.providePlansRepositoryProvider.get());
        MenuFragment_MembersInjector.injectProductsRepository(menuFragment, this.provideProductsRepositoryProvider.get());
        return menuFragment;
    }

    /**
     * Connect and venue repositories; the connect one is the instance the directory and chat view
     * models also wrap.
     */
    private ConnectFragment injectConnectFragment(ConnectFragment connectFragment) {
        ConnectFragment_MembersInjector.injectConnectRepo(connectFragment, this.provideConnectRepositoryProvider.get());
        ConnectFragment_MembersInjector.injectVenueRepo(connectFragment, this.provideVenueRepositoryProvider.get());
        return connectFragment;
    }

    /**
     * TeamRepository after the base fields.
     */
    private TeamDirectoryActivity injectTeamDirectoryActivity(TeamDirectoryActivity teamDirectoryActivity) {
        GenericActivity_MembersInjector.injectOptixDb(teamDirectoryActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(teamDirectoryActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(teamDirectoryActivity, this.provideVenueRepositoryProvider.get());
        TeamDirectoryActivity_MembersInjector.injectTeamRepository(teamDirectoryActivity, this.provideTeamRepositoryProvider.get());
        return teamDirectoryActivity;
    }

    /**
     * Team and user repositories after the base fields.
     */
    private FlexSearchActivity injectFlexSearchActivity(FlexSearchActivity flexSearchActivity) {
        GenericActivity_MembersInjector.injectOptixDb(flexSearchActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(flexSearchActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(flexSearchActivity, this.provideVenueRepositoryProvider.get());
        FlexSearchActivity_MembersInjector.injectTeamRepository(flexSearchActivity, this.provideTeamRepositoryProvider.get());
        FlexSearchActivity_MembersInjector.injectUserRepository(flexSearchActivity, this.provideUserRepositoryProvider.get());
        return flexSearchActivity;
    }

    /**
     * Team and payment repositories on a service, with no base fields.
     */
    private UnverifiedPaymentService injectUnverifiedPaymentService(UnverifiedPaymentService unverifiedPaymentService) {
        UnverifiedPaymentService_MembersInjector.injectTeamRepository(unverifiedPaymentService, this.provideTeamRepositoryProvider.get());
        UnverifiedPaymentService_MembersInjector.injectPaymentRepository(unverifiedPaymentService, this.providePaymentRepositoryProvider.get());
        return unverifiedPaymentService;
    }

    /**
     * Venue, user, AuthManager and the application, the same four bindings as the venue location
     * profile screen.
     */
    private VenueLocationSelectionActivity injectVenueLocationSelectionActivity(VenueLocationSelectionActivity venueLocationSelectionActivity) {
        GenericActivity_MembersInjector.injectOptixDb(venueLocationSelectionActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(venueLocationSelectionActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(venueLocationSelectionActivity, this.provideVenueRepositoryProvider.get());
        VenueLocationSelectionActivity_MembersInjector.injectVenueRepository(venueLocationSelectionActivity, this.provideVenueRepositoryProvider.get());
        VenueLocationSelectionActivity_MembersInjector.injectUserRepository(venueLocationSelectionActivity, this.provideUserRepositoryProvider.get());
        VenueLocationSelectionActivity_MembersInjector.injectAuthManager(venueLocationSelectionActivity, this.provideAuthManagerProvider.get());
        VenueLocationSelectionActivity_MembersInjector.injectApp(venueLocationSelectionActivity, this.providePrilatiaApplicationProvider.get());
        return venueLocationSelectionActivity;
    }

    /**
     * Venue and bookings repositories and the application; the more-filter and time-slot filter
     * fragments get the same three.
     */
    private BookingTimeFilterFragment injectBookingTimeFilterFragment(BookingTimeFilterFragment bookingTimeFilterFragment) {
        BookingTimeFilterFragment_MembersInjector.injectVenueRepository(bookingTimeFilterFragment, this.provideVenueRepositoryProvider.get());
        BookingTimeFilterFragment_MembersInjector.injectBookingsRepository(bookingTimeFilterFragment, this.provideBookingRepositoryProvider.get());
        BookingTimeFilterFragment_MembersInjector.injectApp(bookingTimeFilterFragment, this.providePrilatiaApplicationProvider.get());
        return bookingTimeFilterFragment;
    }

    /**
     * Same three bindings as the time filter fragment.
     */
    private BookingMoreFilterFragment injectBookingMoreFilterFragment(BookingMoreFilterFragment bookingMoreFilterFragment) {
        BookingMoreFilterFragment_MembersInjector.injectVenueRepository(bookingMoreFilterFragment, this.provideVenueRepositoryProvider.get());
        BookingMoreFilterFragment_MembersInjector.injectBookingsRepository(bookingMoreFilterFragment, this.provideBookingRepositoryProvider.get());
        BookingMoreFilterFragment_MembersInjector.injectApp(bookingMoreFilterFragment, this.providePrilatiaApplicationProvider.get());
        return bookingMoreFilterFragment;
    }

    /**
     * Venue and user repositories on a service.
     */
    private WorkspacesFilterSyncService injectWorkspacesFilterSyncService(WorkspacesFilterSyncService workspacesFilterSyncService) {
        WorkspacesFilterSyncService_MembersInjector.injectVenueRepository(workspacesFilterSyncService, this.provideVenueRepositoryProvider.get());
        WorkspacesFilterSyncService_MembersInjector.injectUserRepository(workspacesFilterSyncService, this.provideUserRepositoryProvider.get());
        return workspacesFilterSyncService;
    }

    /**
     * Venue and bookings repositories; DeepLinkService gets the same two plus the user repository.
     */
    private EmailDeepLinkService injectEmailDeepLinkService(EmailDeepLinkService emailDeepLinkService) {
        EmailDeepLinkService_MembersInjector.injectVenueRepository(emailDeepLinkService, this.provideVenueRepositoryProvider.get());
        EmailDeepLinkService_MembersInjector.injectBookingsRepository(emailDeepLinkService, this.provideBookingRepositoryProvider.get());
        return emailDeepLinkService;
    }

    /**
     * Feed repository after the base fields.
     */
    private FeedLikeActivity injectFeedLikeActivity(FeedLikeActivity feedLikeActivity) {
        GenericActivity_MembersInjector.injectOptixDb(feedLikeActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(feedLikeActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(feedLikeActivity, this.provideVenueRepositoryProvider.get());
        FeedLikeActivity_MembersInjector.injectFeedRepository(feedLikeActivity, this.provideFeedRepositoryProvider.get());
        return feedLikeActivity;
    }

    /**
     * Venue repository only; on a fresh component that alone resolves the 13 bindings behind it.
     */
    private NotificationHandlerService injectNotificationHandlerService(NotificationHandlerService notificationHandlerService) {
        NotificationHandlerService_MembersInjector.injectVenueRepository(notificationHandlerService, this.provideVenueRepositoryProvider.get());
        return notificationHandlerService;
    }

    /**
     * Connect and venue repositories, the same pair ConnectFragment gets.
     */
    private PresenceFilterFragment injectPresenceFilterFragment(PresenceFilterFragment presenceFilterFragment) {
        PresenceFilterFragment_MembersInjector.injectConnectRepository(presenceFilterFragment, this.provideConnectRepositoryProvider.get());
        PresenceFilterFragment_MembersInjector.injectVenueRepository(presenceFilterFragment, this.provideVenueRepositoryProvider.get());
        return presenceFilterFragment;
    }

    /**
     * User and connect repositories; between them they resolve every network-side binding except
     * Picasso and ImageLoader.
     */
    private SkillsFilterFragment injectSkillsFilterFragment(SkillsFilterFragment skillsFilterFragment) {
        SkillsFilterFragment_MembersInjector.injectUserRepository(skillsFilterFragment, this.provideUserRepositoryProvider.get());
        SkillsFilterFragment_MembersInjector.injectConnectRepository(skillsFilterFragment, this.provideConnectRepositoryProvider.get());
        return skillsFilterFragment;
    }

    /**
     * Venue repository set twice, as a base field and through injectVenueRepo, both from the same
     * cached provider.
     */
    private OAuthLoginWebviewActivity injectOAuthLoginWebviewActivity(OAuthLoginWebviewActivity oAuthLoginWebviewActivity) {
        GenericActivity_MembersInjector.injectOptixDb(oAuthLoginWebviewActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(oAuthLoginWebviewActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(oAuthLoginWebviewActivity, this.provideVenueRepositoryProvider.get());
        OAuthLoginWebviewActivity_MembersInjector.injectVenueRepo(oAuthLoginWebviewActivity, this.provideVenueRepositoryProvider.get());
        return oAuthLoginWebviewActivity;
    }

    /**
     * Canvas memory cache and venue repository after the base fields.
     */
    private CanvasWebViewActivity injectCanvasWebViewActivity(CanvasWebViewActivity canvasWebViewActivity) {
        GenericActivity_MembersInjector.injectOptixDb(canvasWebViewActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(canvasWebViewActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(canvasWebViewActivity, this.provideVenueRepositoryProvider.get());
        CanvasWebViewActivity_MembersInjector.injectCanvasMemoryCache(canvasWebViewActivity, this.provideCanvasMemoryCacheProvider.get());
        CanvasWebViewActivity_MembersInjector.injectVenueRepository(canvasWebViewActivity, this.provideVenueRepositoryProvider.get());
        return canvasWebViewActivity;
    }

    /**
     * Feed and venue repositories on a service, with no base fields.
     */
    private FeedListDownloaderService injectFeedListDownloaderService(FeedListDownloaderService feedListDownloaderService) {
        FeedListDownloaderService_MembersInjector.injectFeedRepository(feedListDownloaderService, this.provideFeedRepositoryProvider.get());
        FeedListDownloaderService_MembersInjector.injectVenueRepository(feedListDownloaderService, this.provideVenueRepositoryProvider.get());
        return feedListDownloaderService;
    }

    /**
     * Same five repositories as the login onboarding screen.
     */
    private LoginSsoActivity injectLoginSsoActivity(LoginSsoActivity loginSsoActivity) {
        GenericActivity_MembersInjector.injectOptixDb(loginSsoActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(loginSsoActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(loginSsoActivity, this.provideVenueRepositoryProvider.get());
        LoginSsoActivity_MembersInjector.injectVenueRepository(loginSsoActivity, this.provideVenueRepositoryProvider.get());
        LoginSsoActivity_MembersInjector.injectUserRepository(loginSsoActivity, this.provideUserRepositoryProvider.get());
        LoginSsoActivity_MembersInjector.injectPaymentRepository(loginSsoActivity, this.providePaymentRepositoryProvider.get());
        LoginSsoActivity_MembersInjector.injectPlansRepository(loginSsoActivity, this.providePlansRepositoryProvider.get());
        LoginSsoActivity_MembersInjector.injectProductsRepository(loginSsoActivity, this.provideProductsRepositoryProvider.get());
        return loginSsoActivity;
    }

    /**
     * Same five repositories and order as the first SSO screen.
     */
    private LoginSsoV2Activity injectLoginSsoV2Activity(LoginSsoV2Activity loginSsoV2Activity) {
        GenericActivity_MembersInjector.injectOptixDb(loginSsoV2Activity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(loginSsoV2Activity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(loginSsoV2Activity, this.provideVenueRepositoryProvider.get());
        LoginSsoV2Activity_MembersInjector.injectVenueRepository(loginSsoV2Activity, this.provideVenueRepositoryProvider.get());
        LoginSsoV2Activity_MembersInjector.injectUserRepository(loginSsoV2Activity, this.provideUserRepositoryProvider.get());
        LoginSsoV2Activity_MembersInjector.injectPaymentRepository(loginSsoV2Activity, this.providePaymentRepositoryProvider.get());
        LoginSsoV2Activity_MembersInjector.injectPlansRepository(loginSsoV2Activity, this.providePlansRepositoryProvider.get());
        LoginSsoV2Activity_MembersInjector.injectProductsRepository(loginSsoV2Activity, this.provideProductsRepositoryProvider.get());
        return loginSsoV2Activity;
    }

    /**
     * User and venue repositories on a service.
     */
    private AgreeToCustomTermsService injectAgreeToCustomTermsService(AgreeToCustomTermsService agreeToCustomTermsService) {
        AgreeToCustomTermsService_MembersInjector.injectUserRepository(agreeToCustomTermsService, this.provideUserRepositoryProvider.get());
        AgreeToCustomTermsService_MembersInjector.injectVenueRepository(agreeToCustomTermsService, this.provideVenueRepositoryProvider.get());
        return agreeToCustomTermsService;
    }

    /**
     * Resolving the venue repository on the first line already creates the CanvasMemoryCache the
     * second line reads, since the venue factory takes that provider.
     */
    private CanvasTabFragment injectCanvasTabFragment(CanvasTabFragment canvasTabFragment) {
        CanvasTabFragment_MembersInjector.injectVenueRepo(canvasTabFragment, this.provideVenueRepositoryProvider.get());
        CanvasTabFragment_MembersInjector.injectCanvasMemoryCache(canvasTabFragment, this.provideCanvasMemoryCacheProvider.get());
        return canvasTabFragment;
    }

    /**
     * User and payment repositories and the application on a fragment with no base fields.
     */
    private InvoiceListFragment injectInvoiceListFragment(InvoiceListFragment invoiceListFragment) {
        InvoiceListFragment_MembersInjector.injectUserRepository(invoiceListFragment, this.provideUserRepositoryProvider.get());
        InvoiceListFragment_MembersInjector.injectPaymentRepository(invoiceListFragment, this.providePaymentRepositoryProvider.get());
        InvoiceListFragment_MembersInjector.injectApp(invoiceListFragment, this.providePrilatiaApplicationProvider.get());
        return invoiceListFragment;
    }

    /**
     * Payment and venue repositories after the base fields.
     */
    private InvoiceDetailActivity injectInvoiceDetailActivity(InvoiceDetailActivity invoiceDetailActivity) {
        GenericActivity_MembersInjector.injectOptixDb(invoiceDetailActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(invoiceDetailActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(invoiceDetailActivity, this.provideVenueRepositoryProvider.get());
        InvoiceDetailActivity_MembersInjector.injectPaymentRepository(invoiceDetailActivity, this.providePaymentRepositoryProvider.get());
        InvoiceDetailActivity_MembersInjector.injectVenueRepository(invoiceDetailActivity, this.provideVenueRepositoryProvider.get());
        return invoiceDetailActivity;
    }

    /**
     * User repository and the application after the base fields.
     */
    private SearchInviteesActivity injectSearchInviteesActivity(SearchInviteesActivity searchInviteesActivity) {
        GenericActivity_MembersInjector.injectOptixDb(searchInviteesActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(searchInviteesActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(searchInviteesActivity, this.provideVenueRepositoryProvider.get());
        SearchInviteesActivity_MembersInjector.injectUserRepository(searchInviteesActivity, this.provideUserRepositoryProvider.get());
        SearchInviteesActivity_MembersInjector.injectApp(searchInviteesActivity, this.providePrilatiaApplicationProvider.get());
        return searchInviteesActivity;
    }

    /**
     * User repository only on a service.
     */
    private MemberStatusCheckService injectMemberStatusCheckService(MemberStatusCheckService memberStatusCheckService) {
        MemberStatusCheckService_MembersInjector.injectUserRepository(memberStatusCheckService, this.provideUserRepositoryProvider.get());
        return memberStatusCheckService;
    }

    /**
     * Only the application beyond the base fields.
     */
    private SearchCityActivity injectSearchCityActivity(SearchCityActivity searchCityActivity) {
        GenericActivity_MembersInjector.injectOptixDb(searchCityActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(searchCityActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(searchCityActivity, this.provideVenueRepositoryProvider.get());
        SearchCityActivity_MembersInjector.injectApp(searchCityActivity, this.providePrilatiaApplicationProvider.get());
        return searchCityActivity;
    }

    /**
     * User repository after the base fields.
     */
    private OnboardingNotificationActivity injectOnboardingNotificationActivity(OnboardingNotificationActivity onboardingNotificationActivity) {
        GenericActivity_MembersInjector.injectOptixDb(onboardingNotificationActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(onboardingNotificationActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(onboardingNotificationActivity, this.provideVenueRepositoryProvider.get());
        OnboardingNotificationActivity_MembersInjector.injectUserRepository(onboardingNotificationActivity, this.provideUserRepositoryProvider.get());
        return onboardingNotificationActivity;
    }

    /**
     * The same five repositories as the login screens, passed in another order; order does not
     * change which instance each field receives.
     */
    private OnboardingContainerActivity injectOnboardingContainerActivity(OnboardingContainerActivity onboardingContainerActivity) {
        GenericActivity_MembersInjector.injectOptixDb(onboardingContainerActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(onboardingContainerActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(onboardingContainerActivity, this.provideVenueRepositoryProvider.get());
        OnboardingContainerActivity_MembersInjector.injectVenueRepository(onboardingContainerActivity, this.provideVenueRepositoryProvider.get());
        OnboardingContainerActivity_MembersInjector.injectPaymentRepository(onboardingContainerActivity, this.providePaymentRepositoryProvider.get());
        OnboardingContainerActivity_MembersInjector.injectUserRepository(onboardingContainerActivity, this.provideUserRepositoryProvider.get());
        OnboardingContainerActivity_MembersInjector.injectPlansRepository(onboardingContainerActivity, this.providePlansRepositoryProvider.get());
        OnboardingContainerActivity_MembersInjector.injectProductsRepository(onboardingContainerActivity, this.provideProductsRepositoryProvider.get());
        return onboardingContainerActivity;
    }

    /**
     * User and venue repositories, the common pair for onboarding fragments.
     */
    private MultilineOnboardingFragment injectMultilineOnboardingFragment(MultilineOnboardingFragment multilineOnboardingFragment) {
        MultilineOnboardingFragment_MembersInjector.injectUserRepository(multilineOnboardingFragment, this.provideUserRepositoryProvider.get());
        MultilineOnboardingFragment_MembersInjector.injectVenueRepository(multilineOnboardingFragment, this.provideVenueRepositoryProvider.get());
        return multilineOnboardingFragment;
    }

    /**
     * Same user and venue pair as the multiline onboarding fragment.
     */
    private MultiSelectionOnboardingFragment injectMultiSelectionOnboardingFragment(MultiSelectionOnboardingFragment multiSelectionOnboardingFragment) {
        MultiSelectionOnboardingFragment_MembersInjector.injectUserRepository(multiSelectionOnboardingFragment, this.provideUserRepositoryProvider.get());
        MultiSelectionOnboardingFragment_MembersInjector.injectVenueRepository(multiSelectionOnboardingFragment, this.provideVenueRepositoryProvider.get());
        return multiSelectionOnboardingFragment;
    }

    /**
     * User and venue repositories.
     */
    private SingleSelectionOnboardingFragment injectSingleSelectionOnboardingFragment(SingleSelectionOnboardingFragment singleSelectionOnboardingFragment) {
        SingleSelectionOnboardingFragment_MembersInjector.injectUserRepository(singleSelectionOnboardingFragment, this.provideUserRepositoryProvider.get());
        SingleSelectionOnboardingFragment_MembersInjector.injectVenueRepository(singleSelectionOnboardingFragment, this.provideVenueRepositoryProvider.get());
        return singleSelectionOnboardingFragment;
    }

    /**
     * User and venue repositories.
     */
    private ProfileImageOnboardingFragment injectProfileImageOnboardingFragment(ProfileImageOnboardingFragment profileImageOnboardingFragment) {
        ProfileImageOnboardingFragment_MembersInjector.injectUserRepository(profileImageOnboardingFragment, this.provideUserRepositoryProvider.get());
        ProfileImageOnboardingFragment_MembersInjector.injectVenueRepository(profileImageOnboardingFragment, this.provideVenueRepositoryProvider.get());
        return profileImageOnboardingFragment;
    }

    /**
     * User and venue repositories.
     */
    private WelcomePrivateDetailOnboardingFragment injectWelcomePrivateDetailOnboardingFragment(WelcomePrivateDetailOnboardingFragment welcomePrivateDetailOnboardingFragment) {
        WelcomePrivateDetailOnboardingFragment_MembersInjector.injectUserRepository(welcomePrivateDetailOnboardingFragment, this.provideUserRepositoryProvider.get());
        WelcomePrivateDetailOnboardingFragment_MembersInjector.injectVenueRepository(welcomePrivateDetailOnboardingFragment, this.provideVenueRepositoryProvider.get());
        return welcomePrivateDetailOnboardingFragment;
    }

    /**
     * The only onboarding fragment here given TeamRepository, alongside the application and the
     * user and venue repositories.
     */
    private SkillsOnboardingFragment injectSkillsOnboardingFragment(SkillsOnboardingFragment skillsOnboardingFragment) {
        SkillsOnboardingFragment_MembersInjector.injectApp(skillsOnboardingFragment, this.providePrilatiaApplicationProvider.get());
        SkillsOnboardingFragment_MembersInjector.injectUserRepository(skillsOnboardingFragment, this.provideUserRepositoryProvider.get());
        SkillsOnboardingFragment_MembersInjector.injectVenueRepository(skillsOnboardingFragment, this.provideVenueRepositoryProvider.get());
        SkillsOnboardingFragment_MembersInjector.injectTeamRepository(skillsOnboardingFragment, this.provideTeamRepositoryProvider.get());
        return skillsOnboardingFragment;
    }

    /**
     * Payment and venue repositories, without the user repository most onboarding fragments get.
     */
    private PaymentMethodOnboardingFragment injectPaymentMethodOnboardingFragment(PaymentMethodOnboardingFragment paymentMethodOnboardingFragment) {
        PaymentMethodOnboardingFragment_MembersInjector.injectPaymentRepository(paymentMethodOnboardingFragment, this.providePaymentRepositoryProvider.get());
        PaymentMethodOnboardingFragment_MembersInjector.injectVenueRepository(paymentMethodOnboardingFragment, this.provideVenueRepositoryProvider.get());
        return paymentMethodOnboardingFragment;
    }

    /**
     * Same five repositories as the onboarding container activity, in the same order.
     */
    private OnboardingSectionsOverviewActivity injectOnboardingSectionsOverviewActivity(OnboardingSectionsOverviewActivity onboardingSectionsOverviewActivity) {
        GenericActivity_MembersInjector.injectOptixDb(onboardingSectionsOverviewActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(onboardingSectionsOverviewActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(onboardingSectionsOverviewActivity, this.provideVenueRepositoryProvider.get());
        OnboardingSectionsOverviewActivity_MembersInjector.injectVenueRepository(onboardingSectionsOverviewActivity, this.provideVenueRepositoryProvider.get());
        OnboardingSectionsOverviewActivity_MembersInjector.injectPaymentRepository(onboardingSectionsOverviewActivity, this.providePaymentRepositoryProvider.get());
        OnboardingSectionsOverviewActivity_MembersInjector.injectUserRepository(onboardingSectionsOverviewActivity, this.provideUserRepositoryProvider.get());
        OnboardingSectionsOverviewActivity_MembersInjector.injectPlansRepository(onboardingSectionsOverviewActivity, this.providePlansRepositoryProvider.get());
        OnboardingSectionsOverviewActivity_MembersInjector.injectProductsRepository(onboardingSectionsOverviewActivity, this.provideProductsRepositoryProvider.get());
        return onboardingSectionsOverviewActivity;
    }

    /**
     * Same five repositories as the login screens after the base fields.
     */
    private RequestAccessActivity injectRequestAccessActivity(RequestAccessActivity requestAccessActivity) {
        GenericActivity_MembersInjector.injectOptixDb(requestAccessActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(requestAccessActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(requestAccessActivity, this.provideVenueRepositoryProvider.get());
        RequestAccessActivity_MembersInjector.injectVenueRepository(requestAccessActivity, this.provideVenueRepositoryProvider.get());
        RequestAccessActivity_MembersInjector.injectUserRepository(requestAccessActivity, this.provideUserRepositoryProvider.get());
        RequestAccessActivity_MembersInjector.injectPaymentRepository(requestAccessActivity, this.providePaymentRepositoryProvider.get());
        RequestAccessActivity_MembersInjector.injectPlansRepository(requestAccessActivity, this.providePlansRepositoryProvider.get());
        RequestAccessActivity_MembersInjector.injectProductsRepository(requestAccessActivity, this.provideProductsRepositoryProvider.get());
        return requestAccessActivity;
    }

    /**
     * Base fields only; its public inject exists even though the activity has no injector of its
     * own in this class.
     */
    private OnboardingWelcomeActivity injectOnboardingWelcomeActivity(OnboardingWelcomeActivity onboardingWelcomeActivity) {
        GenericActivity_MembersInjector.injectOptixDb(onboardingWelcomeActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(onboardingWelcomeActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(onboardingWelcomeActivity, this.provideVenueRepositoryProvider.get());
        return onboardingWelcomeActivity;
    }

    /**
     * Plans repository after the base fields.
     */
    private OnboardingActivatingAccountActivity injectOnboardingActivatingAccountActivity(OnboardingActivatingAccountActivity onboardingActivatingAccountActivity) {
        GenericActivity_MembersInjector.injectOptixDb(onboardingActivatingAccountActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(onboardingActivatingAccountActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(onboardingActivatingAccountActivity, this.provideVenueRepositoryProvider.get());
        OnboardingActivatingAccountActivity_MembersInjector.injectPlansRepository(onboardingActivatingAccountActivity, this.providePlansRepositoryProvider.get());
        return onboardingActivatingAccountActivity;
    }

    /**
     * Bookings repository after the base fields; the custom recurrence screen gets the same.
     */
    private RecurrenceSelectionActivity injectRecurrenceSelectionActivity(RecurrenceSelectionActivity recurrenceSelectionActivity) {
        GenericActivity_MembersInjector.injectOptixDb(recurrenceSelectionActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(recurrenceSelectionActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(recurrenceSelectionActivity, this.provideVenueRepositoryProvider.get());
        RecurrenceSelectionActivity_MembersInjector.injectBookingsRepository(recurrenceSelectionActivity, this.provideBookingRepositoryProvider.get());
        return recurrenceSelectionActivity;
    }

    /**
     * Same single bookings binding as the recurrence selection screen.
     */
    private RecurrenceCustomActivity injectRecurrenceCustomActivity(RecurrenceCustomActivity recurrenceCustomActivity) {
        GenericActivity_MembersInjector.injectOptixDb(recurrenceCustomActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(recurrenceCustomActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(recurrenceCustomActivity, this.provideVenueRepositoryProvider.get());
        RecurrenceCustomActivity_MembersInjector.injectBookingsRepository(recurrenceCustomActivity, this.provideBookingRepositoryProvider.get());
        return recurrenceCustomActivity;
    }

    /**
     * Venue and products repositories after the base fields.
     */
    private ProductsHomeActivity injectProductsHomeActivity(ProductsHomeActivity productsHomeActivity) {
        GenericActivity_MembersInjector.injectOptixDb(productsHomeActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(productsHomeActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(productsHomeActivity, this.provideVenueRepositoryProvider.get());
        ProductsHomeActivity_MembersInjector.injectVenueRepository(productsHomeActivity, this.provideVenueRepositoryProvider.get());
        ProductsHomeActivity_MembersInjector.injectProductsRepository(productsHomeActivity, this.provideProductsRepositoryProvider.get());
        return productsHomeActivity;
    }

    /**
     * Application, products and venue repositories after the base fields.
     */
    private ProductsCollectionActivity injectProductsCollectionActivity(ProductsCollectionActivity productsCollectionActivity) {
        GenericActivity_MembersInjector.injectOptixDb(productsCollectionActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(productsCollectionActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(productsCollectionActivity, this.provideVenueRepositoryProvider.get());
        ProductsCollectionActivity_MembersInjector.injectApp(productsCollectionActivity, this.providePrilatiaApplicationProvider.get());
        ProductsCollectionActivity_MembersInjector.injectProductsRepository(productsCollectionActivity, this.provideProductsRepositoryProvider.get());
        ProductsCollectionActivity_MembersInjector.injectVenueRepository(productsCollectionActivity, this.provideVenueRepositoryProvider.get());
        return productsCollectionActivity;
    }

    /**
     * Application and products, user and venue repositories after the base fields.
     */
    private ProductBuyActivity injectProductBuyActivity(ProductBuyActivity productBuyActivity) {
        GenericActivity_MembersInjector.injectOptixDb(productBuyActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(productBuyActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(productBuyActivity, this.provideVenueRepositoryProvider.get());
        ProductBuyActivity_MembersInjector.injectApp(productBuyActivity, this.providePrilatiaApplicationProvider.get());
        ProductBuyActivity_MembersInjector.injectProductsRepository(productBuyActivity, this.provideProductsRepositoryProvider.get());
        ProductBuyActivity_MembersInjector.injectUserRepository(productBuyActivity, this.provideUserRepositoryProvider.get());
        ProductBuyActivity_MembersInjector.injectVenueRepository(productBuyActivity, this.provideVenueRepositoryProvider.get());
        return productBuyActivity;
    }

    /**
     * Application, products and user repositories after the base fields.
     */
    private ProductsMyPurchasesActivity injectProductsMyPurchasesActivity(ProductsMyPurchasesActivity productsMyPurchasesActivity) {
        GenericActivity_MembersInjector.injectOptixDb(productsMyPurchasesActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(productsMyPurchasesActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(productsMyPurchasesActivity, this.provideVenueRepositoryProvider.get());
        ProductsMyPurchasesActivity_MembersInjector.injectApp(productsMyPurchasesActivity, this.providePrilatiaApplicationProvider.get());
        ProductsMyPurchasesActivity_MembersInjector.injectProductsRepository(productsMyPurchasesActivity, this.provideProductsRepositoryProvider.get());
        ProductsMyPurchasesActivity_MembersInjector.injectUserRepository(productsMyPurchasesActivity, this.provideUserRepositoryProvider.get());
        return productsMyPurchasesActivity;
    }

    /**
     * Only the application beyond the base fields.
     */
    private ProductsPurchaseDetailActivity injectProductsPurchaseDetailActivity(ProductsPurchaseDetailActivity productsPurchaseDetailActivity) {
        GenericActivity_MembersInjector.injectOptixDb(productsPurchaseDetailActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(productsPurchaseDetailActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(productsPurchaseDetailActivity, this.provideVenueRepositoryProvider.get());
        ProductsPurchaseDetailActivity_MembersInjector.injectApp(productsPurchaseDetailActivity, this.providePrilatiaApplicationProvider.get());
        return productsPurchaseDetailActivity;
    }

    /**
     * One of only two helpers that read the resource-assignments provider, so this call may be its
     * first get().
     */
    private ResourceAssignmentsActivity injectResourceAssignmentsActivity(ResourceAssignmentsActivity resourceAssignmentsActivity) {
        GenericActivity_MembersInjector.injectOptixDb(resourceAssignmentsActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(resourceAssignmentsActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(resourceAssignmentsActivity, this.provideVenueRepositoryProvider.get());
        ResourceAssignmentsActivity_MembersInjector.injectAssignmentsRepository(resourceAssignmentsActivity, this.provideResourceAssignmentsRepositoryProvider.get());
        return resourceAssignmentsActivity;
    }

    /**
     * Resource-assignments repository plus the venue repository, the latter through
     * injectVenueRepo.
     */
    private ResourceAssignmentDetailActivity injectResourceAssignmentDetailActivity(ResourceAssignmentDetailActivity resourceAssignmentDetailActivity) {
        GenericActivity_MembersInjector.injectOptixDb(resourceAssignmentDetailActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(resourceAssignmentDetailActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(resourceAssignmentDetailActivity, this.provideVenueRepositoryProvider.get());
        ResourceAssignmentDetailActivity_MembersInjector.injectAssignmentsRepository(resourceAssignmentDetailActivity, this.provideResourceAssignmentsRepositoryProvider.get());
        ResourceAssignmentDetailActivity_MembersInjector.injectVenueRepo(resourceAssignmentDetailActivity, this.provideVenueRepositoryProvider.get());
        return resourceAssignmentDetailActivity;
    }

    /**
     * Bookings and venue repositories and the application after the base fields.
     */
    private ResourceTypeListActivity injectResourceTypeListActivity(ResourceTypeListActivity resourceTypeListActivity) {
        GenericActivity_MembersInjector.injectOptixDb(resourceTypeListActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(resourceTypeListActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(resourceTypeListActivity, this.provideVenueRepositoryProvider.get());
        ResourceTypeListActivity_MembersInjector.injectBookingsRepository(resourceTypeListActivity, this.provideBookingRepositoryProvider.get());
        ResourceTypeListActivity_MembersInjector.injectVenueRepository(resourceTypeListActivity, this.provideVenueRepositoryProvider.get());
        ResourceTypeListActivity_MembersInjector.injectApp(resourceTypeListActivity, this.providePrilatiaApplicationProvider.get());
        return resourceTypeListActivity;
    }

    /**
     * Venue and bookings repositories and the application, matching the other two booking filter
     * fragments.
     */
    private BookingTimeSlotFilterFragment injectBookingTimeSlotFilterFragment(BookingTimeSlotFilterFragment bookingTimeSlotFilterFragment) {
        BookingTimeSlotFilterFragment_MembersInjector.injectVenueRepository(bookingTimeSlotFilterFragment, this.provideVenueRepositoryProvider.get());
        BookingTimeSlotFilterFragment_MembersInjector.injectBookingsRepository(bookingTimeSlotFilterFragment, this.provideBookingRepositoryProvider.get());
        BookingTimeSlotFilterFragment_MembersInjector.injectApp(bookingTimeSlotFilterFragment, this.providePrilatiaApplicationProvider.get());
        return bookingTimeSlotFilterFragment;
    }

    /**
     * Venue, bookings and user repositories, the user one through injectUserRepo.
     */
    private MultiResourceSelectionActivity injectMultiResourceSelectionActivity(MultiResourceSelectionActivity multiResourceSelectionActivity) {
        GenericActivity_MembersInjector.injectOptixDb(multiResourceSelectionActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(multiResourceSelectionActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(multiResourceSelectionActivity, this.provideVenueRepositoryProvider.get());
        MultiResourceSelectionActivity_MembersInjector.injectVenueRepository(multiResourceSelectionActivity, this.provideVenueRepositoryProvider.get());
        MultiResourceSelectionActivity_MembersInjector.injectBookingRepository(multiResourceSelectionActivity, this.provideBookingRepositoryProvider.get());
        MultiResourceSelectionActivity_MembersInjector.injectUserRepo(multiResourceSelectionActivity, this.provideUserRepositoryProvider.get());
        return multiResourceSelectionActivity;
    }

    /**
     * Venue repository through the activity's own injector as well as the base field.
     */
    private WorkspaceSelectorActivity injectWorkspaceSelectorActivity(WorkspaceSelectorActivity workspaceSelectorActivity) {
        GenericActivity_MembersInjector.injectOptixDb(workspaceSelectorActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(workspaceSelectorActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(workspaceSelectorActivity, this.provideVenueRepositoryProvider.get());
        WorkspaceSelectorActivity_MembersInjector.injectVenueRepository(workspaceSelectorActivity, this.provideVenueRepositoryProvider.get());
        return workspaceSelectorActivity;
    }

    /**
     * User, venue and bookings repositories on a service.
     */
    private BookingDetailSetUpService injectBookingDetailSetUpService(BookingDetailSetUpService bookingDetailSetUpService) {
        BookingDetailSetUpService_MembersInjector.injectUserRepository(bookingDetailSetUpService, this.provideUserRepositoryProvider.get());
        BookingDetailSetUpService_MembersInjector.injectVenueRepository(bookingDetailSetUpService, this.provideVenueRepositoryProvider.get());
        BookingDetailSetUpService_MembersInjector.injectBookingRepository(bookingDetailSetUpService, this.provideBookingRepositoryProvider.get());
        return bookingDetailSetUpService;
    }

    /**
     * Venue, user and connect repositories after the base fields.
     */
    private ChatActivity injectChatActivity(ChatActivity chatActivity) {
        GenericActivity_MembersInjector.injectOptixDb(chatActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(chatActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(chatActivity, this.provideVenueRepositoryProvider.get());
        ChatActivity_MembersInjector.injectVenueRepository(chatActivity, this.provideVenueRepositoryProvider.get());
        ChatActivity_MembersInjector.injectUserRepository(chatActivity, this.provideUserRepositoryProvider.get());
        ChatActivity_MembersInjector.injectConnectRepository(chatActivity, this.provideConnectRepositoryProvider.get());
        // Connect repository only on a service.
        return chatActivity;
    }

    private ConnectService injectConnectService(ConnectService connectService) {
        ConnectService_MembersInjector.injectConnectRepository(connectService, this.provideConnectRepositoryProvider.get());
        return connectService;
    }

    /**
     * The fragment's only injected field is a view model built fresh by getDirectoryListViewModel,
     * not a cached binding.
     */
    private DirectoryListFragment injectDirectoryListFragment(DirectoryListFragment directoryListFragment) {
        DirectoryListFragment_MembersInjector.injectViewModel(directoryListFragment, getDirectoryListViewModel());
        return directoryListFragment;
    }

    /**
     * Also receives a new view model per call over the shared ConnectRepository.
     */
    private ChatConversationsListFragment injectChatConversationsListFragment(ChatConversationsListFragment chatConversationsListFragment) {
        ChatConversationsListFragment_MembersInjector.injectViewModel(chatConversationsListFragment, getChatConversationsViewModel());
        return chatConversationsListFragment;
    }

    /**
     * Venue and plans repositories and the application after the base fields.
     */
    private AllowanceWalletsActivity injectAllowanceWalletsActivity(AllowanceWalletsActivity allowanceWalletsActivity) {
        GenericActivity_MembersInjector.injectOptixDb(allowanceWalletsActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(allowanceWalletsActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(allowanceWalletsActivity, this.provideVenueRepositoryProvider.get());
        AllowanceWalletsActivity_MembersInjector.injectVenueRepository(allowanceWalletsActivity, this.provideVenueRepositoryProvider.get());
        AllowanceWalletsActivity_MembersInjector.injectPlansRepository(allowanceWalletsActivity, this.providePlansRepositoryProvider.get());
        AllowanceWalletsActivity_MembersInjector.injectApp(allowanceWalletsActivity, this.providePrilatiaApplicationProvider.get());
        return allowanceWalletsActivity;
    }

    /**
     * Plans and user repositories and the application on a fragment with no base fields.
     */
    private MyPlansFragment injectMyPlansFragment(MyPlansFragment myPlansFragment) {
        MyPlansFragment_MembersInjector.injectPlansRepository(myPlansFragment, this.providePlansRepositoryProvider.get());
        MyPlansFragment_MembersInjector.injectUserRepository(myPlansFragment, this.provideUserRepositoryProvider.get());
        MyPlansFragment_MembersInjector.injectApp(myPlansFragment, this.providePrilatiaApplicationProvider.get());
        return myPlansFragment;
    }

    /**
     * Base fields only; the plan detail fragment gets its repositories separately.
     */
    private PlanDetailActivity injectPlanDetailActivity(PlanDetailActivity planDetailActivity) {
        GenericActivity_MembersInjector.injectOptixDb(planDetailActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(planDetailActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(planDetailActivity, this.provideVenueRepositoryProvider.get());
        return planDetailActivity;
    }

    /**
     * Plans and products repositories after the base fields.
     */
    private PlanSaleSelectionActivity injectPlanSaleSelectionActivity(PlanSaleSelectionActivity planSaleSelectionActivity) {
        GenericActivity_MembersInjector.injectOptixDb(planSaleSelectionActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(planSaleSelectionActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(planSaleSelectionActivity, this.provideVenueRepositoryProvider.get());
        PlanSaleSelectionActivity_MembersInjector.injectPlansRepository(planSaleSelectionActivity, this.providePlansRepositoryProvider.get());
        PlanSaleSelectionActivity_MembersInjector.injectProductsRepository(planSaleSelectionActivity, this.provideProductsRepositoryProvider.get());
        return planSaleSelectionActivity;
    }

    /**
     * Same five repositories as the allowance payment confirmation screen, in the same order.
     */
    private PlanPaymentConfirmationActivity injectPlanPaymentConfirmationActivity(PlanPaymentConfirmationActivity planPaymentConfirmationActivity) {
        GenericActivity_MembersInjector.injectOptixDb(planPaymentConfirmationActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(planPaymentConfirmationActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(planPaymentConfirmationActivity, this.provideVenueRepositoryProvider.get());
        PlanPaymentConfirmationActivity_MembersInjector.injectVenueRepository(planPaymentConfirmationActivity, this.provideVenueRepositoryProvider.get());
        PlanPaymentConfirmationActivity_MembersInjector.injectUserRepository(planPaymentConfirmationActivity, this.provideUserRepositoryProvider.get());
        PlanPaymentConfirmationActivity_MembersInjector.injectPaymentRepository(planPaymentConfirmationActivity, this.providePaymentRepositoryProvider.get());
        PlanPaymentConfirmationActivity_MembersInjector.injectPlansRepository(planPaymentConfirmationActivity, this.providePlansRepositoryProvider.get());
        PlanPaymentConfirmationActivity_MembersInjector.injectProductsRepository(planPaymentConfirmationActivity, this.provideProductsRepositoryProvider.get());
        return planPaymentConfirmationActivity;
    }

    /**
     * Venue and products repositories on a fragment.
     */
    private MyPassesFragment injectMyPassesFragment(MyPassesFragment myPassesFragment) {
        MyPassesFragment_MembersInjector.injectVenueRepository(myPassesFragment, this.provideVenueRepositoryProvider.get());
        MyPassesFragment_MembersInjector.injectProductsRepository(myPassesFragment, this.provideProductsRepositoryProvider.get());
        return myPassesFragment;
    }

    /**
     * Same five repositories as the plan payment confirmation screen.
     */
    private AllowancePaymentConfirmationActivity injectAllowancePaymentConfirmationActivity(AllowancePaymentConfirmationActivity allowancePaymentConfirmationActivity) {
        GenericActivity_MembersInjector.injectOptixDb(allowancePaymentConfirmationActivity, this.provideOptixDatabaseProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(allowancePaymentConfirmationActivity, this.providePersistenceUtilsProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(allowancePaymentConfirmationActivity, this.provideVenueRepositoryProvider.get());
        AllowancePaymentConfirmationActivity_MembersInjector.injectVenueRepository(allowancePaymentConfirmationActivity, this.provideVenueRepositoryProvider.get());
        AllowancePaymentConfirmationActivity_MembersInjector.injectUserRepository(allowancePaymentConfirmationActivity, this.provideUserRepositoryProvider.get());
        AllowancePaymentConfirmationActivity_MembersInjector.injectPaymentRepository(allowancePaymentConfirmationActivity, this.providePaymentRepositoryProvider.get());
        AllowancePaymentConfirmationActivity_MembersInjector.injectPlansRepository(allowancePaymentConfirmationActivity, this.providePlansRepositoryProvider.get());
        AllowancePaymentConfirmationActivity_MembersInjector.injectProductsRepository(allowancePaymentConfirmationActivity, this.provideProductsRepositoryProvider.get());
        return allowancePaymentConfirmationActivity;
    }

    /**
     * The five login-screen repositories on a fragment, with no base fields.
     */
    private PlanOnboardingFragment injectPlanOnboardingFragment(PlanOnboardingFragment planOnboardingFragment) {
        PlanOnboardingFragment_MembersInjector.injectVenueRepository(planOnboardingFragment, this.provideVenueRepositoryProvider.get());
        PlanOnboardingFragment_MembersInjector.injectUserRepository(planOnboardingFragment, this.provideUserRepositoryProvider.get());
        PlanOnboardingFragment_MembersInjector.injectPaymentRepository(planOnboardingFragment, this.providePaymentRepositoryProvider.get());
        PlanOnboardingFragment_MembersInjector.injectPlansRepository(planOnboardingFragment, this.providePlansRepositoryProvider.get());
        PlanOnboardingFragment_MembersInjector.injectProductsRepository(planOnboardingFragment, this.provideProductsRepositoryProvider.get());
        return planOnboardingFragment;
    }

    /**
     * User, venue and plans repositories on a fragment.
     */
    private PlanDetailFragment injectPlanDetailFragment(PlanDetailFragment planDetailFragment) {
        PlanDetailFragment_MembersInjector.injectUserRepository(planDetailFragment, this.provideUserRepositoryProvider.get());
        PlanDetailFragment_MembersInjector.injectVenueRepository(planDetailFragment, this.provideVenueRepositoryProvider.get());
        PlanDetailFragment_MembersInjector.injectPlansRepository(planDetailFragment, this.providePlansRepositoryProvider.get());
        return planDetailFragment;
    }

    /**
     * Only the application; no repository is resolved by this call.
     */
    private ProductDetailOnboardingFragment injectProductDetailOnboardingFragment(ProductDetailOnboardingFragment productDetailOnboardingFragment) {
        ProductDetailOnboardingFragment_MembersInjector.injectApp(productDetailOnboardingFragment, this.providePrilatiaApplicationProvider.get());
        return productDetailOnboardingFragment;
    }

    /**
     * User repository only on a service.
     */
    private PlanAccountListService injectPlanAccountListService(PlanAccountListService planAccountListService) {
        PlanAccountListService_MembersInjector.injectUserRepository(planAccountListService, this.provideUserRepositoryProvider.get());
        return planAccountListService;
    }

    /**
     * User repository only on a service.
     */
    private UpdateDeviceInfoService injectUpdateDeviceInfoService(UpdateDeviceInfoService updateDeviceInfoService) {
        UpdateDeviceInfoService_MembersInjector.injectUserRepository(updateDeviceInfoService, this.provideUserRepositoryProvider.get());
        return updateDeviceInfoService;
    }

    /**
     * Venue, bookings and user repositories; the email deep-link service gets the first two only.
     */
    private DeepLinkService injectDeepLinkService(DeepLinkService deepLinkService) {
        DeepLinkService_MembersInjector.injectVenueRepository(deepLinkService, this.provideVenueRepositoryProvider.get());
        DeepLinkService_MembersInjector.injectBookingsRepository(deepLinkService, this.provideBookingRepositoryProvider.get());
        DeepLinkService_MembersInjector.injectUserRepository(deepLinkService, this.provideUserRepositoryProvider.get());
        return deepLinkService;
    }

    /**
     * Collects the four modules for the component. Only AppModule must be supplied; the other
     * three are created with their no-argument constructors in build() when left unset.
     */
    public static final class Builder {
        /**
         * Stays null until appModule() is called; build() refuses to proceed without it.
         */
        private AppModule appModule;

        /**
         * Null means build() will construct a default DataModule.
         */
        private DataModule dataModule;

        /**
         * Null means build() will construct a default NetworkModule.
         */
        private NetworkModule networkModule;

        /**
         * Null means build() will construct a default PersistenceModule.
         */
        private PersistenceModule persistenceModule;

        /**
         * Private, so builders come only from DaggerAppComponent.builder().
         */
        private Builder() {
        }

        /**
         * checkNotNull throws NullPointerException on null, so a bad argument fails here rather
         * than in build(); returns this for chaining, and a second call replaces the first module.
         */
        public Builder appModule(AppModule appModuleParam) {
            this.appModule = Preconditions.checkNotNull(appModuleParam);
            return this;
        }

        /**
         * Rejects null the same way; passing a module replaces the default build() would otherwise
         * create.
         */
        public Builder persistenceModule(PersistenceModule persistenceModuleParam) {
            this.persistenceModule = Preconditions.checkNotNull(persistenceModuleParam);
            return this;
        }

        /**
         * Rejects null; an unset network module is replaced by a default one in build().
         */
        public Builder networkModule(NetworkModule networkModuleParam) {
            this.networkModule = Preconditions.checkNotNull(networkModuleParam);
            return this;
        }

        /**
         * Rejects null; an unset data module is replaced by a default one in build().
         */
        public Builder dataModule(DataModule dataModuleParam) {
            this.dataModule = Preconditions.checkNotNull(dataModuleParam);
            return this;
        }

        /**
         * Defaults are written back into the builder's fields, so calling build() again reuses the
         * same module objects; each component still keeps its own provider caches, so any sharing
         * between components comes only from what those module objects return.
         */
        public AppComponent build() {
            // Throws IllegalStateException when appModule() was never called, before any default
            // is created.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            // Default persistence module when none was set.
            if (this.persistenceModule == null) {
                this.persistenceModule = new PersistenceModule();
            }
            // Default network module when none was set.
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            // Default data module when none was set.
            if (this.dataModule == null) {
                this.dataModule = new DataModule();
            }
            // Arguments follow the constructor's order (app, persistence, network, data), not the
            // order the fields are declared in.
            return new DaggerAppComponent(this.appModule, this.persistenceModule, this.networkModule, this.dataModule);
        }
    }
}
