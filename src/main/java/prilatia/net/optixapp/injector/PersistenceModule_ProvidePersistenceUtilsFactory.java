/*
 * Dagger factory that builds a PersistenceUtil by fetching the PrilatiaApplication from
 * marcAppProvider and passing it to the module's providePersistenceUtils. Like the other factories
 * here, it keeps no instance between calls and rejects a null result with a NullPointerException
 * carrying the fixed message.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * The preferences helper.
 */
public final class PersistenceModule_ProvidePersistenceUtilsFactory implements Factory<PersistenceUtil> {
  private final PersistenceModule module;

  private final Provider<PrilatiaApplication> marcAppProvider;

  public PersistenceModule_ProvidePersistenceUtilsFactory(PersistenceModule module, Provider<PrilatiaApplication> marcAppProvider) {
    this.module = module;
    this.marcAppProvider = marcAppProvider;
  }

  @Override
  public PersistenceUtil get() {
    // The application is taken from the provider on every get(), so each call makes a fresh call
    // to the module.
    return providePersistenceUtils(module, marcAppProvider.get());
  }

  public static PersistenceModule_ProvidePersistenceUtilsFactory create(PersistenceModule module, Provider<PrilatiaApplication> marcAppProvider) {
    return new PersistenceModule_ProvidePersistenceUtilsFactory(module, marcAppProvider);
  }

  public static PersistenceUtil providePersistenceUtils(PersistenceModule instance, PrilatiaApplication marcApp) {
    return Preconditions.checkNotNull(instance.providePersistenceUtils(marcApp), "Cannot return null from a non-@Nullable @Provides method");
  }
}
