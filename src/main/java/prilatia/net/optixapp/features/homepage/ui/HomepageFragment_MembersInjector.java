/*
 * Copies seven dependencies into a HomepageFragment's fields for dependency injection. The
 * constructor keeps one provider per field. injectMembers calls get() on each provider once and
 * passes the result to the matching static setter, which assigns the fragment's field directly.
 * The static setters can also be called on their own to set a single field. Whether repeated get()
 * calls return the same object depends on how each binding is scoped, not on this class.
 */
package prilatia.net.optixapp.features.homepage.ui;

import dagger.MembersInjector;
import javax.inject.Provider;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.features.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.geolocation.LocationRepository;

public final class HomepageFragment_MembersInjector implements MembersInjector<HomepageFragment> {
  private final Provider<LocationRepository> locationRepoProvider;

  private final Provider<BookingsRepository> bookingRepoProvider;

  private final Provider<VenueRepository> venueRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<CanvasMemoryCache> canvasMemoryCacheProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  /**
   * Only stores the providers and fetches nothing; the first get() call happens in injectMembers.
   */
  public HomepageFragment_MembersInjector(Provider<LocationRepository> locationRepoProvider, Provider<BookingsRepository> bookingRepoProvider, Provider<VenueRepository> venueRepoProvider, Provider<UserRepository> userRepoProvider, Provider<CanvasMemoryCache> canvasMemoryCacheProvider, Provider<AuthManager> authManagerProvider, Provider<ProductsRepository> productsRepositoryProvider) {
    this.locationRepoProvider = locationRepoProvider;
    this.bookingRepoProvider = bookingRepoProvider;
    this.venueRepoProvider = venueRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.canvasMemoryCacheProvider = canvasMemoryCacheProvider;
    this.authManagerProvider = authManagerProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor, and returns the injector typed
   * as the MembersInjector interface.
   */
  public static MembersInjector<HomepageFragment> create(Provider<LocationRepository> locationRepoProvider, Provider<BookingsRepository> bookingRepoProvider, Provider<VenueRepository> venueRepoProvider, Provider<UserRepository> userRepoProvider, Provider<CanvasMemoryCache> canvasMemoryCacheProvider, Provider<AuthManager> authManagerProvider, Provider<ProductsRepository> productsRepositoryProvider) {
    return new HomepageFragment_MembersInjector(locationRepoProvider, bookingRepoProvider, venueRepoProvider, userRepoProvider, canvasMemoryCacheProvider, authManagerProvider, productsRepositoryProvider);
  }

  @Override
  public void injectMembers(HomepageFragment instance) {
    // The setters run in declaration order, location first and products last. Each one overwrites
    // whatever its field already held, so injecting the same fragment twice replaces all seven
    // values with fresh get() results.
    HomepageFragment_MembersInjector.injectLocationRepo(instance, locationRepoProvider.get());
    HomepageFragment_MembersInjector.injectBookingRepo(instance, bookingRepoProvider.get());
    HomepageFragment_MembersInjector.injectVenueRepo(instance, venueRepoProvider.get());
    HomepageFragment_MembersInjector.injectUserRepo(instance, userRepoProvider.get());
    HomepageFragment_MembersInjector.injectCanvasMemoryCache(instance, canvasMemoryCacheProvider.get());
    HomepageFragment_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    HomepageFragment_MembersInjector.injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  /**
   * Writes straight into the fragment's field, so that field cannot be private; the same holds for
   * every setter below.
   */
  public static void injectLocationRepo(HomepageFragment instance, LocationRepository locationRepo) {
    instance.locationRepo = locationRepo;
  }

  public static void injectBookingRepo(HomepageFragment instance, BookingsRepository bookingRepo) {
    instance.bookingRepo = bookingRepo;
  }

  public static void injectVenueRepo(HomepageFragment instance, VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }

  public static void injectUserRepo(HomepageFragment instance, UserRepository userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectCanvasMemoryCache(HomepageFragment instance, CanvasMemoryCache canvasMemoryCache) {
    instance.canvasMemoryCache = canvasMemoryCache;
  }

  public static void injectAuthManager(HomepageFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectProductsRepository(HomepageFragment instance, ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}
