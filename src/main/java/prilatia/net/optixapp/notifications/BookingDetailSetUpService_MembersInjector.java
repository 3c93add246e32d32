/*
 * Assigns the three repository fields of a BookingDetailSetUpService from Dagger providers. The
 * constructor or create stores one provider per repository. injectMembers then calls get() on each
 * provider and passes the result to the matching static setter, in the order user, venue, booking.
 * The static setters write a single field directly, so they can also be called on an instance
 * already in hand.
 */
package prilatia.net.optixapp.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class BookingDetailSetUpService_MembersInjector implements MembersInjector<BookingDetailSetUpService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingRepositoryProvider;

  public BookingDetailSetUpService_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  public static MembersInjector<BookingDetailSetUpService> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider) {
    return new BookingDetailSetUpService_MembersInjector(userRepositoryProvider, venueRepositoryProvider, bookingRepositoryProvider);
  }

  @Override
  public void injectMembers(BookingDetailSetUpService instance) {
    // Each injection calls get() anew; whether the same repository object comes back each time is
    // decided by the provider's scope, not here.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingRepository(instance, bookingRepositoryProvider.get());
  }

  public static void injectUserRepository(BookingDetailSetUpService instance,
      UserRepository userRepository) {
    // Because this assigns the field directly, the field must be at least package-visible in
    // BookingDetailSetUpService.
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(BookingDetailSetUpService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectBookingRepository(BookingDetailSetUpService instance,
      BookingsRepository bookingRepository) {
    instance.bookingRepository = bookingRepository;
  }
}
