/*
 * Fills the dependency fields of a HomeActivity from twelve javax.inject providers that the
 * constructor stores without calling. injectMembers hands the activity first to the static
 * injectors of GenericActivity_MembersInjector and ActiveBookingActivity_MembersInjector, then to
 * the static injectors of this class, each of which writes one field directly. No provider is
 * asked for a value until injectMembers runs, so each field receives whatever its provider returns
 * at that moment. The static injectors can also be called on their own to set a single field
 * without going through the providers.
 */
package prilatia.net.optixapp.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.connectRepository.ConnectRepository;
import prilatia.net.optixapp.api.feedRepository.FeedRepository;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.features.bookings.active.ActiveBookingActivity_MembersInjector;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ConnectRepository> connectRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  public HomeActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    // Providers are kept as given with no null check, so a null provider only shows up as a
    // NullPointerException when injectMembers calls its get().
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
    this.connectRepositoryProvider = connectRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    // Arguments are passed by position, so their order must match the constructor's parameter list
    // exactly; create and the constructor declare the same order.
    return new HomeActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, bookingsRepositoryProvider, appProvider, connectRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, feedRepositoryProvider, locationRepositoryProvider, productsRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Fields handled by the GenericActivity and ActiveBookingActivity injectors are written before
    // HomeActivity's own. Every get() is a separate request made here, and if one throws, every
    // assignment after it is skipped and those fields stay unset.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    // appProvider is asked again below for HomeActivity's own app field, so two get() calls are
    // made. Whether both fields end up holding one object depends on how that provider is scoped.
    ActiveBookingActivity_MembersInjector.injectApp(instance, appProvider.get());
    injectConnectRepository(instance, connectRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    // bookingsRepositoryProvider was already asked once for the ActiveBookingActivity field, and
    // venueRepositoryProvider on the next line was already asked once for the GenericActivity
    // field. Each field receives the result of its own get() call.
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  /**
   * Each static injector below is a bare field assignment with no null check, so passing null
   * clears the field. The target field must be visible from this package for the assignment to
   * compile.
   */
  public static void injectConnectRepository(HomeActivity instance,
      ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }

  public static void injectApp(HomeActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectUserRepository(HomeActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectBookingsRepository(HomeActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectVenueRepository(HomeActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectPaymentRepository(HomeActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(HomeActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectFeedRepository(HomeActivity instance, FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }

  public static void injectLocationRepository(HomeActivity instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectProductsRepository(HomeActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}
