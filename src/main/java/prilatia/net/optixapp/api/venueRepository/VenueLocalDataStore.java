package prilatia.net.optixapp.api.venueRepository;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import prilatia.net.optixapp.OrganizationQuery;
import prilatia.net.optixapp.features.bookings.model.FilterSettings;
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation;

/**
 * Local source of venue data. Getters return Flowables, while the save methods run synchronously
 * on the caller's thread.
 */
interface VenueLocalDataStore {

	/**
	 * @return the expected {@link OrganizationQuery.Organization} data.
	 */
	@NonNull
	Flowable<OrganizationQuery.Organization> getOrganization();

	/**
	 * @param organizationData the {@link OrganizationQuery.Organization} data to be used.
	 */
	void saveOrganization(@NonNull final OrganizationQuery.Organization organizationData);

	/**
	 * @return the expected {@link List} of {@link VenueLocation} data.
	 */
	@NonNull
	Flowable<List<VenueLocation>> getVenueLocations();

	/**
	 * @return the id of the selected {@link VenueLocation}.
	 */
	@NonNull
	Flowable<Integer> getSelectedLocationId();

	/**
	 * @param venueLocations the {@link List} of {@link VenueLocation} data to be used.
	 */
	void saveVenueLocations(@NonNull final List<VenueLocation> venueLocations);

	/**
	 * @return the expected {@link FilterSettings} data.
	 */
	@NonNull
	Flowable<FilterSettings> getResourceFilters(@NonNull final String organizationId);

	/**
	 * @param filterSettings the {@link FilterSettings} data to be used.
	 */
	void saveResourceFilters(@NonNull final FilterSettings filterSettings, @NonNull final String organizationId);
}
