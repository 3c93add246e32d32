/*
 * Sets ConnectFragment's connectRepo and venueRepo fields by assigning them directly, so those
 * fields cannot be private. injectMembers takes one value from each provider, connect first, then
 * venue.
 */
package prilatia.net.optixapp.features.connect.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.connectRepository.ConnectRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class ConnectFragment_MembersInjector implements MembersInjector<ConnectFragment> {
  private final Provider<ConnectRepository> connectRepoProvider;

  private final Provider<VenueRepository> venueRepoProvider;

  public ConnectFragment_MembersInjector(Provider<ConnectRepository> connectRepoProvider,
      Provider<VenueRepository> venueRepoProvider) {
    this.connectRepoProvider = connectRepoProvider;
    this.venueRepoProvider = venueRepoProvider;
  }

  public static MembersInjector<ConnectFragment> create(
      Provider<ConnectRepository> connectRepoProvider,
      Provider<VenueRepository> venueRepoProvider) {
    return new ConnectFragment_MembersInjector(connectRepoProvider, venueRepoProvider);
  }

  @Override
  public void injectMembers(ConnectFragment instance) {
    // get() runs on every injection, so the provider's scope decides whether the instance is
    // shared.
    injectConnectRepo(instance, connectRepoProvider.get());
    injectVenueRepo(instance, venueRepoProvider.get());
  }

  /**
   * The static setters assign a single field directly with no provider involved.
   */
  public static void injectConnectRepo(ConnectFragment instance, ConnectRepository connectRepo) {
    instance.connectRepo = connectRepo;
  }

  public static void injectVenueRepo(ConnectFragment instance, VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }
}
