/*
 * Supplies a MultiResourceSelectionActivity from five providers. The database, persistence helper
 * and venue repository go in through GenericActivity's setters, and the venue, booking and user
 * repositories through this class's own. injectMembers pulls a fresh value from each provider and
 * passes it to the matching static setter, which assigns the field directly. The bookings
 * repository lands in a field with the singular name bookingRepository.
 */
package prilatia.net.optixapp.features.bookings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class MultiResourceSelectionActivity_MembersInjector implements MembersInjector<MultiResourceSelectionActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingRepositoryProvider;

  private final Provider<UserRepository> userRepoProvider;

  /**
   * Stores the providers without calling them; a null provider only fails later, when
   * injectMembers calls get() on it.
   */
  public MultiResourceSelectionActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider,
      Provider<UserRepository> userRepoProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.userRepoProvider = userRepoProvider;
  }

  public static MembersInjector<MultiResourceSelectionActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider,
      Provider<UserRepository> userRepoProvider) {
    return new MultiResourceSelectionActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, bookingRepositoryProvider, userRepoProvider);
  }

  /**
   * Unlike the other activity injectors, no PrilatiaApplication is injected here.
   */
  @Override
  public void injectMembers(MultiResourceSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // venueRepositoryProvider is read a second time for this class's own setter, so each injection
    // asks it for a VenueRepository twice.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingRepository(instance, bookingRepositoryProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
  }

  public static void injectVenueRepository(MultiResourceSelectionActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  /**
   * The parameter and field use the singular name bookingRepository, so this activity's code
   * refers to the repository by that name rather than bookingsRepository.
   */
  public static void injectBookingRepository(MultiResourceSelectionActivity instance,
      BookingsRepository bookingRepository) {
    instance.bookingRepository = bookingRepository;
  }

  /**
   * Like the other setters, a bare assignment with no null check, so a provider that yields null
   * leaves userRepo null.
   */
  public static void injectUserRepo(MultiResourceSelectionActivity instance,
      UserRepository userRepo) {
    instance.userRepo = userRepo;
  }
}
