/*
 * Dagger factory that hands out SharedPreferences by taking the PrilatiaApplication from its
 * provider and passing it to the module's provideDefaultPrefs. The static provideDefaultPrefs lets
 * generated code call the module with an application it already holds, and a null result is
 * rejected with a NullPointerException.
 */
package prilatia.net.optixapp.injector;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;

/**
 * The default preferences file of the app.
 */
public final class PersistenceModule_ProvideDefaultPrefsFactory implements Factory<SharedPreferences> {
  private final PersistenceModule module;

  private final Provider<PrilatiaApplication> shareAppProvider;

  public PersistenceModule_ProvideDefaultPrefsFactory(PersistenceModule module, Provider<PrilatiaApplication> shareAppProvider) {
    this.module = module;
    this.shareAppProvider = shareAppProvider;
  }

  @Override
  public SharedPreferences get() {
    // The application is fetched on every call, and this factory keeps no preferences object of
    // its own.
    return provideDefaultPrefs(module, shareAppProvider.get());
  }

  public static PersistenceModule_ProvideDefaultPrefsFactory create(PersistenceModule module, Provider<PrilatiaApplication> shareAppProvider) {
    return new PersistenceModule_ProvideDefaultPrefsFactory(module, shareAppProvider);
  }

  public static SharedPreferences provideDefaultPrefs(PersistenceModule instance, PrilatiaApplication shareApp) {
    return Preconditions.checkNotNull(instance.provideDefaultPrefs(shareApp), "Cannot return null from a non-@Nullable @Provides method");
  }
}
