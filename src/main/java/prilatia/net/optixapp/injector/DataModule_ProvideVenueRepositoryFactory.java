/*
 * Supplies a VenueRepository to the Dagger graph by keeping the DataModule and one Provider for
 * each of the eight objects that DataModule.provideVenueRepository needs. Each call to get() asks
 * every provider for a value at that moment and passes them all, with the module, to the static
 * provideVenueRepository helper. The helper calls the module method and rejects a null result. The
 * static create method builds the factory from the same arguments, and the static helper lets a
 * caller run the provision directly without a factory instance. Nothing here caches the
 * repository, so any reuse of one instance depends on scoping outside this class.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.localStores.DiskCache;
import prilatia.net.optixapp.api.localStores.MemoryCache;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.features.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideVenueRepositoryFactory implements Factory<VenueRepository> {
  /**
   * The module instance whose provideVenueRepository method actually builds the repository; this
   * class only gathers its arguments.
   */
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ApolloClient> apolloProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  private final Provider<DiskCache> diskCacheProvider;

  private final Provider<CanvasMemoryCache> canvasMemoryCacheProvider;

  /**
   * Only stores the module and providers; no provider is called until get(), so building the
   * factory never builds any dependency.
   */
  public DataModule_ProvideVenueRepositoryFactory(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ApolloClient> apolloProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<MemoryCache> memoryCacheProvider,
      Provider<DiskCache> diskCacheProvider,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.apolloProvider = apolloProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.diskCacheProvider = diskCacheProvider;
    this.canvasMemoryCacheProvider = canvasMemoryCacheProvider;
  }

  @Override
  public VenueRepository get() {
    // Java evaluates these arguments left to right, so the providers run in parameter order, and
    // an exception from any one of them stops the call before the module method runs.
    return provideVenueRepository(module, appProvider.get(), retrofitProvider.get(), apolloProvider.get(), venueManagerProvider.get(), authManagerProvider.get(), memoryCacheProvider.get(), diskCacheProvider.get(), canvasMemoryCacheProvider.get());
  }

  /**
   * Gives the same result as the constructor, with arguments in the same order; callers can use
   * either.
   */
  public static DataModule_ProvideVenueRepositoryFactory create(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider,
      Provider<ApolloClient> apolloProvider, Provider<VenueManager> venueManagerProvider,
      Provider<AuthManager> authManagerProvider, Provider<MemoryCache> memoryCacheProvider,
      Provider<DiskCache> diskCacheProvider,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider) {
    return new DataModule_ProvideVenueRepositoryFactory(module, appProvider, retrofitProvider, apolloProvider, venueManagerProvider, authManagerProvider, memoryCacheProvider, diskCacheProvider, canvasMemoryCacheProvider);
  }

  public static VenueRepository provideVenueRepository(DataModule instance,
      PrilatiaApplication app, Retrofit retrofit, ApolloClient apollo, VenueManager venueManager,
      AuthManager authManager, MemoryCache memoryCache, DiskCache diskCache,
      CanvasMemoryCache canvasMemoryCache) {
    // checkNotNull returns the module's result unchanged when it is non-null; if the module
    // returns null, it throws a NullPointerException with this message instead of passing null to
    // the code that injects the repository.
    return Preconditions.checkNotNull(instance.provideVenueRepository(app, retrofit, apollo, venueManager, authManager, memoryCache, diskCache, canvasMemoryCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
