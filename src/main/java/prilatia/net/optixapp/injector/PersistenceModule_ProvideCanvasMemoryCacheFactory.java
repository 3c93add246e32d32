/*
 * Dagger factory that produces a CanvasMemoryCache by taking a MemoryCache from its provider and
 * passing it to the module's provideCanvasMemoryCache. Because the MemoryCache comes from a
 * provider, how that provider is bound decides whether separate CanvasMemoryCache instances share
 * one MemoryCache. create wraps the references, and the static provideCanvasMemoryCache calls the
 * module directly.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.api.localStores.MemoryCache;
import prilatia.net.optixapp.features.canvas.data.CanvasMemoryCache;

/**
 * The canvas cache, a view over the shared MemoryCache.
 */
public final class PersistenceModule_ProvideCanvasMemoryCacheFactory implements Factory<CanvasMemoryCache> {
  private final PersistenceModule module;

  private final Provider<MemoryCache> memoryCacheProvider;

  public PersistenceModule_ProvideCanvasMemoryCacheFactory(PersistenceModule module, Provider<MemoryCache> memoryCacheProvider) {
    this.module = module;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  @Override
  public CanvasMemoryCache get() {
    return provideCanvasMemoryCache(module, memoryCacheProvider.get());
  }

  public static PersistenceModule_ProvideCanvasMemoryCacheFactory create(PersistenceModule module, Provider<MemoryCache> memoryCacheProvider) {
    return new PersistenceModule_ProvideCanvasMemoryCacheFactory(module, memoryCacheProvider);
  }

  public static CanvasMemoryCache provideCanvasMemoryCache(PersistenceModule instance, MemoryCache memoryCache) {
    // A null from the module stops injection with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideCanvasMemoryCache(memoryCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
