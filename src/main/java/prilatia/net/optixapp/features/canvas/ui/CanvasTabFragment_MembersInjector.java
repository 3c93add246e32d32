/*
 * Sets a CanvasTabFragment's venue repository and canvas memory cache from two Dagger providers,
 * which are resolved only when injectMembers runs, repository first.
 */
package prilatia.net.optixapp.features.canvas.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.features.canvas.data.CanvasMemoryCache;

public final class CanvasTabFragment_MembersInjector implements MembersInjector<CanvasTabFragment> {
  private final Provider<VenueRepository> venueRepoProvider;

  private final Provider<CanvasMemoryCache> canvasMemoryCacheProvider;

  public CanvasTabFragment_MembersInjector(Provider<VenueRepository> venueRepoProvider,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider) {
    this.venueRepoProvider = venueRepoProvider;
    this.canvasMemoryCacheProvider = canvasMemoryCacheProvider;
  }

  public static MembersInjector<CanvasTabFragment> create(
      Provider<VenueRepository> venueRepoProvider,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider) {
    return new CanvasTabFragment_MembersInjector(venueRepoProvider, canvasMemoryCacheProvider);
  }

  /**
   * Each call asks both providers again, so whether two fragments share one cache depends on how
   * that binding is scoped.
   */
  @Override
  public void injectMembers(CanvasTabFragment instance) {
    injectVenueRepo(instance, venueRepoProvider.get());
    injectCanvasMemoryCache(instance, canvasMemoryCacheProvider.get());
  }

  /**
   * A plain field write with no null check, so a null argument is stored as it is.
   */
  public static void injectVenueRepo(CanvasTabFragment instance, VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }

  public static void injectCanvasMemoryCache(CanvasTabFragment instance,
      CanvasMemoryCache canvasMemoryCache) {
    instance.canvasMemoryCache = canvasMemoryCache;
  }
}
