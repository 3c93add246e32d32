/*
 * Dagger factory that builds an AuthManager by reading SharedPreferences from its provider and
 * passing them to the module's provideAuthManager. Generated component code reaches it in one of
 * two ways: create wraps the providers, while the static provideAuthManager calls the module with
 * arguments already in hand.
 */
package prilatia.net.optixapp.injector;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.authUser.AuthManager;

/**
 * AuthManager over the default preferences file.
 */
public final class NetworkModule_ProvideAuthManagerFactory implements Factory<AuthManager> {
  private final NetworkModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NetworkModule_ProvideAuthManagerFactory(NetworkModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AuthManager get() {
    return provideAuthManager(module, sharedPreferencesProvider.get());
  }

  public static NetworkModule_ProvideAuthManagerFactory create(NetworkModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NetworkModule_ProvideAuthManagerFactory(module, sharedPreferencesProvider);
  }

  public static AuthManager provideAuthManager(NetworkModule instance, SharedPreferences sharedPreferences) {
    // checkNotNull turns a null module result into an immediate NullPointerException at injection
    // time.
    return Preconditions.checkNotNull(instance.provideAuthManager(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
