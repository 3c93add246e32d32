/*
 * Creates a TeamRepository from six dependencies: the application, Retrofit, AuthManager,
 * VenueManager, MemoryCache and TimeSource. get() resolves them from their providers and passes
 * them to DataModule.provideTeamRepository. The constructor and create only store the module and
 * the providers. Resolution and the module call both happen on each get(), and the static helper
 * rejects a null result so no caller receives one.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.localStores.MemoryCache;
import prilatia.net.optixapp.api.teamRepository.TeamRepository;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideTeamRepositoryFactory implements Factory<TeamRepository> {
  /**
   * Holds provideTeamRepository. A null module would only fail inside the static helper, at the
   * first get().
   */
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  private final Provider<TimeSource> timeSourceProvider;

  public DataModule_ProvideTeamRepositoryFactory(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider,
      Provider<AuthManager> authManagerProvider, Provider<VenueManager> venueManagerProvider,
      Provider<MemoryCache> memoryCacheProvider, Provider<TimeSource> timeSourceProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.authManagerProvider = authManagerProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public TeamRepository get() {
    // The six providers are asked in parameter order. An exception from any of them leaves the
    // earlier ones already resolved and skips the module method.
    return provideTeamRepository(module, appProvider.get(), retrofitProvider.get(), authManagerProvider.get(), venueManagerProvider.get(), memoryCacheProvider.get(), timeSourceProvider.get());
  }

  public static DataModule_ProvideTeamRepositoryFactory create(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider,
      Provider<AuthManager> authManagerProvider, Provider<VenueManager> venueManagerProvider,
      Provider<MemoryCache> memoryCacheProvider, Provider<TimeSource> timeSourceProvider) {
    // Only wires the providers into a new factory and calls none of them, so an unusable provider
    // does no harm until get().
    return new DataModule_ProvideTeamRepositoryFactory(module, appProvider, retrofitProvider, authManagerProvider, venueManagerProvider, memoryCacheProvider, timeSourceProvider);
  }

  public static TeamRepository provideTeamRepository(DataModule instance,
      PrilatiaApplication app, Retrofit retrofit, AuthManager authManager,
      VenueManager venueManager, MemoryCache memoryCache, TimeSource timeSource) {
    // If provideTeamRepository returns null, checkNotNull throws NullPointerException with this
    // message. A non-null repository passes through unchanged.
    return Preconditions.checkNotNull(instance.provideTeamRepository(app, retrofit, authManager, venueManager, memoryCache, timeSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
