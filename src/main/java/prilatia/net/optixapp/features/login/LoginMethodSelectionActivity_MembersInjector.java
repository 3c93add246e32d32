/*
 * Writes the three base-activity dependencies into a LoginMethodSelectionActivity: the database
 * helper, the persistence utility and the venue repository. The constructor or the equivalent
 * static create factory stores the providers, and they are read only in injectMembers. That method
 * takes one value from each provider and passes it to the matching static setter on
 * GenericActivity_MembersInjector.
 */
package prilatia.net.optixapp.features.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class LoginMethodSelectionActivity_MembersInjector implements MembersInjector<LoginMethodSelectionActivity> {
    private final Provider<OptixDb> optixDbProvider;
    private final Provider<PersistenceUtil> persistenceUtilProvider;
    private final Provider<VenueRepository> venueRepositoryProvider;

    /**
     * Stores the providers only; no dependency is built until injectMembers runs.
     */
    public LoginMethodSelectionActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
                                                        Provider<PersistenceUtil> persistenceUtilProvider,
                                                        Provider<VenueRepository> venueRepositoryProvider) {
        this.optixDbProvider = optixDbProvider;
        this.persistenceUtilProvider = persistenceUtilProvider;
        this.venueRepositoryProvider = venueRepositoryProvider;
    }

    public static MembersInjector<LoginMethodSelectionActivity> create(Provider<OptixDb> optixDbProvider,
                                                                       Provider<PersistenceUtil> persistenceUtilProvider,
                                                                       Provider<VenueRepository> venueRepositoryProvider) {
        return new LoginMethodSelectionActivity_MembersInjector(
                optixDbProvider,
                persistenceUtilProvider,
                venueRepositoryProvider
        );
    }

    /**
     * Nothing here checks for an earlier injection, so calling this again replaces all three
     * fields with fresh provider results.
     */
    @Override
    public void injectMembers(LoginMethodSelectionActivity instance) {
        GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    }
}
