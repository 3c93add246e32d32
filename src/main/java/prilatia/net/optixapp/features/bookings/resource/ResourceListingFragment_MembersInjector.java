/*
 * Fills a ResourceListingFragment's venue, user and bookings repository fields and its app field
 * from four Dagger providers. The providers are kept by the constructor or by create and are not
 * asked for anything until injectMembers runs. That method calls get on each provider once and
 * hands the result to a static setter. The setters can also be called on their own to set a single
 * field.
 */
package prilatia.net.optixapp.features.bookings.resource;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class ResourceListingFragment_MembersInjector implements MembersInjector<ResourceListingFragment> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public ResourceListingFragment_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<ResourceListingFragment> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new ResourceListingFragment_MembersInjector(venueRepositoryProvider, userRepositoryProvider, bookingsRepositoryProvider, appProvider);
  }

  /**
   * Fields are filled in the order venue, user, bookings, then app; if a provider throws, the
   * exception stops the chain and every later field stays unset.
   */
  @Override
  public void injectMembers(ResourceListingFragment instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must be reachable from this package; a
   * private field would not compile here.
   */
  public static void injectVenueRepository(ResourceListingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(ResourceListingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectBookingsRepository(ResourceListingFragment instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectApp(ResourceListingFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
