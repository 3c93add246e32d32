/*
 * Fills the dependency fields of TeamProfileActivity from four providers. The base-class fields
 * are set through the GenericActivity helpers, and the activity's own repository fields are set
 * through this class's static methods. The venue provider is read twice per injection, once for
 * each of the two venue fields.
 */
package prilatia.net.optixapp.features.teams.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class TeamProfileActivity_MembersInjector implements MembersInjector<TeamProfileActivity> {
    private final Provider<OptixDb> optixDbProvider;

    private final Provider<PersistenceUtil> persistenceUtilProvider;

    private final Provider<VenueRepository> venueRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * The providers are stored unread, and values are fetched only when injectMembers runs.
     */
    public TeamProfileActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
                                               Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
        this.optixDbProvider = optixDbProvider;
        this.persistenceUtilProvider = persistenceUtilProvider;
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * A static factory that passes the providers straight to the constructor.
     */
    public static MembersInjector<TeamProfileActivity> create(
            Provider<OptixDb> optixDbProvider,
            Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
        return new TeamProfileActivity_MembersInjector(
                optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider);
    }

    @Override
    public void injectMembers(TeamProfileActivity instance) {
        GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(
                instance, persistenceUtilProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(
                instance, venueRepositoryProvider.get());
        injectVenueRepository(instance, venueRepositoryProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
    }

    /**
     * Static, so the field can be set on an existing activity without building an injector.
     */
    public static void injectVenueRepository(TeamProfileActivity instance, VenueRepository venueRepository) {
        instance.venueRepository = venueRepository;
    }

    public static void injectUserRepository(TeamProfileActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
