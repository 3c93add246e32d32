/*
 * Gives a BookingMoreFilterFragment its venue repository, bookings repository and application
 * object through Dagger's MembersInjector contract. The three Providers are kept from
 * construction; injectMembers asks each one for a value and writes it straight into the fragment's
 * fields, which Java then requires to be visible from this package rather than private.
 */
package prilatia.net.optixapp.features.bookings.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class BookingMoreFilterFragment_MembersInjector implements MembersInjector<BookingMoreFilterFragment> {
  /**
   * Held unresolved; a value is only requested when injectMembers runs.
   */
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public BookingMoreFilterFragment_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with these three providers.
   */
  public static MembersInjector<BookingMoreFilterFragment> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new BookingMoreFilterFragment_MembersInjector(venueRepositoryProvider, bookingsRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(BookingMoreFilterFragment instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * The public static setters let a single field be assigned without going through the providers.
   */
  public static void injectVenueRepository(BookingMoreFilterFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectBookingsRepository(BookingMoreFilterFragment instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectApp(BookingMoreFilterFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
