/*
 * Dagger factory for ApolloClientNoDebugWrapper: each get() pulls an OkHttpClient from the
 * provider and hands it to the module's provideApolloNoDebug. Nothing is cached here, so repeated
 * get() calls reach the module every time.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The second GraphQL client, wrapped in its own type.
 */
public final class NetworkModule_ProvideApolloNoDebugFactory implements Factory<ApolloClientNoDebugWrapper> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideApolloNoDebugFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApolloClientNoDebugWrapper get() {
    // The OkHttpClient provider is asked on every call, so which client instance is used depends
    // on how that provider is bound.
    return provideApolloNoDebug(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideApolloNoDebugFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideApolloNoDebugFactory(module, okHttpClientProvider);
  }

  public static ApolloClientNoDebugWrapper provideApolloNoDebug(NetworkModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideApolloNoDebug(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
