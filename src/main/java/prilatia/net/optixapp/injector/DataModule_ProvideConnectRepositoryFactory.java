/*
 * Assembles a ConnectRepository from nine provided dependencies, the widest set among these
 * repository factories: application, OptixDb, PersistenceUtil, Retrofit, MemoryCache, TimeSource,
 * VenueManager, and two Apollo clients. One Apollo client is a plain ApolloClient and the other is
 * an ApolloClientNoDebugWrapper. The constructor and create only keep the providers. get()
 * resolves every one of them in field order, passes the results to
 * DataModule.provideConnectRepository, and returns its result only if it is non-null.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.connectRepository.ConnectRepository;
import prilatia.net.optixapp.api.localStores.MemoryCache;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideConnectRepositoryFactory implements Factory<ConnectRepository> {
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<OptixDb> dbProvider;

  private final Provider<PersistenceUtil> prefsProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  private final Provider<TimeSource> timeSourceProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ApolloClient> apolloProvider;

  /**
   * Typed as ApolloClientNoDebugWrapper rather than ApolloClient, so it is bound separately from
   * apolloProvider and arrives as the wrapper, not as the bare client.
   */
  private final Provider<ApolloClientNoDebugWrapper> apolloClientNoDebugProvider;

  public DataModule_ProvideConnectRepositoryFactory(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<OptixDb> dbProvider,
      Provider<PersistenceUtil> prefsProvider, Provider<Retrofit> retrofitProvider,
      Provider<MemoryCache> memoryCacheProvider, Provider<TimeSource> timeSourceProvider,
      Provider<VenueManager> venueManagerProvider, Provider<ApolloClient> apolloProvider,
      Provider<ApolloClientNoDebugWrapper> apolloClientNoDebugProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.dbProvider = dbProvider;
    this.prefsProvider = prefsProvider;
    this.retrofitProvider = retrofitProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.apolloProvider = apolloProvider;
    this.apolloClientNoDebugProvider = apolloClientNoDebugProvider;
  }

  @Override
  public ConnectRepository get() {
    // The nine provider calls run in the order listed, and a failure in any one of them stops the
    // chain. Nothing is cached, so the next get() repeats all nine calls and calls the module
    // method again.
    return provideConnectRepository(module, appProvider.get(), dbProvider.get(), prefsProvider.get(), retrofitProvider.get(), memoryCacheProvider.get(), timeSourceProvider.get(), venueManagerProvider.get(), apolloProvider.get(), apolloClientNoDebugProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It resolves nothing, so the providers need
   * only work by the time of the first get().
   */
  public static DataModule_ProvideConnectRepositoryFactory create(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<OptixDb> dbProvider,
      Provider<PersistenceUtil> prefsProvider, Provider<Retrofit> retrofitProvider,
      Provider<MemoryCache> memoryCacheProvider, Provider<TimeSource> timeSourceProvider,
      Provider<VenueManager> venueManagerProvider, Provider<ApolloClient> apolloProvider,
      Provider<ApolloClientNoDebugWrapper> apolloClientNoDebugProvider) {
    return new DataModule_ProvideConnectRepositoryFactory(module, appProvider, dbProvider, prefsProvider, retrofitProvider, memoryCacheProvider, timeSourceProvider, venueManagerProvider, apolloProvider, apolloClientNoDebugProvider);
  }

  /**
   * Can be called with already-resolved objects to skip the providers. The arguments, including
   * tTimeSource and manager, go to the module method unchanged and in the same order they arrive.
   */
  public static ConnectRepository provideConnectRepository(DataModule instance,
      PrilatiaApplication app, OptixDb db, PersistenceUtil persistenceUtil, Retrofit retrofit,
      MemoryCache memoryCache, TimeSource tTimeSource, VenueManager manager, ApolloClient apollo,
      ApolloClientNoDebugWrapper apolloNoDebug) {
    // Throws NullPointerException with this message if the module returns null, so callers never
    // receive a null ConnectRepository.
    return Preconditions.checkNotNull(instance.provideConnectRepository(app, db, persistenceUtil, retrofit, memoryCache, tTimeSource, manager, apollo, apolloNoDebug), "Cannot return null from a non-@Nullable @Provides method");
  }
}
