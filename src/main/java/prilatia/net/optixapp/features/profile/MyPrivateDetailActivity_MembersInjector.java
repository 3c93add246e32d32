/*
 * Fills the dependency fields of a MyPrivateDetailActivity from four providers passed in at
 * construction. injectMembers first sets the fields declared on GenericActivity through
 * GenericActivity_MembersInjector, and then sets the activity's own userRepository and
 * venueRepository fields. Each provider's get() is called only when injection runs, so the
 * provider decides whether the values are shared or new.
 */
package prilatia.net.optixapp.features.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class MyPrivateDetailActivity_MembersInjector implements MembersInjector<MyPrivateDetailActivity> {
  /**
   * The providers are kept unresolved, and each injectMembers call asks them again for a value.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MyPrivateDetailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<MyPrivateDetailActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MyPrivateDetailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(MyPrivateDetailActivity instance) {
    // The base class fields are set first, in this order, and the subclass's own fields come
    // after.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    // venueRepositoryProvider.get() is called a second time here, so a provider that does not
    // cache may give this field a different instance than the one the base class field received.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * This is static and takes a ready value, so a caller can set one field without any provider; it
   * assigns the field directly, which needs that field to be visible from this package.
   */
  public static void injectUserRepository(MyPrivateDetailActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(MyPrivateDetailActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
