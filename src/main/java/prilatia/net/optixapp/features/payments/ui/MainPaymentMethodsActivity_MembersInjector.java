/*
 * Fills the injectable fields of a MainPaymentMethodsActivity; the activity starts this through
 * the application component's inject call in onCreate. injectMembers first sets the fields handled
 * by GenericActivity_MembersInjector (database, persistence helper, venue repository). Next come
 * those handled by ActiveBookingActivity_MembersInjector (bookings repository, application
 * object). Last come the activity's own payment and team repositories. The activity builds its
 * view model from those two repositories right after injection, so both must be set by the time
 * injectMembers returns.
 */
package prilatia.net.optixapp.features.payments.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.teamRepository.TeamRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.features.bookings.active.ActiveBookingActivity_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class MainPaymentMethodsActivity_MembersInjector implements MembersInjector<MainPaymentMethodsActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  /**
   * Supplies the application object that is passed to
   * ActiveBookingActivity_MembersInjector.injectApp.
   */
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  /**
   * Holds the seven providers without calling them. Instances are requested only inside
   * injectMembers, once per field and per injection.
   */
  public MainPaymentMethodsActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  /**
   * Static factory that forwards the seven providers to the constructor in the same order. Callers
   * must keep that order, since several parameters differ only by type.
   */
  public static MembersInjector<MainPaymentMethodsActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    return new MainPaymentMethodsActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, bookingsRepositoryProvider, appProvider, paymentRepositoryProvider, teamRepositoryProvider);
  }

  @Override
  public void injectMembers(MainPaymentMethodsActivity instance) {
    // Order runs from the GenericActivity_MembersInjector fields, through the
    // ActiveBookingActivity_MembersInjector fields, to this activity's own fields. Each get() call
    // follows the provider's own scoping rules.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectApp(instance, appProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
  }

  /**
   * Public and static, so other injectors can call it too. It writes the activity's
   * package-visible field directly and stores whatever it is given, null included.
   */
  public static void injectPaymentRepository(MainPaymentMethodsActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  /**
   * Sets the repository that onCreate passes, with the payment repository, to
   * MainPaymentMethodsViewModel.
   */
  public static void injectTeamRepository(MainPaymentMethodsActivity instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }
}
