/*
 * Supplies an ImageLoader to the Dagger graph. It holds the NetworkModule and providers for
 * Picasso, VenueManager and AuthManager. Each get() call asks all three providers for a value and
 * passes them to NetworkModule.provideImageLoader through the static helper. The helper throws if
 * that method returns null. The static create method and the helper give the same results without
 * a caller building the factory by hand.
 */
package prilatia.net.optixapp.injector;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.utilities.image.ImageLoader;
import prilatia.net.optixapp.venue.VenueManager;

public final class NetworkModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final NetworkModule module;

  private final Provider<Picasso> picassoProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  public NetworkModule_ProvideImageLoaderFactory(NetworkModule module,
      Provider<Picasso> picassoProvider, Provider<VenueManager> venueManagerProvider,
      Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.picassoProvider = picassoProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public ImageLoader get() {
    // The providers run left to right; any singleton scoping for these dependencies is applied
    // inside the providers, not here.
    return provideImageLoader(module, picassoProvider.get(), venueManagerProvider.get(), authManagerProvider.get());
  }

  public static NetworkModule_ProvideImageLoaderFactory create(NetworkModule module,
      Provider<Picasso> picassoProvider, Provider<VenueManager> venueManagerProvider,
      Provider<AuthManager> authManagerProvider) {
    return new NetworkModule_ProvideImageLoaderFactory(module, picassoProvider, venueManagerProvider, authManagerProvider);
  }

  public static ImageLoader provideImageLoader(NetworkModule instance, Picasso picasso,
      VenueManager venueManager, AuthManager authManager) {
    // Throws a NullPointerException with this message when the module returns null; otherwise it
    // returns the module's ImageLoader unchanged.
    return Preconditions.checkNotNull(instance.provideImageLoader(picasso, venueManager, authManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
