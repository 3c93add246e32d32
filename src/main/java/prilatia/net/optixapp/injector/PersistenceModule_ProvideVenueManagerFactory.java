/*
 * Dagger factory that produces a VenueManager by taking SharedPreferences from its provider and
 * passing them to the module's provideVenueManager. It has the same shape as the AuthManager
 * factory but calls the persistence module rather than the network module.
 */
package prilatia.net.optixapp.injector;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.venue.VenueManager;

/**
 * The venue manager over the default preferences file.
 */
public final class PersistenceModule_ProvideVenueManagerFactory implements Factory<VenueManager> {
  private final PersistenceModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PersistenceModule_ProvideVenueManagerFactory(PersistenceModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public VenueManager get() {
    return provideVenueManager(module, preferencesProvider.get());
  }

  public static PersistenceModule_ProvideVenueManagerFactory create(PersistenceModule module, Provider<SharedPreferences> preferencesProvider) {
    return new PersistenceModule_ProvideVenueManagerFactory(module, preferencesProvider);
  }

  public static VenueManager provideVenueManager(PersistenceModule instance, SharedPreferences preferences) {
    // The module must not return null; if it does, injection stops here with a
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideVenueManager(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
