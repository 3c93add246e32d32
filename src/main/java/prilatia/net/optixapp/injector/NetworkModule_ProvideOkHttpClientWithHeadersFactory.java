/*
 * Dagger factory that produces an OkHttpClient from an AuthManager: get() fetches the AuthManager
 * from its provider and passes it to the module's provideOkHttpClientWithHeaders. This factory and
 * the plain OkHttpClient factory both return OkHttpClient, so the component's bindings decide
 * which one a consumer receives, not this class.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import prilatia.net.optixapp.authUser.AuthManager;

/**
 * The OkHttp client that adds the signed-in user's access token.
 */
public final class NetworkModule_ProvideOkHttpClientWithHeadersFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<AuthManager> authManagerProvider;

  public NetworkModule_ProvideOkHttpClientWithHeadersFactory(NetworkModule module, Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // The AuthManager is obtained before the module method runs, so a failure in building it
    // surfaces here.
    return provideOkHttpClientWithHeaders(module, authManagerProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientWithHeadersFactory create(NetworkModule module, Provider<AuthManager> authManagerProvider) {
    return new NetworkModule_ProvideOkHttpClientWithHeadersFactory(module, authManagerProvider);
  }

  public static OkHttpClient provideOkHttpClientWithHeaders(NetworkModule instance, AuthManager authManager) {
    return Preconditions.checkNotNull(instance.provideOkHttpClientWithHeaders(authManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
