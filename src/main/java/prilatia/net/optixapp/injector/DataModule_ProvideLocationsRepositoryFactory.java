/*
 * Produces a LocationRepository by resolving the application, Retrofit and VenueManager providers
 * and handing them to DataModule.provideLocationsRepository. The factory stores only the module
 * and the providers, and each get() repeats the whole resolution.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideLocationsRepositoryFactory implements Factory<LocationRepository> {
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<VenueManager> venueManagerProvider;

  public DataModule_ProvideLocationsRepositoryFactory(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider,
      Provider<VenueManager> venueManagerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.venueManagerProvider = venueManagerProvider;
  }

  @Override
  public LocationRepository get() {
    // All three providers are queried on every call in this order, so their own scoping decides
    // whether the same objects come back each time.
    return provideLocationsRepository(module, appProvider.get(), retrofitProvider.get(), venueManagerProvider.get());
  }

  public static DataModule_ProvideLocationsRepositoryFactory create(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider,
      Provider<VenueManager> venueManagerProvider) {
    return new DataModule_ProvideLocationsRepositoryFactory(module, appProvider, retrofitProvider, venueManagerProvider);
  }

  public static LocationRepository provideLocationsRepository(DataModule instance,
      PrilatiaApplication app, Retrofit retrofit, VenueManager venueManager) {
    // A null from the module method makes checkNotNull throw NullPointerException with this
    // message. Any other value is returned as is.
    return Preconditions.checkNotNull(instance.provideLocationsRepository(app, retrofit, venueManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
