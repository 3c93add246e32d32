/*
 * Dagger factory for Picasso that needs two inputs, the PrilatiaApplication and an OkHttpClient,
 * each taken from its own provider on every get() and passed to the module's providePicasso. The
 * static providePicasso lets generated code call the module directly with ready objects, and
 * create only wraps the three references.
 */
package prilatia.net.optixapp.injector;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import prilatia.net.optixapp.PrilatiaApplication;

/**
 * Picasso downloading through the plain OkHttp client.
 */
public final class NetworkModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final NetworkModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidePicassoFactory(NetworkModule module, Provider<PrilatiaApplication> appProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Picasso get() {
    // Arguments are fetched in order, application first and then client, and both providers are
    // called again for each Picasso requested.
    return providePicasso(module, appProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidePicassoFactory create(NetworkModule module, Provider<PrilatiaApplication> appProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidePicassoFactory(module, appProvider, okHttpClientProvider);
  }

  public static Picasso providePicasso(NetworkModule instance, PrilatiaApplication app, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.providePicasso(app, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
