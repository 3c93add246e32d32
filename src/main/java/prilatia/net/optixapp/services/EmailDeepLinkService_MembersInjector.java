package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

/**
 * Dagger members injector that fills the two repository fields of an existing EmailDeepLinkService from their providers.
 */
public final class EmailDeepLinkService_MembersInjector implements MembersInjector<EmailDeepLinkService> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  public EmailDeepLinkService_MembersInjector(Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
  }

  public static MembersInjector<EmailDeepLinkService> create(Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    return new EmailDeepLinkService_MembersInjector(venueRepositoryProvider, bookingsRepositoryProvider);
  }

  @Override
  public void injectMembers(EmailDeepLinkService instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
  }

  public static void injectVenueRepository(EmailDeepLinkService instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectBookingsRepository(EmailDeepLinkService instance, BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }
}
