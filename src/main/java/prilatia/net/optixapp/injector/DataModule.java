/*
 * Binds the app's data repositories as singletons. Each @Provides method takes shared
 * infrastructure, such as the application, Retrofit, the Apollo GraphQL client, VenueManager,
 * AuthManager and the memory and disk caches, and passes it into a repository constructor. Dagger
 * builds each repository on its first request and reuses it afterwards. Some methods also build
 * small helpers inline, such as API, database and cache wrappers. These helpers are not bound, so
 * they cannot be injected anywhere else.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo3.ApolloClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.ResourceAssignmentsRepository;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.connectRepository.ConnectApi;
import prilatia.net.optixapp.api.connectRepository.ConnectDatabase;
import prilatia.net.optixapp.api.connectRepository.ConnectMemoryCache;
import prilatia.net.optixapp.api.connectRepository.ConnectRepository;
import prilatia.net.optixapp.api.feedRepository.FeedMemoryCache;
import prilatia.net.optixapp.api.feedRepository.FeedRepository;
import prilatia.net.optixapp.api.localStores.DiskCache;
import prilatia.net.optixapp.api.localStores.MemoryCache;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.teamRepository.TeamRepository;
import prilatia.net.optixapp.api.teamRepository.TeamsMemoryCache;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.features.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.utilities.rx.RxLocationProvider;
import prilatia.net.optixapp.venue.VenueManager;

/**
 * Including PersistenceModule and NetworkModule pulls their bindings in with this module, so a
 * component that lists DataModule needs no separate entry for them.
 */
@Module(includes={PersistenceModule.class, NetworkModule.class})
public class DataModule {

    // Dagger matches parameters by type, not position, so this parameter order is free. The
    // arguments are rearranged into the constructor's order: application, venueManager,
    // authManager, retrofit, client, then the three caches.
    @Provides @Singleton
    public VenueRepository provideVenueRepository(PrilatiaApplication application, Retrofit retrofit, ApolloClient client, VenueManager venueManager, AuthManager authManager, MemoryCache memoryCache, DiskCache diskCache, CanvasMemoryCache canvasMemoryCache){
        return new VenueRepository(application, venueManager, authManager, retrofit, client, memoryCache, diskCache, canvasMemoryCache);
    }

    @Provides @Singleton
    public UserRepository provideUserRepository(PrilatiaApplication application, Retrofit retrofit, AuthManager authManager, VenueManager venueManager, ApolloClient client){
        return new UserRepository(application, retrofit, authManager, venueManager, client);
    }

    @Provides @Singleton
    public LocationRepository provideLocationsRepository(PrilatiaApplication application, Retrofit retrofit, VenueManager venueManager){
        return new LocationRepository(application, retrofit, venueManager);
    }

    // ConnectApi, ConnectDatabase and ConnectMemoryCache are created inside this method, so the
    // single ConnectRepository holds the only copies. ConnectMemoryCache sits on the same
    // MemoryCache binding that the venue, booking, team and feed providers receive. The repository
    // gets both the regular ApolloClient and ApolloClientNoDebugWrapper.
    @Provides @Singleton
    public ConnectRepository provideConnectRepository(PrilatiaApplication application, OptixDb db, PersistenceUtil persistenceUtil, Retrofit retrofit, MemoryCache memoryCache, TimeSource timeSource, VenueManager venueManager, ApolloClient client, ApolloClientNoDebugWrapper apolloClientNoDebugWrapper){
        ConnectApi connectApi = new ConnectApi(retrofit);
        ConnectDatabase connectDatabase = new ConnectDatabase(db, persistenceUtil);
        ConnectMemoryCache connectMemoryCache = new ConnectMemoryCache(memoryCache, timeSource);
        return new ConnectRepository(application, connectApi, connectDatabase, connectMemoryCache, venueManager, client, apolloClientNoDebugWrapper);
    }

    // TimeSource and RxLocationProvider are created with new here rather than taken from the
    // graph. Replacing the TimeSource binding that other providers inject, for example in a test
    // module, does not change what MeasurementsStorage uses.
    @Provides @Singleton
    public MeasurementsStorage provideMeasurementsStorage(PrilatiaApplication application){
        return new MeasurementsStorage(application, new TimeSource(), new RxLocationProvider(application));
    }

    @Provides @Singleton
    public BookingsRepository provideBookingRepository(PrilatiaApplication application, MemoryCache memoryCache, VenueManager venueManager, ApolloClient client){
        return new BookingsRepository(application, memoryCache, venueManager, client);
    }

    // TeamsMemoryCache wraps the shared MemoryCache with the injected TimeSource; TeamRepository
    // is its only holder.
    @Provides @Singleton
    public TeamRepository provideTeamRepository(PrilatiaApplication application, Retrofit retrofit, AuthManager authManager, VenueManager venueManager, MemoryCache memoryCache, TimeSource timeSource){
        TeamsMemoryCache teamsMemoryCache = new TeamsMemoryCache(memoryCache, timeSource);
        return new TeamRepository(application, retrofit, authManager, venueManager, teamsMemoryCache);
    }

    // No application context is passed here. The constructor takes authManager before
    // venueManager, the reverse of the parameter list, and receives its FeedMemoryCache built
    // inline over the shared MemoryCache.
    @Provides @Singleton
    public FeedRepository provideFeedRepository(Retrofit retrofit, VenueManager venueManager, AuthManager authManager, MemoryCache memoryCache, TimeSource timeSource) {
        return new FeedRepository(retrofit, authManager, venueManager, new FeedMemoryCache(memoryCache, timeSource));
    }

    @Provides @Singleton
    public PlansRepository providePlansRepository(PrilatiaApplication application, VenueManager venueManager, ApolloClient client){
        return new PlansRepository(application, venueManager, client);
    }

    @Provides @Singleton
    public PaymentRepository providePaymentRepository(PrilatiaApplication application, Retrofit retrofit, AuthManager authManager, VenueManager venueManager, ApolloClient client){
        return new PaymentRepository(application, retrofit, authManager, venueManager, client);
    }

    @Provides @Singleton
    public ProductsRepository provideProductsRepository(PrilatiaApplication application, VenueManager venueManager, ApolloClient client){
        return new ProductsRepository(application, venueManager, client);
    }

    @Provides @Singleton
    public ResourceAssignmentsRepository provideResourceAssignmentsRepository(PrilatiaApplication application, VenueManager venueManager, ApolloClient client){
        return new ResourceAssignmentsRepository(application, venueManager, client);
    }

}
