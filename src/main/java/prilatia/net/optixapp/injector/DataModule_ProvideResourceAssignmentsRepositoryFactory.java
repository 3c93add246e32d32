/*
 * Provides a ResourceAssignmentsRepository by passing the application, VenueManager and
 * ApolloClient to DataModule.provideResourceAssignmentsRepository. Each of the three is fetched
 * from its provider at get() time. The static helper carries the module call and the null check,
 * so it can be used directly with resolved objects and still refuses a null result.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.ResourceAssignmentsRepository;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideResourceAssignmentsRepositoryFactory implements Factory<ResourceAssignmentsRepository> {
  /**
   * Module whose provideResourceAssignmentsRepository builds the result. It is stored at
   * construction but not called then.
   */
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ApolloClient> apolloProvider;

  public DataModule_ProvideResourceAssignmentsRepositoryFactory(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.apolloProvider = apolloProvider;
  }

  @Override
  public ResourceAssignmentsRepository get() {
    // No caching happens here. Every call queries all three providers in order and invokes the
    // module method again.
    return provideResourceAssignmentsRepository(module, appProvider.get(), venueManagerProvider.get(), apolloProvider.get());
  }

  public static DataModule_ProvideResourceAssignmentsRepositoryFactory create(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    return new DataModule_ProvideResourceAssignmentsRepositoryFactory(module, appProvider, venueManagerProvider, apolloProvider);
  }

  public static ResourceAssignmentsRepository provideResourceAssignmentsRepository(
      DataModule instance, PrilatiaApplication app, VenueManager venueManager,
      ApolloClient apollo) {
    // checkNotNull throws NullPointerException with this message if the module yields null. A
    // non-null repository is returned as is.
    return Preconditions.checkNotNull(instance.provideResourceAssignmentsRepository(app, venueManager, apollo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
