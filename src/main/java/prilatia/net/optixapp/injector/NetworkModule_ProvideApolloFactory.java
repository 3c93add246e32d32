/*
 * Dagger factory that hands out ApolloClient instances by fetching an OkHttpClient from its
 * provider and passing it to the module's provideApollo. The static create and provideApollo
 * methods give generated component code two ways in: wrap the providers for later get() calls, or
 * call the module directly without a factory instance.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The GraphQL client, built on the OkHttp client that carries the access token.
 */
public final class NetworkModule_ProvideApolloFactory implements Factory<ApolloClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideApolloFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApolloClient get() {
    return provideApollo(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideApolloFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideApolloFactory(module, okHttpClientProvider);
  }

  public static ApolloClient provideApollo(NetworkModule instance, OkHttpClient okHttpClient) {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideApollo(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
