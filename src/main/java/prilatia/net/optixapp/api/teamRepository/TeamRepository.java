/*
 * Gives the team screens one entry point for team data across two backends: the Retrofit OptixApi
 * serves the team detail, the directory and the membership listing flag, and the
 * TeamAPI_NonRetrofit wrapper over the older user and team services serves the rest. An in-memory
 * cache holds team details keyed by organization id. getTeamDetail reads and fills that cache, and
 * each call that changes an existing team first drops that team's entry, so the next detail read
 * goes to the server. Every call returns a Flowable, and the access token is read from AuthManager
 * each time a Retrofit call is built rather than stored.
 */
package prilatia.net.optixapp.api.teamRepository;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APITeamService;
import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.api.ApiRx;
import prilatia.net.optixapp.api.OptixApi;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.teams.model.Organization;
import prilatia.net.optixapp.utilities.rx.RxUtils;
import prilatia.net.optixapp.venue.VenueManager;

/**
 * The user's teams (organizations within the venue): their details, members and admins. Results
 * arrive on the main thread, as those of the Volley-backed calls do; the team directory's arrive
 * where its caller observes.
 */
public class TeamRepository {

    private final AuthManager authManager;
    private final VenueManager venueManager;
    private final OptixApi api;
    private final TeamAPI_NonRetrofit teamApi;
    /**
     * Injected, not created here; the repository only reads, fills and evicts entries keyed by
     * organization id.
     */
    private final TeamsMemoryCache teamsMemoryCache;

    public TeamRepository(PrilatiaApplication app, Retrofit retrofit, AuthManager authManager,
                          VenueManager venueManager, TeamsMemoryCache teamsMemoryCache) {
        this.authManager = authManager;
        this.venueManager = venueManager;
        this.api = retrofit.create(OptixApi.class);
        // Built here from the application rather than injected, so each repository gets its own
        // pair of older-style services.
        this.teamApi = new TeamAPI_NonRetrofit(new APIUserService(app), new APITeamService(app));
        this.teamsMemoryCache = teamsMemoryCache;
    }

    /**
     * The user's teams; with managed, only those the user administers (as APIUserService reads the
     * flag the wrapper hands on).
     */
    @NonNull
    public Flowable<List<Organization>> getUserOrganizations(boolean managed) {
        return teamApi.getUserOrganizations(managed);
    }

    /**
     * The team with its people and the user's membership; a detail read in the last minutes is
     * reused.
     */
    @NonNull
    public Flowable<Organization> getTeamDetail(int organizationId) {
        // A hit comes back at once as a one-item Flowable, with no network call and no scheduler,
        // so it is delivered on the subscriber's thread.
        Organization cached = teamsMemoryCache.getTeam(organizationId);
        if (cached != null) {
            return Flowable.just(cached);
        }
        // On a miss the token current at this call is used, and doOnSuccess stores the detail
        // before passing it on, so only a successful read is cached and a failure leaves nothing
        // behind for a retry.
        return ApiRx.payload(api.getTeamDetail(organizationId, authManager.accessToken()))
                .doOnSuccess(teamsMemoryCache::saveTeam)
                .toFlowable()
                .compose(RxUtils.flowableWithDefaultThreading());
    }

    /** The venue's teams that are listed in its directory. */
    @NonNull
    public Flowable<List<Organization>> getTeamDirectory() {
        // Nothing is cached here. The venue id is read when this method runs, so a venue switch
        // before the call changes which directory comes back.
        return ApiRx.payload(api.getTeamDirectory(authManager.accessToken(), venueManager.getVenueId())).toFlowable();
    }

    @NonNull
    public Flowable<Organization> addTeam(String teamName, User admin) {
        return teamApi.addTeam(teamName, admin);
    }

    @NonNull
    public Flowable<Boolean> updateTeam(Organization organization) {
        // The entry is evicted when the Flowable is built, before any subscription, so it is gone
        // even if the update is never subscribed to or fails.
        teamsMemoryCache.removeTeam(organization.organizationId);
        return teamApi.updateTeam(organization);
    }

    @NonNull
    public Flowable<Boolean> deleteTeam(int organizationId) {
        teamsMemoryCache.removeTeam(organizationId);
        return teamApi.deleteTeam(organizationId);
    }

    @NonNull
    public Flowable<String> setTeamLogo(int organizationId, Bitmap logo) {
        // The cached detail would still carry the old logo, hence the eviction; the String comes
        // from the wrapper's logo call.
        teamsMemoryCache.removeTeam(organizationId);
        return teamApi.setTeamLogo(organizationId, logo);
    }

    /**
     * Whether the user's membership of the team is listed in the member directory.
     */
    @NonNull
    public Flowable<Boolean> updateTeamMembership(int organizationId, boolean listOnDirectory) {
        teamsMemoryCache.removeTeam(organizationId);
        // The flag goes over the wire as an integer, 1 for true and 0 for false; ApiRx.succeeded
        // turns the reply into a Boolean, then default threading is applied as in getTeamDetail.
        return ApiRx.succeeded(api.updateTeamMembership(authManager.accessToken(), organizationId, listOnDirectory ? 1 : 0))
                .toFlowable()
                .compose(RxUtils.flowableWithDefaultThreading());
    }

    @NonNull
    public Flowable<List<User>> getTeamMember(int organizationId) {
        // Members are not cached, so every call goes through the wrapper.
        return teamApi.getTeamMember(organizationId);
    }

    @NonNull
    public Flowable<Boolean> addTeamMembers(int organizationId, ArrayList<Participant> participants) {
        teamsMemoryCache.removeTeam(organizationId);
        return teamApi.addTeamMembers(organizationId, participants);
    }

    @NonNull
    public Flowable<Boolean> removeTeamMember(int organizationId, int peopleId) {
        teamsMemoryCache.removeTeam(organizationId);
        // Only the people id reaches the wrapper; the organization id is used just to evict that
        // team's cached detail.
        return teamApi.removeTeamMembers(peopleId);
    }

    @NonNull
    public Flowable<Boolean> setTeamAdmin(int organizationId, int userId) {
        teamsMemoryCache.removeTeam(organizationId);
        // Admin grants and revokes both evict first, because the cached detail holds the people
        // and their roles.
        return teamApi.setTeamAdmin(organizationId, userId);
    }

    @NonNull
    public Flowable<Boolean> revokeTeamAdmin(int organizationId, int userId) {
        teamsMemoryCache.removeTeam(organizationId);
        return teamApi.revokeTeamAdmin(organizationId, userId);
    }
}
