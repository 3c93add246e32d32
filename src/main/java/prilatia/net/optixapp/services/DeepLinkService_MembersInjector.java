package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

/**
 * Dagger members injector that fills the three repository fields of an existing DeepLinkService from their providers.
 */
public final class DeepLinkService_MembersInjector implements MembersInjector<DeepLinkService> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public DeepLinkService_MembersInjector(Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<DeepLinkService> create(Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new DeepLinkService_MembersInjector(venueRepositoryProvider, bookingsRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(DeepLinkService instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectVenueRepository(DeepLinkService instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectBookingsRepository(DeepLinkService instance, BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectUserRepository(DeepLinkService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
