/*
 * Builds a BookingsRepository on request. It pulls the application, memory cache, venue manager
 * and Apollo client from their providers and hands them to DataModule.provideBookingRepository.
 * Construction only stores the module and the providers, and nothing is resolved until get() runs.
 * Every get() call resolves all four providers again and calls the module method again, because no
 * instance is kept here.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.localStores.MemoryCache;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideBookingRepositoryFactory implements Factory<BookingsRepository> {
  /**
   * Module whose provideBookingRepository does the actual building. A null module only fails, with
   * a NullPointerException, on the first get().
   */
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ApolloClient> apolloProvider;

  public DataModule_ProvideBookingRepositoryFactory(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<MemoryCache> memoryCacheProvider,
      Provider<VenueManager> venueManagerProvider, Provider<ApolloClient> apolloProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.apolloProvider = apolloProvider;
  }

  @Override
  public BookingsRepository get() {
    // Providers are called left to right. If one throws, the ones before it have already been
    // asked and the module method is never reached.
    return provideBookingRepository(module, appProvider.get(), memoryCacheProvider.get(), venueManagerProvider.get(), apolloProvider.get());
  }

  public static DataModule_ProvideBookingRepositoryFactory create(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<MemoryCache> memoryCacheProvider,
      Provider<VenueManager> venueManagerProvider, Provider<ApolloClient> apolloProvider) {
    return new DataModule_ProvideBookingRepositoryFactory(module, appProvider, memoryCacheProvider, venueManagerProvider, apolloProvider);
  }

  public static BookingsRepository provideBookingRepository(DataModule instance,
      PrilatiaApplication app, MemoryCache memoryCache, VenueManager venueManager,
      ApolloClient apollo) {
    // A non-null result is returned unchanged. A null result makes checkNotNull throw
    // NullPointerException with this message instead of passing null on.
    return Preconditions.checkNotNull(instance.provideBookingRepository(app, memoryCache, venueManager, apollo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
