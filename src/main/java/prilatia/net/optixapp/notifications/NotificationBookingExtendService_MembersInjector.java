/*
 * Dagger members injector: injectMembers takes a BookingsRepository from its provider and assigns
 * it to the service's field through the static injectBookingRepository. The static method also
 * lets generated component code set the field directly with an instance it already holds.
 */
package prilatia.net.optixapp.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;

/**
 * Dagger members injector that fills the bookingRepository field of an existing NotificationBookingExtendService from its provider.
 */
public final class NotificationBookingExtendService_MembersInjector implements MembersInjector<NotificationBookingExtendService> {
  private final Provider<BookingsRepository> bookingRepositoryProvider;

  public NotificationBookingExtendService_MembersInjector(Provider<BookingsRepository> bookingRepositoryProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  public static MembersInjector<NotificationBookingExtendService> create(Provider<BookingsRepository> bookingRepositoryProvider) {
    return new NotificationBookingExtendService_MembersInjector(bookingRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationBookingExtendService instance) {
    injectBookingRepository(instance, bookingRepositoryProvider.get());
  }

  public static void injectBookingRepository(NotificationBookingExtendService instance, BookingsRepository bookingRepository) {
    // This is a plain field assignment that sets the service's lateinit property; reading that
    // property before this runs would throw.
    instance.bookingRepository = bookingRepository;
  }
}
