/*
 * Copies two repository dependencies into an UnverifiedPaymentService instance after it has been
 * constructed. Each dependency comes from a Provider handed to the constructor or to create, and
 * injectMembers asks both providers for a value on every call.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.teamRepository.TeamRepository;

public final class UnverifiedPaymentService_MembersInjector implements MembersInjector<UnverifiedPaymentService> {
  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public UnverifiedPaymentService_MembersInjector(Provider<TeamRepository> teamRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  public static MembersInjector<UnverifiedPaymentService> create(
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new UnverifiedPaymentService_MembersInjector(teamRepositoryProvider, paymentRepositoryProvider);
  }

  @Override
  public void injectMembers(UnverifiedPaymentService instance) {
    // A new get() happens on each injection, so whether two services share a repository depends on
    // how the provider is bound.
    injectTeamRepository(instance, teamRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
  }

  /**
   * The static setters assign the fields directly, so those fields cannot be private. They also
   * let callers inject a single dependency without any provider.
   */
  public static void injectTeamRepository(UnverifiedPaymentService instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }

  public static void injectPaymentRepository(UnverifiedPaymentService instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }
}
