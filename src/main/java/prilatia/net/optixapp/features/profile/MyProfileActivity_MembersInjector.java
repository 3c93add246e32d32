/*
 * Sets the dependencies of a MyProfileActivity from four providers held since construction. During
 * injectMembers, the GenericActivity fields are filled first through
 * GenericActivity_MembersInjector: the database, persistence helper and venue repository. After
 * that the activity's own user and venue repository fields are filled. Values are fetched from the
 * providers at injection time, not when this object is built.
 */
package prilatia.net.optixapp.features.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class MyProfileActivity_MembersInjector implements MembersInjector<MyProfileActivity> {
  /**
   * Kept as providers so that a value is requested on each injection, not stored once here.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MyProfileActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Equivalent to calling the constructor, but the result is exposed only through the
   * MembersInjector type.
   */
  public static MembersInjector<MyProfileActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MyProfileActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(MyProfileActivity instance) {
    // Base class fields go first. Changing this order would change which fields are set while the
    // later calls run.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    // This is a separate get() from the base class injection above, so whether both venue
    // repository fields hold one object depends on the provider's scoping.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Assigns straight to the field with no null check, so passing null leaves the field null.
   */
  public static void injectUserRepository(MyProfileActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(MyProfileActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
