/*
 * The constructor keeps the three providers. injectMembers fetches from them in the order user,
 * payment, app, and assigns each result through a static setter. A second injectMembers call on
 * the same fragment fetches again and overwrites all three fields.
 */
package prilatia.net.optixapp.features.invoicing;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;

/**
 * Sets InvoiceListFragment's userRepository, paymentRepository and app fields, one get from each
 * provider per injectMembers call.
 */
public final class InvoiceListFragment_MembersInjector implements MembersInjector<InvoiceListFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * Stores the providers only; no get() call runs until injectMembers.
   */
  public InvoiceListFragment_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor, and returns the injector typed
   * as MembersInjector.
   */
  public static MembersInjector<InvoiceListFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new InvoiceListFragment_MembersInjector(userRepositoryProvider, paymentRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(InvoiceListFragment instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Assigns the fragment's field directly; the other setters below work the same way and can be
   * called on their own.
   */
  public static void injectUserRepository(InvoiceListFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(InvoiceListFragment instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectApp(InvoiceListFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
