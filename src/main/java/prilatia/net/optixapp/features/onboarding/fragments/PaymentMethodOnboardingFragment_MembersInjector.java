/*
 * Supplies a PaymentMethodOnboardingFragment with its paymentRepository and venueRepository
 * through Dagger's MembersInjector. The two providers are kept at construction. On each
 * injectMembers call, the payment repository is fetched and assigned first, then the venue
 * repository. The public static setters let a caller assign either field directly.
 */
package prilatia.net.optixapp.features.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class PaymentMethodOnboardingFragment_MembersInjector implements MembersInjector<PaymentMethodOnboardingFragment> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public PaymentMethodOnboardingFragment_MembersInjector(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    // The providers are kept unresolved until injection time.
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<PaymentMethodOnboardingFragment> create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new PaymentMethodOnboardingFragment_MembersInjector(paymentRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(PaymentMethodOnboardingFragment instance) {
    // The fragment's repository fields are set only by this call or the static setters below, so
    // the fragment must not use them before injection.
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectPaymentRepository(PaymentMethodOnboardingFragment instance,
      PaymentRepository paymentRepository) {
    // Plain assignment into a field that must be visible within this package.
    instance.paymentRepository = paymentRepository;
  }

  public static void injectVenueRepository(PaymentMethodOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
