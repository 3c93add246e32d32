/*
 * Builds a ProductsRepository from the application, VenueManager and ApolloClient, which are
 * resolved from providers inside get() and passed to DataModule.provideProductsRepository. create
 * and the constructor only record the providers, so a dependency that is not yet usable does no
 * harm until the first get().
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideProductsRepositoryFactory implements Factory<ProductsRepository> {
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ApolloClient> apolloProvider;

  public DataModule_ProvideProductsRepositoryFactory(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.apolloProvider = apolloProvider;
  }

  @Override
  public ProductsRepository get() {
    // Each call resolves the three providers again and calls the module again. Whether the same
    // repository comes back depends on the module method, not on this factory.
    return provideProductsRepository(module, appProvider.get(), venueManagerProvider.get(), apolloProvider.get());
  }

  public static DataModule_ProvideProductsRepositoryFactory create(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    return new DataModule_ProvideProductsRepositoryFactory(module, appProvider, venueManagerProvider, apolloProvider);
  }

  public static ProductsRepository provideProductsRepository(DataModule instance,
      PrilatiaApplication app, VenueManager venueManager, ApolloClient apollo) {
    // A null from the module becomes a NullPointerException with this message. Otherwise the
    // repository is returned unchanged.
    return Preconditions.checkNotNull(instance.provideProductsRepository(app, venueManager, apollo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
