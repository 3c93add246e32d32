package prilatia.net.optixapp.api.venueRepository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apollographql.apollo3.ApolloClient;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import prilatia.net.optixapp.CanvasInfoQuery;
import prilatia.net.optixapp.OrganizationQuery;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.ResourcesQuery;
import prilatia.net.optixapp.api.OptixApi;
import prilatia.net.optixapp.api.localStores.DiskCache;
import prilatia.net.optixapp.api.localStores.MemoryCache;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.dataModels.DeviceInformation;
import prilatia.net.optixapp.dataModels.MobileAppCheckInfo;
import prilatia.net.optixapp.dataModels.Resource;
import prilatia.net.optixapp.features.bookings.model.FilterSettings;
import prilatia.net.optixapp.features.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.features.login.model.VenueListItem;
import prilatia.net.optixapp.utilities.Optional;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.rx.RxUtils;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueNetwork;
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation;

/**
 * The venue (organization) the app shows, its locations, network and resources. Reads go to the
 * memory cache, then the disk cache, then the servers; what the servers send is saved in both.
 * What comes from the servers is delivered on the main thread, as the screens that subscribe expect.
 */
public class VenueRepository {

    private final PrilatiaApplication app;
    private final VenueManager venueManager;
    private final AuthManager authManager;
    private final VenueRemoteDataStore remoteDataStore;
    private final DiskCache diskCache;
    /**
     * Not final: setVenueId replaces it with an empty cache when the venue changes.
     */
    private VenueInMemoryCache memoryDataStore;
    private final VenueDiskCache diskDataStore;
    private final CanvasMemoryCache canvasMemoryCache;

    public VenueRepository(PrilatiaApplication app, VenueManager venueManager, AuthManager authManager,
                           Retrofit retrofit, ApolloClient apolloClient, MemoryCache memoryCache,
                           DiskCache diskCache, CanvasMemoryCache canvasMemoryCache) {
        this.app = app;
        this.venueManager = venueManager;
        this.authManager = authManager;
        this.remoteDataStore = new VenueRemoteDataStore(app, retrofit.create(OptixApi.class), apolloClient);
        this.memoryDataStore = new VenueInMemoryCache(app);
        this.diskCache = diskCache;
        this.diskDataStore = new VenueDiskCache(app, diskCache);
        this.canvasMemoryCache = canvasMemoryCache;
    }

    // Venue selection

    public int getVenueId() {
        return venueManager.getVenueId();
    }

    public String getOrganizationUuid() {
        return venueManager.getOrganizationUuid();
    }

    /**
     * Switches the app to another organization: the cached organization and locations of the
     * previous one are dropped.
     */
    public void setVenueId(int venueId, String organizationUuid) {
        // Compared before venueManager is updated, since the update would make the ids equal. The
        // same id with a new uuid keeps every cache.
        if (venueId != venueManager.getVenueId()) {
            memoryDataStore = new VenueInMemoryCache(app);
            diskCache.clear();
            canvasMemoryCache.clear();
        }
        venueManager.setVenueId(venueId);
        venueManager.setOrganizationUuid(organizationUuid);
    }

    public boolean isVenueSelected() {
        return venueManager.isVenueSelected();
    }

    public boolean isOptixContainer() {
        return venueManager.isOptixContainer();
    }

    public boolean isNetwork() {
        return venueManager.isNetwork();
    }

    // Organization

    /**
     * @param cached whether a cached organization may be used.
     */
    @NonNull
    public Flowable<OrganizationQuery.Organization> getVenue(boolean cached) {
        // Always saved into both caches, whether or not cached values may be used.
        Flowable<OrganizationQuery.Organization> remote = remoteDataStore.getOrganization(organizationUuidOrNull())
                .toFlowable()
                .doOnNext(this::saveOrganization);
        if (!cached) {
            return remote.compose(RxUtils.flowableWithDefaultThreading());
        }
        // concat subscribes to the next source only when the previous one completes empty, so the
        // server is asked only when neither cache holds an organization. take(1) keeps the first
        // hit.
        return Flowable.concat(memoryDataStore.getOrganization(), diskDataStore.getOrganization(), remote).take(1).compose(RxUtils.flowableWithDefaultThreading());
    }

    /**
     * Loads the organization and its locations (from the servers when forced) and emits the
     * locations.
     */
    @NonNull
    public Flowable<List<VenueLocation>> getFullVenueInfo(boolean forceUpdate) {
        // getVenue emits at most once, so locations are loaded once. forceUpdate also bypasses the
        // organization caches.
        return getVenue(!forceUpdate).flatMap(organization -> getLocations(forceUpdate));
    }

