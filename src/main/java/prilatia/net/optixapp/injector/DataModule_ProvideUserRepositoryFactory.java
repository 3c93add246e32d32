/*
 * Supplies a UserRepository by resolving the application, Retrofit, AuthManager, VenueManager and
 * ApolloClient providers on each get(). It passes them to DataModule.provideUserRepository. It
 * needs both Retrofit and the Apollo client, like the payment factory, which takes the same five
 * types. The factory keeps no instance, so each get() repeats all provider calls and the module
 * call.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  /**
   * Module instance passed first to the static helper, which calls its provideUserRepository.
   */
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ApolloClient> apolloProvider;

  public DataModule_ProvideUserRepositoryFactory(DataModule module,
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
  public UserRepository get() {
    // Providers resolve left to right. An exception from one propagates out of get() before the
    // module is reached.
    return provideUserRepository(module, appProvider.get(), retrofitProvider.get(), authManagerProvider.get(), venueManagerProvider.get(), apolloProvider.get());
  }

  public static DataModule_ProvideUserRepositoryFactory create(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider,
      Provider<AuthManager> authManagerProvider, Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    // Equivalent to the constructor. No provider is called here.
    return new DataModule_ProvideUserRepositoryFactory(module, appProvider, retrofitProvider, authManagerProvider, venueManagerProvider, apolloProvider);
  }

  public static UserRepository provideUserRepository(DataModule instance, PrilatiaApplication app,
      Retrofit retrofit, AuthManager authManager, VenueManager venueManager, ApolloClient apollo) {
    // A null from the module causes checkNotNull to throw NullPointerException with this message
    // instead of returning null.
    return Preconditions.checkNotNull(instance.provideUserRepository(app, retrofit, authManager, venueManager, apollo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
