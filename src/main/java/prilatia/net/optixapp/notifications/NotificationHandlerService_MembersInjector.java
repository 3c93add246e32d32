/*
 * Field injection for NotificationHandlerService. injectMembers asks the held provider for a
 * VenueRepository and hands it to the static injectVenueRepository, which assigns the service's
 * field directly. The service therefore has its repository only once injectMembers or the static
 * helper has run.
 */
package prilatia.net.optixapp.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.venueRepository.VenueRepository;

/**
 * Dagger members injector that fills the venueRepository field of an existing NotificationHandlerService from its provider.
 */
public final class NotificationHandlerService_MembersInjector implements MembersInjector<NotificationHandlerService> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  public NotificationHandlerService_MembersInjector(Provider<VenueRepository> venueRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<NotificationHandlerService> create(Provider<VenueRepository> venueRepositoryProvider) {
    return new NotificationHandlerService_MembersInjector(venueRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationHandlerService instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectVenueRepository(NotificationHandlerService instance, VenueRepository venueRepository) {
    // This is a plain field write from another class, so the field cannot be private and must stay
    // visible within this package.
    instance.venueRepository = venueRepository;
  }
}
