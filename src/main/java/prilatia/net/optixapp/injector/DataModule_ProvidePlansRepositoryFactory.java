/*
 * Supplies a PlansRepository by resolving the application, VenueManager and ApolloClient providers
 * and passing them to DataModule.providePlansRepository. Resolution happens only in get(), never
 * at construction, and is repeated on every call.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvidePlansRepositoryFactory implements Factory<PlansRepository> {
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ApolloClient> apolloProvider;

  public DataModule_ProvidePlansRepositoryFactory(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.apolloProvider = apolloProvider;
  }

  @Override
  public PlansRepository get() {
    // Providers are asked in argument order. If the Apollo provider throws, the application and
    // venue manager have already been resolved and the module is not called.
    return providePlansRepository(module, appProvider.get(), venueManagerProvider.get(), apolloProvider.get());
  }

  public static DataModule_ProvidePlansRepositoryFactory create(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    return new DataModule_ProvidePlansRepositoryFactory(module, appProvider, venueManagerProvider, apolloProvider);
  }

  public static PlansRepository providePlansRepository(DataModule instance, PrilatiaApplication app,
      VenueManager venueManager, ApolloClient apollo) {
    // Rejects a null result from the module with a NullPointerException carrying this message, and
    // otherwise returns the repository unchanged.
    return Preconditions.checkNotNull(instance.providePlansRepository(app, venueManager, apollo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
