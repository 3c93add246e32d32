/*
 * Supplies the MemoryCache binding, which needs nothing but the module. Each get() call runs
 * PersistenceModule.provideMemoryCache again. The static helper throws a NullPointerException with
 * a message if that method returns null.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import prilatia.net.optixapp.api.localStores.MemoryCache;

public final class PersistenceModule_ProvideMemoryCacheFactory implements Factory<MemoryCache> {
  private final PersistenceModule module;

  public PersistenceModule_ProvideMemoryCacheFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public MemoryCache get() {
    // Makes no instance of its own; any single shared instance comes from singleton scoping
    // applied outside this class.
    return provideMemoryCache(module);
  }

  public static PersistenceModule_ProvideMemoryCacheFactory create(PersistenceModule module) {
    return new PersistenceModule_ProvideMemoryCacheFactory(module);
  }

  public static MemoryCache provideMemoryCache(PersistenceModule instance) {
    return Preconditions.checkNotNull(instance.provideMemoryCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