    /**
     * @return whether the venue belongs to a network of organizations; remembered for
     * {@link #isNetwork()}. The unused varargs keep Kotlin from reading this as a second
     * "isNetwork" property beside {@link #isNetwork()}; callers call it without arguments.
     */
    @NonNull
    public Flowable<Boolean> getIsNetwork(Void... unused) {
        // A network means more than one organization. For example, one organization gives false.
        // An error also gives false, and that false is stored as well.
        return getVenueNetwork()
                .map(network -> network.getNetworkOrgsInfo().size() > 1)
                .onErrorReturnItem(false)
                .doOnSuccess(venueManager::setNetwork)
                .toFlowable()
                .compose(RxUtils.flowableWithDefaultThreading());
    }

    @NonNull
    public Single<VenueNetwork> getVenueNetwork() {
        return remoteDataStore.getVenueNetwork(venueManager.getVenueId());
    }

    @NonNull
    public Flowable<List<VenueListItem>> searchVenues(double longitude, double latitude, int limit) {
        return remoteDataStore.searchVenues(longitude, latitude, limit).toFlowable().compose(RxUtils.flowableWithDefaultThreading());
    }

    @NonNull
    public Flowable<List<VenueListItem>> getUserVenueList(String email) {
        return remoteDataStore.getUserVenueList(email).toFlowable().compose(RxUtils.flowableWithDefaultThreading());
    }

    @NonNull
    public Flowable<MobileAppCheckInfo> mobileAppCheck(int userId, String accessToken, int locationId, @Nullable Integer venueId) {
        // The device id is built fresh on every call. venueId may be null.
        return remoteDataStore.mobileAppCheck(userId, accessToken, locationId, venueId,
                new DeviceInformation(app).deviceId).toFlowable().compose(RxUtils.flowableWithDefaultThreading());
    }

    // Locations

    @NonNull
    public Flowable<List<VenueLocation>> getLocations(boolean forceUpdate) {
        // Every server result is saved, even when forced, so later cached reads see it.
        Flowable<List<VenueLocation>> remote = remoteDataStore
                .getLocations(authManager.accessToken(), venueManager.getVenueId())
                .toFlowable()
                .doOnNext(this::saveVenueLocations);
        if (forceUpdate) {
            return remote.compose(RxUtils.flowableWithDefaultThreading());
        }
        // A disk hit is copied into memory. Empty lists are filtered out, so an empty cached list
        // falls through to the server. If the server also sends an empty list, nothing is emitted
        // and the Flowable just completes.
        return Flowable.concat(memoryDataStore.getVenueLocations(), diskDataStore.getVenueLocations()
                        .doOnNext(memoryDataStore::saveVenueLocations), remote)
                .filter(locations -> !locations.isEmpty())
                .take(1)
                .compose(RxUtils.flowableWithDefaultThreading());
    }

    @NonNull
    public Flowable<Integer> getSelectedLocationId() {
        return memoryDataStore.getSelectedLocationId();
    }

    @NonNull
    public Flowable<VenueLocation> getSelectedVenueLocation() {
        // map only runs on the non-empty lists that getLocations(false) lets through, so get(0)
        // always has an item. It is the fallback when the stored id matches no location.
        return getLocations(false).map(locations -> {
            int selectedId = PersistenceUtil.getSelectedVenueLocationId(app);
            for (VenueLocation location : locations) {
                if (location.locationId == selectedId) {
                    return location;
                }
            }
            return locations.get(0);
        });
    }

    public void selectVenueLocation(int locationId) {
        PersistenceUtil.selectVenueLocationId(app, locationId);
    }

    @NonNull
    public Flowable<VenueLocation> getVenueLocationFromServer(int locationId) {
        return remoteDataStore.getLocation(authManager.accessToken(), venueManager.getVenueId(), locationId).toFlowable().compose(RxUtils.flowableWithDefaultThreading());
    }

    // Resources

    /**
     * The resources of a location, optionally of some resource types or groups only.
     */
    @NonNull
    public Flowable<List<ResourcesQuery.Data1>> getResources(@Nullable List<String> resourceTypeIds, @Nullable String locationId,
                                                             @Nullable List<String> resourceTypeGroupIds, @Nullable Boolean isBookable) {
        // The venue id goes to the server as a string.
        return remoteDataStore.getResources(String.valueOf(venueManager.getVenueId()), resourceTypeIds, locationId,
                resourceTypeGroupIds, isBookable).toFlowable().compose(RxUtils.flowableWithDefaultThreading());
    }

    /**
     * @return the resource, or an empty Optional when the server knows no such resource.
     */
    @NonNull
    public Flowable<Optional<Resource>> getResourceFromServer(int resourceId) {
        return remoteDataStore.getResource(resourceId)
                .map(resources -> resources.isEmpty()
                        ? Optional.<Resource>of(null)
                        : Optional.of(new Resource(resources.get(0).getResourceFragment())))
                .toFlowable()
                .compose(RxUtils.flowableWithDefaultThreading());
    }

