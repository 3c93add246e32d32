/*
 * Dagger factory that yields an OptixDb by taking the PrilatiaApplication from its provider and
 * calling the module's provideOptixDatabase with it. The static create and provideOptixDatabase
 * give generated code two routes: wrap the providers for later get() calls, or call the module
 * immediately with an application in hand.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.utilities.OptixDb;

/**
 * The app's SQLite helper.
 */
public final class PersistenceModule_ProvideOptixDatabaseFactory implements Factory<OptixDb> {
  private final PersistenceModule module;

  private final Provider<PrilatiaApplication> shareAppProvider;

  public PersistenceModule_ProvideOptixDatabaseFactory(PersistenceModule module, Provider<PrilatiaApplication> shareAppProvider) {
    this.module = module;
    this.shareAppProvider = shareAppProvider;
  }

  @Override
  public OptixDb get() {
    // Each call asks the module again, because this class holds no database instance.
    return provideOptixDatabase(module, shareAppProvider.get());
  }

  public static PersistenceModule_ProvideOptixDatabaseFactory create(PersistenceModule module, Provider<PrilatiaApplication> shareAppProvider) {
    return new PersistenceModule_ProvideOptixDatabaseFactory(module, shareAppProvider);
  }

  public static OptixDb provideOptixDatabase(PersistenceModule instance, PrilatiaApplication shareApp) {
    return Preconditions.checkNotNull(instance.provideOptixDatabase(shareApp), "Cannot return null from a non-@Nullable @Provides method");
  }
}
