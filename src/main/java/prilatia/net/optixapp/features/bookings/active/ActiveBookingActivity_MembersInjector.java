/*
 * Fills the dependency fields of an ActiveBookingActivity through Dagger's MembersInjector
 * contract. The constructor, or create, keeps one Provider per dependency, and injectMembers asks
 * each provider for a value and writes it into the activity. The three fields declared on
 * GenericActivity go through GenericActivity_MembersInjector's static setters. The two fields the
 * activity declares itself go through the static setters further down.
 */
package prilatia.net.optixapp.features.bookings.active;

import dagger.MembersInjector;
import javax.inject.Provider;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * Nothing is resolved when the injector is built; each provider is read only inside injectMembers,
 * once per call.
 */
public final class ActiveBookingActivity_MembersInjector implements MembersInjector<ActiveBookingActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public ActiveBookingActivity_MembersInjector(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<BookingsRepository> bookingsRepositoryProvider, Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<ActiveBookingActivity> create(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<BookingsRepository> bookingsRepositoryProvider, Provider<PrilatiaApplication> appProvider) {
    return new ActiveBookingActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, bookingsRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(ActiveBookingActivity instance) {
    // Fields inherited from GenericActivity are set before the ones the activity declares. Each
    // value is whatever its provider hands out at the moment of this call.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectApp(instance, appProvider.get());
  }

  /**
   * Writes the field directly, so bookingsRepository on ActiveBookingActivity has to stay visible
   * to this package; the same holds for app in injectApp.
   */
  public static void injectBookingsRepository(ActiveBookingActivity instance, BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectApp(ActiveBookingActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
