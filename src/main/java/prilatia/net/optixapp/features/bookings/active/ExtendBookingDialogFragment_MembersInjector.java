/*
 * Fills the two dependency fields of an ExtendBookingDialogFragment from Dagger providers. The
 * static create method builds the injector, and injectMembers takes one value from each provider
 * and passes it to the matching static setter, which assigns the fragment's field directly.
 */
package prilatia.net.optixapp.features.bookings.active;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;

public final class ExtendBookingDialogFragment_MembersInjector implements MembersInjector<ExtendBookingDialogFragment> {
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  public ExtendBookingDialogFragment_MembersInjector(Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    this.appProvider = appProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
  }

  public static MembersInjector<ExtendBookingDialogFragment> create(
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    return new ExtendBookingDialogFragment_MembersInjector(appProvider, bookingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ExtendBookingDialogFragment instance) {
    injectApp(instance, appProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's field must be visible within this package and
   * cannot be private.
   */
  public static void injectApp(ExtendBookingDialogFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectBookingsRepository(ExtendBookingDialogFragment instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }
}
