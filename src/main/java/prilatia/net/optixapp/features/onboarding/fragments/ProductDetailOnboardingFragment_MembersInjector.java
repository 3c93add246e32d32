/*
 * Dagger members injector that sets the application field of a ProductDetailOnboardingFragment.
 * create wraps a provider in a new injector. injectMembers asks that provider for the application
 * on every call and passes it to the static injectApp. injectApp writes the field directly, so the
 * field must be visible from this package.
 */
package prilatia.net.optixapp.features.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;

/**
 * Fills the one injected field of a ProductDetailOnboardingFragment, the application.
 */
public final class ProductDetailOnboardingFragment_MembersInjector implements MembersInjector<ProductDetailOnboardingFragment> {
  private final Provider<PrilatiaApplication> appProvider;

  public ProductDetailOnboardingFragment_MembersInjector(Provider<PrilatiaApplication> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<ProductDetailOnboardingFragment> create(Provider<PrilatiaApplication> appProvider) {
    return new ProductDetailOnboardingFragment_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(ProductDetailOnboardingFragment instance) {
    // The provider is asked again for each fragment that is injected, rather than once when the
    // injector is built.
    injectApp(instance, appProvider.get());
  }

  public static void injectApp(ProductDetailOnboardingFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
