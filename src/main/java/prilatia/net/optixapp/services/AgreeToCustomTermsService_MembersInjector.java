/*
 * Stores providers for the user and venue repositories. When injectMembers runs, it takes one
 * instance from each and assigns it to the service's field through the static inject methods, user
 * first, then venue. Those static methods can also be called on their own to set one field from a
 * given instance.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

/**
 * Dagger members injector that fills the two repository fields of an existing AgreeToCustomTermsService from their providers.
 */
public final class AgreeToCustomTermsService_MembersInjector implements MembersInjector<AgreeToCustomTermsService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public AgreeToCustomTermsService_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<AgreeToCustomTermsService> create(Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new AgreeToCustomTermsService_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(AgreeToCustomTermsService instance) {
    // Each call asks the providers again, so a second injection replaces both fields.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Direct field write, possible because the lateinit property's backing field is visible to Java.
   */
  public static void injectUserRepository(AgreeToCustomTermsService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(AgreeToCustomTermsService instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
