/*
 * Populates a UserProfileViewActivity with its dependencies, taken from four providers given to
 * the constructor. injectMembers delegates the GenericActivity fields (database, persistence
 * helper, venue repository) to GenericActivity_MembersInjector. Then it sets this activity's
 * userRepository and venueRepository fields with the static helpers below. A provider is only
 * asked for a value when injectMembers runs.
 */
package prilatia.net.optixapp.features.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class UserProfileViewActivity_MembersInjector implements MembersInjector<UserProfileViewActivity> {
  /**
   * Each field holds a provider rather than an instance, and it is resolved anew on every
   * injection.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UserProfileViewActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static counterpart to the constructor that returns the injector behind its interface type.
   */
  public static MembersInjector<UserProfileViewActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UserProfileViewActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(UserProfileViewActivity instance) {
    // Fills the inherited fields before the subclass fields.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    // venueRepositoryProvider is queried again for the subclass field. An unscoped provider would
    // hand back a second instance here.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Also usable on its own to set just this field. It writes the field directly, which requires
   * that field to be accessible within this package.
   */
  public static void injectUserRepository(UserProfileViewActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(UserProfileViewActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
