/*
 * Fills the five repository fields of a MenuFragment from five javax.inject Providers,
 * implementing Dagger's MembersInjector. The constructor or create stores the providers without
 * calling them. When injectMembers runs, it calls get() on each provider and hands the result to a
 * static setter that writes the matching field on the fragment. Those fields must be visible from
 * this package, because the setters assign them directly. Each setter can also be called on its
 * own to write one field and leave the other four untouched.
 */
package prilatia.net.optixapp.features.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  /**
   * Each provider is kept unresolved and is asked for a value on every injectMembers call, so the
   * provider's own scoping decides whether two fragments get the same repository instance or
   * separate ones.
   */
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  public MenuFragment_MembersInjector(Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  /**
   * Static factory that does the same work as the constructor but returns the MembersInjector
   * interface type, so callers depend only on that interface.
   */
  public static MembersInjector<MenuFragment> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new MenuFragment_MembersInjector(venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, productsRepositoryProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // Fields are set in a fixed order: venue, user, payment, plans, products. If one get() throws,
    // the fields before it stay assigned and the ones after it keep their previous values.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  public static void injectVenueRepository(MenuFragment instance,
      VenueRepository venueRepository) {
    // A plain assignment with no null check, so a null from the provider becomes the field's
    // value.
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(MenuFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(MenuFragment instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(MenuFragment instance, PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectProductsRepository(MenuFragment instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}