    /**
     * Marks a resource as one of the member's favourites, or no longer.
     */
    @NonNull
    public Flowable<Boolean> favoriteResource(int resourceId, boolean favorite) {
        return remoteDataStore.favoriteResource(authManager.accessToken(), venueManager.getVenueId(), resourceId, favorite).toFlowable().compose(RxUtils.flowableWithDefaultThreading());
    }

    @NonNull
    public Flowable<FilterSettings> getResourceFilters(@NonNull String resourceTypeId) {
        // Cache only. There is no server fallback and no threading, and it completes empty when
        // neither store has filters for this type.
        return Flowable.concat(memoryDataStore.getResourceFilters(resourceTypeId), diskDataStore.getResourceFilters(resourceTypeId)).take(1);
    }

    /**
     * Loads the resource filters (times, capacities, amenities, types) of the selected location
     * and keeps them for the booking filters, under the key "all" (every resource type).
     */
    @NonNull
    public Flowable<FilterSettings> fetchResourceFilters() {
        // Uses the location last stored by selectVenueLocation, not a parameter.
        return remoteDataStore.getResourceFilters(String.valueOf(venueManager.getVenueId()),
                        PersistenceUtil.getSelectedVenueLocationId(app))
                .map(FilterSettings::new)
                .doOnSuccess(filters -> saveResourceFilters(filters, "all"))
                .toFlowable()
                .compose(RxUtils.flowableWithDefaultThreading());
    }

    public void saveResourceFilters(@NonNull FilterSettings filterSettings, @NonNull String resourceTypeId) {
        // Written to both stores so the disk copy survives once the memory cache is replaced.
        memoryDataStore.saveResourceFilters(filterSettings, resourceTypeId);
        diskDataStore.saveResourceFilters(filterSettings, resourceTypeId);
    }

    // Canvases

    /**
     * The organization's app canvases; cached ones unless forced.
     */
    @NonNull
    public Flowable<List<CanvasInfoQuery.AppCanvase>> getAppCanvases(boolean forceUpdate) {
        List<CanvasInfoQuery.AppCanvase> cached = canvasMemoryCache.getCanvases();
        // A null list means canvases were never loaded. An empty list counts as cached. The cached
        // path emits synchronously, without the default threading.
        if (!forceUpdate && cached != null) {
            return Flowable.just(cached);
        }
        return remoteDataStore.getAppCanvases(String.valueOf(venueManager.getVenueId()))
                .doOnSuccess(canvasMemoryCache::saveCanvases)
                .toFlowable()
                .compose(RxUtils.flowableWithDefaultThreading());
    }

    /**
     * @return whether the organization has a canvas to show as a tab of the home screen.
     */
    public boolean getHasTabCanvas() {
        return canvasMemoryCache.getTabCanvas() != null;
    }

    // Issues

    /**
     * Reports an issue (a bug, an invoice problem, a broken workspace...) to the venue.
     *
     * @param workspaceId the resource concerned, or -2 for none.
     * @param picture     a photo to attach, or null.
     */
    @NonNull
    public Flowable<Boolean> reportIssue(String type, String title, int locationId, int workspaceId, String notes, @Nullable File picture) {
        // Null notes are sent as an empty string.
        return remoteDataStore.reportIssue(authManager.accessToken(), venueManager.getVenueId(), type, title,
                locationId, workspaceId, notes == null ? "" : notes, picture).toFlowable().compose(RxUtils.flowableWithDefaultThreading());
    }

    private void saveOrganization(OrganizationQuery.Organization organization) {
        memoryDataStore.saveOrganization(organization);
        diskDataStore.saveOrganization(organization);
        // A missing or empty uuid leaves the one already known in place.
        if (organization.getOrganization_uuid() != null && !organization.getOrganization_uuid().isEmpty()) {
            venueManager.setOrganizationUuid(organization.getOrganization_uuid());
        }
    }

    private void saveVenueLocations(List<VenueLocation> locations) {
        memoryDataStore.saveVenueLocations(locations);
        diskDataStore.saveVenueLocations(locations);
        // The list is copied before being stored.
        PersistenceUtil.setWifiSSIDList(app, new ArrayList<>(locations));
        // The default location is only set when there is a location to choose.
        if (!locations.isEmpty()) {
            PersistenceUtil.setDefaultVenueLocationIdIfNotSelectedByUser(app, locations);
        }
    }

    @Nullable
    private String organizationUuidOrNull() {
        String uuid = venueManager.getOrganizationUuid();
        // Empty and null are both passed on as null.
        return uuid == null || uuid.isEmpty() ? null : uuid;
    }
}
