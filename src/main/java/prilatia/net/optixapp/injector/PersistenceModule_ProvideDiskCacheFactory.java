/*
 * Dagger factory that builds a DiskCache by fetching the PrilatiaApplication from its provider and
 * passing it to the module's provideDiskCache. It stores only the module and the provider, so
 * every get() asks the module again; any single-instance behaviour has to come from the module or
 * the component.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.localStores.DiskCache;

/**
 * The disk cache under the app's cache directory.
 */
public final class PersistenceModule_ProvideDiskCacheFactory implements Factory<DiskCache> {
  private final PersistenceModule module;

  private final Provider<PrilatiaApplication> shareAppProvider;

  public PersistenceModule_ProvideDiskCacheFactory(PersistenceModule module, Provider<PrilatiaApplication> shareAppProvider) {
    this.module = module;
    this.shareAppProvider = shareAppProvider;
  }

  @Override
  public DiskCache get() {
    return provideDiskCache(module, shareAppProvider.get());
  }

  public static PersistenceModule_ProvideDiskCacheFactory create(PersistenceModule module, Provider<PrilatiaApplication> shareAppProvider) {
    return new PersistenceModule_ProvideDiskCacheFactory(module, shareAppProvider);
  }

  public static DiskCache provideDiskCache(PersistenceModule instance, PrilatiaApplication shareApp) {
    // A null DiskCache from the module throws a NullPointerException here with the message shown.
    return Preconditions.checkNotNull(instance.provideDiskCache(shareApp), "Cannot return null from a non-@Nullable @Provides method");
  }
}
