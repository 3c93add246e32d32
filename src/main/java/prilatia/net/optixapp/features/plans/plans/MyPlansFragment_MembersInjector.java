/*
 * Sets a MyPlansFragment's plans repository, user repository and app from three providers when
 * injectMembers runs. Each value goes through a static setter that assigns the fragment's field
 * directly, so those fields cannot be private.
 */
package prilatia.net.optixapp.features.plans.plans;

import dagger.MembersInjector;
import javax.inject.Provider;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;

public final class MyPlansFragment_MembersInjector implements MembersInjector<MyPlansFragment> {
  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public MyPlansFragment_MembersInjector(Provider<PlansRepository> plansRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<PrilatiaApplication> appProvider) {
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Does the same as the constructor; the arguments must come in the same order.
   */
  public static MembersInjector<MyPlansFragment> create(Provider<PlansRepository> plansRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<PrilatiaApplication> appProvider) {
    return new MyPlansFragment_MembersInjector(plansRepositoryProvider, userRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(MyPlansFragment instance) {
    // Each provider's get() is called once per injection, in the order plans repository, user
    // repository, app.
    MyPlansFragment_MembersInjector.injectPlansRepository(instance, plansRepositoryProvider.get());
    MyPlansFragment_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    MyPlansFragment_MembersInjector.injectApp(instance, appProvider.get());
  }

  /**
   * Usable on their own to set a single field without the providers.
   */
  public static void injectPlansRepository(MyPlansFragment instance, PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectUserRepository(MyPlansFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectApp(MyPlansFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
