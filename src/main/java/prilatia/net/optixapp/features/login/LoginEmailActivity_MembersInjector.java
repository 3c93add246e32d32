/*
 * Fills the dependency fields of a LoginEmailActivity from nine javax.inject providers, following
 * Dagger's MembersInjector contract. The providers are captured once, either by the constructor or
 * by the static create factory. Each injectMembers call pulls a value from every provider and
 * writes it into the instance. Fields declared on the shared base activity are set first through
 * GenericActivity_MembersInjector, then the activity's own fields through the static setters
 * below, which can also be called on their own to set a single field.
 */
package prilatia.net.optixapp.features.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class LoginEmailActivity_MembersInjector implements MembersInjector<LoginEmailActivity> {
    /**
     * Providers are held rather than values, so each injectMembers call asks them afresh; whether
     * that yields a shared or a new object is up to each provider.
     */
    private final Provider<OptixDb> optixDbProvider;
    private final Provider<PersistenceUtil> persistenceUtilProvider;
    private final Provider<VenueRepository> venueRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<PaymentRepository> paymentRepositoryProvider;
    private final Provider<PlansRepository> plansRepositoryProvider;
    private final Provider<ProductsRepository> productsRepositoryProvider;
    private final Provider<PrilatiaApplication> appProvider;
    private final Provider<AuthManager> authManagerProvider;

    public LoginEmailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
                                              Provider<PersistenceUtil> persistenceUtilProvider,
                                              Provider<VenueRepository> venueRepositoryProvider,
                                              Provider<UserRepository> userRepositoryProvider,
                                              Provider<PaymentRepository> paymentRepositoryProvider,
                                              Provider<PlansRepository> plansRepositoryProvider,
                                              Provider<ProductsRepository> productsRepositoryProvider,
                                              Provider<PrilatiaApplication> appProvider,
                                              Provider<AuthManager> authManagerProvider) {
        // The constructor only stores the providers, so no dependency is built or looked up until
        // injectMembers runs.
        this.optixDbProvider = optixDbProvider;
        this.persistenceUtilProvider = persistenceUtilProvider;
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.plansRepositoryProvider = plansRepositoryProvider;
        this.productsRepositoryProvider = productsRepositoryProvider;
        this.appProvider = appProvider;
        this.authManagerProvider = authManagerProvider;
    }

    /**
     * Static factory taking the same parameters in the same order as the constructor and doing
     * nothing beyond calling it.
     */
    public static MembersInjector<LoginEmailActivity> create(Provider<OptixDb> optixDbProvider,
                                                             Provider<PersistenceUtil> persistenceUtilProvider,
                                                             Provider<VenueRepository> venueRepositoryProvider,
                                                             Provider<UserRepository> userRepositoryProvider,
                                                             Provider<PaymentRepository> paymentRepositoryProvider,
                                                             Provider<PlansRepository> plansRepositoryProvider,
                                                             Provider<ProductsRepository> productsRepositoryProvider,
                                                             Provider<PrilatiaApplication> appProvider,
                                                             Provider<AuthManager> authManagerProvider) {
        return new LoginEmailActivity_MembersInjector(
                optixDbProvider,
                persistenceUtilProvider,
                venueRepositoryProvider,
                userRepositoryProvider,
                paymentRepositoryProvider,
                plansRepositoryProvider,
                productsRepositoryProvider,
                appProvider,
                authManagerProvider
        );
    }

    /**
     * Base-class fields are written before the activity's own fields, so the inherited ones
     * already hold values by the time the subclass setters run.
     */
    @Override
    public void injectMembers(LoginEmailActivity instance) {
        // Each get() is evaluated as its call is made, so the providers are resolved in the order
        // these lines run.
        GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());

        // The venue repository provider is asked a second time here: the call above serves the
        // base-class injector and this one the activity's own setter, and each receives its own
        // get() result.
        injectVenueRepository(instance, venueRepositoryProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
        injectPaymentRepository(instance, paymentRepositoryProvider.get());
        injectPlansRepository(instance, plansRepositoryProvider.get());
        injectProductsRepository(instance, productsRepositoryProvider.get());
        injectApp(instance, appProvider.get());
        injectAuthManager(instance, authManagerProvider.get());
    }

    /**
     * Each static setter assigns one field directly with no check, so a null argument simply
     * leaves the field null; injectMembers relies on these for all seven activity-level fields.
     */
    public static void injectVenueRepository(LoginEmailActivity instance, VenueRepository venueRepository) {
        instance.venueRepository = venueRepository;
    }

    public static void injectUserRepository(LoginEmailActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectPaymentRepository(LoginEmailActivity instance, PaymentRepository paymentRepository) {
        instance.paymentRepository = paymentRepository;
    }

    public static void injectPlansRepository(LoginEmailActivity instance, PlansRepository plansRepository) {
        instance.plansRepository = plansRepository;
    }

    public static void injectProductsRepository(LoginEmailActivity instance, ProductsRepository productsRepository) {
        instance.productsRepository = productsRepository;
    }

    public static void injectApp(LoginEmailActivity instance, PrilatiaApplication app) {
        instance.app = app;
    }

    public static void injectAuthManager(LoginEmailActivity instance, AuthManager authManager) {
        instance.authManager = authManager;
    }
}
