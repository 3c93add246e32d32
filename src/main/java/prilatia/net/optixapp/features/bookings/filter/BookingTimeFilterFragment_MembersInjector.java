/*
 * Gives a BookingTimeFilterFragment its venue repository, bookings repository and application
 * object under Dagger's MembersInjector contract. Each Provider is stored at construction and only
 * read when injectMembers runs, which assigns the fetched values directly to the fragment's
 * fields; Java then requires those fields to be visible from this package rather than private.
 */
package prilatia.net.optixapp.features.bookings.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class BookingTimeFilterFragment_MembersInjector implements MembersInjector<BookingTimeFilterFragment> {
  /**
   * Not resolved here; get is called on it only inside injectMembers.
   */
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public BookingTimeFilterFragment_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Static factory equivalent to the constructor with the same three providers.
   */
  public static MembersInjector<BookingTimeFilterFragment> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new BookingTimeFilterFragment_MembersInjector(venueRepositoryProvider, bookingsRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(BookingTimeFilterFragment instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * These static methods each set one field, so a value can be assigned without any provider.
   */
  public static void injectVenueRepository(BookingTimeFilterFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectBookingsRepository(BookingTimeFilterFragment instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectApp(BookingTimeFilterFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
