/*
 * Creates a PaymentRepository from the application, Retrofit, AuthManager, VenueManager and Apollo
 * client, resolving each from its provider in get(). It passes them to
 * DataModule.providePaymentRepository. The static providePaymentRepository holds both the module
 * call and the null check. As a result, get() and any direct caller with resolved objects share
 * the same rule that a null repository is rejected.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvidePaymentRepositoryFactory implements Factory<PaymentRepository> {
  /**
   * Instance that supplies providePaymentRepository. get() passes it as the first argument of the
   * static helper.
   */
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ApolloClient> apolloProvider;

  public DataModule_ProvidePaymentRepositoryFactory(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider,
      Provider<AuthManager> authManagerProvider, Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.authManagerProvider = authManagerProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.apolloProvider = apolloProvider;
  }

  @Override
  public PaymentRepository get() {
    // Calls the five providers left to right on every invocation. This class keeps no result, so
    // repeated get() calls reach the module method each time.
    return providePaymentRepository(module, appProvider.get(), retrofitProvider.get(), authManagerProvider.get(), venueManagerProvider.get(), apolloProvider.get());
  }

  public static DataModule_ProvidePaymentRepositoryFactory create(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider,
      Provider<AuthManager> authManagerProvider, Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    return new DataModule_ProvidePaymentRepositoryFactory(module, appProvider, retrofitProvider, authManagerProvider, venueManagerProvider, apolloProvider);
  }

  public static PaymentRepository providePaymentRepository(DataModule instance,
      PrilatiaApplication app, Retrofit retrofit, AuthManager authManager,
      VenueManager venueManager, ApolloClient apollo) {
    // checkNotNull returns the repository unchanged when present. It throws NullPointerException
    // with this message when the module returns null.
    return Preconditions.checkNotNull(instance.providePaymentRepository(app, retrofit, authManager, venueManager, apollo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
