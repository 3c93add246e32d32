/*
 * Keeps one provider per repository and does nothing else until injectMembers runs. create and the
 * constructor only store the providers. injectMembers calls get on each provider once and hands
 * the result to the matching static inject method, which assigns the field directly. The static
 * methods can also be called alone to set one field from a given instance without any provider.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

/**
 * Dagger members injector that fills the five repository fields of an existing ActiveOnBoardingCheckService from their providers.
 */
public final class ActiveOnBoardingCheckService_MembersInjector implements MembersInjector<ActiveOnBoardingCheckService> {
  /**
   * Providers are held rather than instances, so each injectMembers call asks them afresh; whether
   * get returns a new or a shared object depends on the binding, not on this class.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  public ActiveOnBoardingCheckService_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  /**
   * Factory equivalent to the constructor. It does no checks on its arguments, so a null provider
   * surfaces only as a NullPointerException inside injectMembers.
   */
  public static MembersInjector<ActiveOnBoardingCheckService> create(Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new ActiveOnBoardingCheckService_MembersInjector(userRepositoryProvider, venueRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, productsRepositoryProvider);
  }

  @Override
  public void injectMembers(ActiveOnBoardingCheckService instance) {
    // Fields are set in a fixed order: user, venue, payment, plans, products. If one get throws,
    // the fields after it stay uninitialized.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  /**
   * Writes the field directly. Kotlin exposes a lateinit property's backing field with its
   * setter's visibility, which is what lets this assignment from Java compile.
   */
  public static void injectUserRepository(ActiveOnBoardingCheckService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(ActiveOnBoardingCheckService instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectPaymentRepository(ActiveOnBoardingCheckService instance, PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(ActiveOnBoardingCheckService instance, PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectProductsRepository(ActiveOnBoardingCheckService instance, ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}
