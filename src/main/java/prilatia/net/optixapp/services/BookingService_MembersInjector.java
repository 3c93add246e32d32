package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;

/**
 * Dagger members injector that fills the bookingRepository field of an existing BookingService from its provider.
 */
public final class BookingService_MembersInjector implements MembersInjector<BookingService> {
  private final Provider<BookingsRepository> bookingRepositoryProvider;

  public BookingService_MembersInjector(Provider<BookingsRepository> bookingRepositoryProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  public static MembersInjector<BookingService> create(Provider<BookingsRepository> bookingRepositoryProvider) {
    return new BookingService_MembersInjector(bookingRepositoryProvider);
  }

  @Override
  public void injectMembers(BookingService instance) {
    injectBookingRepository(instance, bookingRepositoryProvider.get());
  }

  public static void injectBookingRepository(BookingService instance, BookingsRepository bookingRepository) {
    instance.bookingRepository = bookingRepository;
  }
}
