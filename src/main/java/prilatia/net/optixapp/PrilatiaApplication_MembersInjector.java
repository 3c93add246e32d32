package prilatia.net.optixapp;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.utilities.image.ImageLoader;

/**
 * The application has a single injected field, the shared image loader.
 */
public final class PrilatiaApplication_MembersInjector implements MembersInjector<PrilatiaApplication> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public PrilatiaApplication_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<PrilatiaApplication> create(
      Provider<ImageLoader> imageLoaderProvider) {
    return new PrilatiaApplication_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(PrilatiaApplication instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(PrilatiaApplication instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
