/*
 * Fills PresenceFilterFragment's connectRepository and venueRepository fields by assigning them
 * directly, which needs those fields to be visible within this package. injectMembers takes one
 * value from each provider in a fixed order.
 */
package prilatia.net.optixapp.features.connect.directory;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.connectRepository.ConnectRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class PresenceFilterFragment_MembersInjector implements MembersInjector<PresenceFilterFragment> {
  private final Provider<ConnectRepository> connectRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public PresenceFilterFragment_MembersInjector(
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.connectRepositoryProvider = connectRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<PresenceFilterFragment> create(
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new PresenceFilterFragment_MembersInjector(connectRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(PresenceFilterFragment instance) {
    // get() is called on every injection, so the provider's scope decides whether fragments share
    // one repository or each get their own.
    injectConnectRepository(instance, connectRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * The static setters let a caller assign one field directly without a provider.
   */
  public static void injectConnectRepository(PresenceFilterFragment instance,
      ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }

  public static void injectVenueRepository(PresenceFilterFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
