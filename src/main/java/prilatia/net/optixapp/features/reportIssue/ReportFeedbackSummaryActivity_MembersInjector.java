/*
 * Fills the injected fields of ReportFeedbackSummaryActivity from four providers. injectMembers
 * first sets the three GenericActivity fields through GenericActivity_MembersInjector, and then
 * this class's own venueRepository and app fields. get() is called again for each field, so
 * venueRepositoryProvider is asked twice per injection, once for the base class field and once for
 * the subclass field; whether both get the same object depends on the provider's scope.
 */
package prilatia.net.optixapp.features.reportIssue;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class ReportFeedbackSummaryActivity_MembersInjector implements MembersInjector<ReportFeedbackSummaryActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public ReportFeedbackSummaryActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Static factory that behaves the same as the constructor, taking the same four providers.
   */
  public static MembersInjector<ReportFeedbackSummaryActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new ReportFeedbackSummaryActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(ReportFeedbackSummaryActivity instance) {
    // The base class fields are injected before the subclass fields.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectVenueRepository(ReportFeedbackSummaryActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectApp(ReportFeedbackSummaryActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
