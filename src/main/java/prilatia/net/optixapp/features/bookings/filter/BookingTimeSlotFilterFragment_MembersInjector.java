/*
 * Gives a BookingTimeSlotFilterFragment its venue repository, bookings repository and application
 * object through Dagger's MembersInjector contract. The three Providers are kept from
 * construction, and injectMembers pulls one value from each and writes it into the matching field
 * of the fragment. Because the assignment is direct, Java requires those fields to be visible from
 * this package rather than private.
 */
package prilatia.net.optixapp.features.bookings.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class BookingTimeSlotFilterFragment_MembersInjector implements MembersInjector<BookingTimeSlotFilterFragment> {
  /**
   * Kept as a provider; no repository is obtained until injectMembers is called.
   */
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public BookingTimeSlotFilterFragment_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Static factory that builds the injector exactly as the constructor does.
   */
  public static MembersInjector<BookingTimeSlotFilterFragment> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new BookingTimeSlotFilterFragment_MembersInjector(venueRepositoryProvider, bookingsRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(BookingTimeSlotFilterFragment instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Public static setters let a caller assign one field on its own, bypassing the providers.
   */
  public static void injectVenueRepository(BookingTimeSlotFilterFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectBookingsRepository(BookingTimeSlotFilterFragment instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectApp(BookingTimeSlotFilterFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
