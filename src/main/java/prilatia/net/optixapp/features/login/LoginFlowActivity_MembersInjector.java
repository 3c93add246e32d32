/*
 * Sets the three dependencies that LoginFlowActivity takes through its base activity: the database
 * helper, the persistence utility and the venue repository. The constructor or the equivalent
 * static create factory stores the providers. Every injectMembers call reads each provider once
 * and hands the value to the matching static setter of GenericActivity_MembersInjector; nothing
 * beyond those three is set.
 */
package prilatia.net.optixapp.features.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class LoginFlowActivity_MembersInjector implements MembersInjector<LoginFlowActivity> {
    private final Provider<OptixDb> optixDbProvider;
    private final Provider<PersistenceUtil> persistenceUtilProvider;
    private final Provider<VenueRepository> venueRepositoryProvider;

    public LoginFlowActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
                                             Provider<PersistenceUtil> persistenceUtilProvider,
                                             Provider<VenueRepository> venueRepositoryProvider) {
        this.optixDbProvider = optixDbProvider;
        this.persistenceUtilProvider = persistenceUtilProvider;
        this.venueRepositoryProvider = venueRepositoryProvider;
    }

    public static MembersInjector<LoginFlowActivity> create(Provider<OptixDb> optixDbProvider,
                                                            Provider<PersistenceUtil> persistenceUtilProvider,
                                                            Provider<VenueRepository> venueRepositoryProvider) {
        return new LoginFlowActivity_MembersInjector(
                optixDbProvider,
                persistenceUtilProvider,
                venueRepositoryProvider
        );
    }

    /**
     * Resolution happens here, not at construction, so each call gets whatever its providers
     * return at that moment.
     */
    @Override
    public void injectMembers(LoginFlowActivity instance) {
        GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    }
}
