/*
 * Injects a CanvasWebViewActivity in two stages. First come the database, persistence and venue
 * repository fields set through GenericActivity_MembersInjector's static setters. Then come the
 * activity's own canvas memory cache and venue repository. The providers are held until
 * injectMembers asks each one for a value.
 */
package prilatia.net.optixapp.features.canvas.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.features.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class CanvasWebViewActivity_MembersInjector implements MembersInjector<CanvasWebViewActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<CanvasMemoryCache> canvasMemoryCacheProvider;

  public CanvasWebViewActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.canvasMemoryCacheProvider = canvasMemoryCacheProvider;
  }

  public static MembersInjector<CanvasWebViewActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider) {
    return new CanvasWebViewActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, canvasMemoryCacheProvider);
  }

  /**
   * The fields handled by GenericActivity_MembersInjector are written before this activity's own
   * fields, so those base setters run first.
   */
  @Override
  public void injectMembers(CanvasWebViewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectCanvasMemoryCache(instance, canvasMemoryCacheProvider.get());
    // The venue repository provider is asked a second time here, so this field and the
    // GenericActivity one hold the same object only when the binding returns a shared instance.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectCanvasMemoryCache(CanvasWebViewActivity instance,
      CanvasMemoryCache canvasMemoryCache) {
    instance.canvasMemoryCache = canvasMemoryCache;
  }

  /**
   * Sets only this activity's own venueRepository field; the GenericActivity one is written by
   * that type's injector.
   */
  public static void injectVenueRepository(CanvasWebViewActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
