/*
 * Supplies LocationRepository instances to the dependency injection graph from three providers:
 * the application, Retrofit and VenueManager. create wraps the providers in a factory, and get
 * resolves each provider and builds a repository through newInstance. newInstance can also be
 * called directly with ready values.
 */
package prilatia.net.optixapp.geolocation;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.venue.VenueManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationRepository_Factory implements Factory<LocationRepository> {
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<VenueManager> venueManagerProvider;

  public LocationRepository_Factory(Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider, Provider<VenueManager> venueManagerProvider) {
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.venueManagerProvider = venueManagerProvider;
  }

  // Nothing is cached here: every call resolves the providers again and returns a new repository.
  @Override
  public LocationRepository get() {
    return newInstance(appProvider.get(), retrofitProvider.get(), venueManagerProvider.get());
  }

  public static LocationRepository_Factory create(Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider, Provider<VenueManager> venueManagerProvider) {
    return new LocationRepository_Factory(appProvider, retrofitProvider, venueManagerProvider);
  }

  public static LocationRepository newInstance(PrilatiaApplication app, Retrofit retrofit,
      VenueManager vm) {
    return new LocationRepository(app, retrofit, vm);
  }
}
