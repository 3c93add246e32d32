/*
 * Injects five repositories into a PlanOnboardingFragment: venue, user, payment, plans and
 * products, in that order. The constructor and create take the providers in that same order and
 * only store them. injectMembers fetches one value per provider and passes each to its own static
 * setter, so the fragment ends up with all five fields assigned by one call. The setters can also
 * be used alone to set or replace one dependency without the others.
 */
package prilatia.net.optixapp.features.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class PlanOnboardingFragment_MembersInjector implements MembersInjector<PlanOnboardingFragment> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  /**
   * The five parameters share no type, so a provider passed in the wrong position is rejected at
   * compile time rather than silently swapped.
   */
  public PlanOnboardingFragment_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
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
   * Takes the same arguments in the same order as the constructor and just forwards them.
   */
  public static MembersInjector<PlanOnboardingFragment> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new PlanOnboardingFragment_MembersInjector(venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, productsRepositoryProvider);
  }

  @Override
  public void injectMembers(PlanOnboardingFragment instance) {
    // Fields are set one at a time in this order; if a provider's get() throws, the fields set
    // before it keep their new values and the ones after are left untouched.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  public static void injectVenueRepository(PlanOnboardingFragment instance,
      VenueRepository venueRepository) {
    // Writes the fragment field directly, with no null check, so whatever the provider returned is
    // stored as is.
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(PlanOnboardingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(PlanOnboardingFragment instance,
      PaymentRepository paymentRepository) {
    // Like the other setters, this replaces any value already in the field.
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(PlanOnboardingFragment instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectProductsRepository(PlanOnboardingFragment instance,
      ProductsRepository productsRepository) {
    // Last of the five assignments made by injectMembers.
    instance.productsRepository = productsRepository;
  }
}
