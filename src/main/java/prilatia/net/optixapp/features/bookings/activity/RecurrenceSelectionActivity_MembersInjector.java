/*
 * Injects a RecurrenceSelectionActivity from four Dagger providers. It fills the OptixDb,
 * PersistenceUtil and VenueRepository fields that GenericActivity declares by delegating to that
 * class's injector, and then assigns the activity's bookingsRepository field. A provider is
 * queried once for each injectMembers call, so injecting two activities makes two requests to each
 * provider.
 */
package prilatia.net.optixapp.features.bookings.activity;

import dagger.MembersInjector;
import javax.inject.Provider;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class RecurrenceSelectionActivity_MembersInjector implements MembersInjector<RecurrenceSelectionActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * The only provider for a field that the activity itself declares. The other three serve
   * inherited fields.
   */
  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  public RecurrenceSelectionActivity_MembersInjector(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<BookingsRepository> bookingsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
  }

  /**
   * Builds the injector from providers given in the same order as the constructor parameters.
   */
  public static MembersInjector<RecurrenceSelectionActivity> create(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<BookingsRepository> bookingsRepositoryProvider) {
    return new RecurrenceSelectionActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, bookingsRepositoryProvider);
  }

  @Override
  public void injectMembers(RecurrenceSelectionActivity instance) {
    // Inherited fields are set first through GenericActivity_MembersInjector, then the activity's
    // own field.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    RecurrenceSelectionActivity_MembersInjector.injectBookingsRepository(instance, bookingsRepositoryProvider.get());
  }

  /**
   * A direct field write, so the activity's bookingsRepository must be visible from this package.
   */
  public static void injectBookingsRepository(RecurrenceSelectionActivity instance, BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }
}
