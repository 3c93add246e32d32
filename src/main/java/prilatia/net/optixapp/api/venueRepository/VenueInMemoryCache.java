/*
 * Holds the venue organization, the location list and the resource filters in memory, each in a
 * timestamped holder with a five-minute lifetime. It serves them as Flowables through the
 * inherited filterStaleObjects transformer. Getters wrap the holder in fromCallable, so it is read
 * at subscription time. Saves also copy the organization and the locations into static fields on
 * APIVenueService, and the organization is written to persistent venue settings.
 */
package prilatia.net.optixapp.api.venueRepository;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.OrganizationQuery;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.VenueSettings;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.api.localStores.InMemoryCache;
import prilatia.net.optixapp.features.bookings.model.FilterSettings;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation;

class VenueInMemoryCache extends InMemoryCache implements VenueLocalDataStore {

	/**
	 * Five minutes is 300000 ms, and the same lifetime is used for all three holders.
	 */
	private final Optional<OrganizationQuery.Organization> inMemoryOrganization = new TimestampedOptional<>(TimeUnit.MINUTES.toMillis(5L));

	private final Optional<List<VenueLocation>> inMemoryLocation = new TimestampedOptional<>(TimeUnit.MINUTES.toMillis(5L));

	private final Optional<FilterSettings> inMemoryResourceFilter = new TimestampedOptional<>(TimeUnit.MINUTES.toMillis(5L));

	private volatile String inMemoryResourceFilterKey;

	private final PrilatiaApplication app;

	public VenueInMemoryCache(@NonNull final PrilatiaApplication app) {
		this.app = app;
	}

	@NonNull
	@Override
	public Flowable<OrganizationQuery.Organization> getOrganization() {
		return Flowable.fromCallable(() -> inMemoryOrganization)
				.compose(this.filterStaleObjects());
	}

	@Override
	public void saveOrganization(@NonNull final OrganizationQuery.Organization organizationData) {
		inMemoryOrganization.setObject(organizationData);
		// update static cached object
		APIVenueService.organization = organizationData;
		// persist venue settings
		VenueSettings.with(this.app).writeSettings(organizationData);
	}

	@NonNull
	@Override
	public Flowable<List<VenueLocation>> getVenueLocations() {
		return Flowable.fromCallable(() -> inMemoryLocation)
				.compose(this.filterStaleObjects());
	}

	@NonNull
	@Override
	public Flowable<Integer> getSelectedLocationId() {
		// Read from persisted storage rather than memory, and evaluated when this method is called
		// rather than on subscription.
		return Flowable.just(PersistenceUtil.getSelectedVenueLocationId(this.app));
	}

	@Override
	public void saveVenueLocations(@NonNull final List<VenueLocation> venueLocations) {
		// The copy detaches the cache from later changes to the caller's list, and the cache and
		// the static field share this one copy.
		final ArrayList<VenueLocation> venueLocationsCopy = new ArrayList<>(venueLocations);
		inMemoryLocation.setObject(venueLocationsCopy);
		// update static cached object
		APIVenueService.venueLocations = venueLocationsCopy;
	}

	@NonNull
	@Override
	public Flowable<FilterSettings> getResourceFilters(@NonNull final String organizationId) {
		return Flowable.fromCallable(() -> inMemoryResourceFilter)
				.filter(cached -> organizationId.equals(inMemoryResourceFilterKey))
				.compose(this.filterStaleObjects());
	}

	@Override
	public void saveResourceFilters(@NonNull final FilterSettings filterSettings, @NonNull final String organizationId) {
		inMemoryResourceFilterKey = organizationId;
		inMemoryResourceFilter.setObject(filterSettings);
	}
}
