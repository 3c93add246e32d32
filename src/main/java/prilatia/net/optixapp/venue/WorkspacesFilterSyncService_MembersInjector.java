/*
 * injectMembers takes one object from each provider per call and assigns it through the static
 * inject methods. Those methods set a single field each and can also be called on their own.
 */
package prilatia.net.optixapp.venue;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

/**
 * Dagger members injector that fills the two repository fields of an existing WorkspacesFilterSyncService from their providers.
 */
public final class WorkspacesFilterSyncService_MembersInjector implements MembersInjector<WorkspacesFilterSyncService> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public WorkspacesFilterSyncService_MembersInjector(Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Builds the injector; the providers are only stored here and are not read until injectMembers
   * runs.
   */
  public static MembersInjector<WorkspacesFilterSyncService> create(Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new WorkspacesFilterSyncService_MembersInjector(venueRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(WorkspacesFilterSyncService instance) {
    // Whether get returns a new repository or a shared one depends on the provider's scope.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectVenueRepository(WorkspacesFilterSyncService instance, VenueRepository venueRepository) {
    // Writes the field directly, because Kotlin exposes a lateinit property to Java as a public
    // field.
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(WorkspacesFilterSyncService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
