/*
 * Fills the @Inject fields of a RecurrenceCustomActivity from Dagger providers. The three fields
 * inherited from GenericActivity are set through GenericActivity_MembersInjector, and then the
 * activity's own bookingsRepository is set. Each injectMembers call asks every provider for a
 * value, so whether the activity gets shared or fresh objects depends on how the providers are
 * scoped.
 */
package prilatia.net.optixapp.features.bookings.activity;

import dagger.MembersInjector;
import javax.inject.Provider;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class RecurrenceCustomActivity_MembersInjector implements MembersInjector<RecurrenceCustomActivity> {
  /**
   * The providers are held in base-class-first order, matching the order in which injectMembers
   * uses them.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  public RecurrenceCustomActivity_MembersInjector(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<BookingsRepository> bookingsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
  }

  /**
   * Static factory that takes the same four providers, in the same order, as the constructor.
   */
  public static MembersInjector<RecurrenceCustomActivity> create(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<BookingsRepository> bookingsRepositoryProvider) {
    return new RecurrenceCustomActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, bookingsRepositoryProvider);
  }

  @Override
  public void injectMembers(RecurrenceCustomActivity instance) {
    // The base class's fields are filled before the subclass's own field.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    RecurrenceCustomActivity_MembersInjector.injectBookingsRepository(instance, bookingsRepositoryProvider.get());
  }

  /**
   * Writes the field directly, which works because a Kotlin lateinit property exposes its backing
   * field with the property's visibility.
   */
  public static void injectBookingsRepository(RecurrenceCustomActivity instance, BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }
}
