/*
 * Supplies a FeedRepository by resolving Retrofit, VenueManager, AuthManager, MemoryCache and
 * TimeSource from providers on each get(). It passes them, in that order, to
 * DataModule.provideFeedRepository. Nothing is resolved when the factory is built through the
 * constructor or create. No result is held between calls, so each get() asks all five providers
 * and the module again.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.api.feedRepository.FeedRepository;
import prilatia.net.optixapp.api.localStores.MemoryCache;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.venue.VenueManager;

/**
 * Dagger factory for FeedRepository. Unlike most of its siblings it takes no PrilatiaApplication,
 * and it needs AuthManager, MemoryCache and TimeSource along with Retrofit.
 */
public final class DataModule_ProvideFeedRepositoryFactory implements Factory<FeedRepository> {
  /**
   * Module instance that holds provideFeedRepository. It is dereferenced only inside the static
   * provideFeedRepository, so a null here surfaces there as a NullPointerException.
   */
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  private final Provider<TimeSource> timeSourceProvider;

  public DataModule_ProvideFeedRepositoryFactory(DataModule module,
      Provider<Retrofit> retrofitProvider, Provider<VenueManager> venueManagerProvider,
      Provider<AuthManager> authManagerProvider, Provider<MemoryCache> memoryCacheProvider,
      Provider<TimeSource> timeSourceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public FeedRepository get() {
    // Provider order matches the parameter order of provideFeedRepository: retrofit, venue
    // manager, auth manager, memory cache, time source. An exception from any provider propagates
    // out of get() before the module is called.
    return provideFeedRepository(module, retrofitProvider.get(), venueManagerProvider.get(), authManagerProvider.get(), memoryCacheProvider.get(), timeSourceProvider.get());
  }

  public static DataModule_ProvideFeedRepositoryFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider, Provider<VenueManager> venueManagerProvider,
      Provider<AuthManager> authManagerProvider, Provider<MemoryCache> memoryCacheProvider,
      Provider<TimeSource> timeSourceProvider) {
    return new DataModule_ProvideFeedRepositoryFactory(module, retrofitProvider, venueManagerProvider, authManagerProvider, memoryCacheProvider, timeSourceProvider);
  }

  public static FeedRepository provideFeedRepository(DataModule instance, Retrofit retrofit,
      VenueManager venueManager, AuthManager authManager, MemoryCache memoryCache,
      TimeSource timeSource) {
    // Passes the module's result through unchanged when it is non-null. A null result triggers a
    // NullPointerException with this message rather than yielding a null FeedRepository.
    return Preconditions.checkNotNull(instance.provideFeedRepository(retrofit, venueManager, authManager, memoryCache, timeSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
