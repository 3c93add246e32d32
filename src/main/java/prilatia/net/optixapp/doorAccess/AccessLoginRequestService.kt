/*
 * Fetches door-access login credentials for the current member and venue from a backend endpoint
 * and exposes them as read-only properties. A timer started at construction calls
 * needBackgroundRecheck about every 300 seconds and, when credentials are missing or stale, calls
 * fetchCredentials(0); other callers pass their own freshness window. fetchCredentials repeats the
 * venue and sign-in checks, marks the "memberId:venueId" pair as in flight in fetchingKey, posts
 * the request and registers a CallerItem tagged with that pair. apiResponse and apiError act on a
 * result only while the tag, fetchingKey and the current pair still agree, and then clear
 * fetchingKey.
 */
package prilatia.net.optixapp.doorAccess

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIResponse_NonRetrofit
import prilatia.net.optixapp.api.APIService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.CallerItem
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.venue.VenueManagerFactory

/**
 * Passes itself as the listener in fetchCredentials, so request results come back through the two
 * APIResponse_NonRetrofit callbacks below.
 */
class AccessLoginRequestService: APIResponse_NonRetrofit {
    /**
     * Stamped when a request is sent, not when it succeeds. Null means no request has been sent
     * yet, or the last one failed, so the next check fetches at once.
     */
    private var lastFetchTime: Date? = null
    /**
     * Together with authMemberId, this names the member and venue the current credentials belong
     * to. They are set only by a matching successful response.
     */
    private var authOrganizationId: Int? = null
    private var authMemberId: Int? = 0
    /**
     * Holds the "memberId:venueId" pair of the request in flight. It blocks a second request for
     * the same pair, while a request for a different pair overwrites it.
     */
    private var fetchingKey: String? = null
    private var disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Stays 0 until the first response or error, becomes -1 on each one, and takes the server id
     * only when a response matches.
     */
    var loginId: Int = 0
        private set
    var authenticationToken: String = ""
        private set
    var phoneKey: String = ""
        private set
    var certificate: String = ""
        private set

    init {
        // just() followed by delay() and repeat() resubscribes after each emission. The check
        // therefore first runs 300 s after construction and then roughly every 300 s.
        disposable.add(
            Observable.just(Any())
                .delay(300, TimeUnit.SECONDS)
                .repeat()
                .subscribe {
                    if (needBackgroundRecheck()) {
                        fetchCredentials(0)
                    }
                }
        )
    }

    /**
     * Runs the same gates as fetchCredentials. Example: with the same member and venue, a fetch 10
     * min ago gives false and one 16 min ago gives true; with a different pair, a fetch 2 min ago
     * gives true.
     */
    private fun needBackgroundRecheck(): Boolean {
        val appContext = PrilatiaApplication.getAppContext()
        val isKisiServer = VenueManagerFactory.getInstance(appContext).manager.isOptixContainer
        val venueId = VenueManagerFactory.getInstance(appContext).manager.venueId

        if(isKisiServer) {
            return false
        }

        // Venue must exist, and must have kisi enabled.
        val venueJson = APIVenueService.organization ?: return false
        if(venueJson.organization_id == null || Integer.parseInt(venueJson.organization_id!!) != venueId) {
            return false
        }
        if(venueJson.kisi?.is_connected != true) {
            return false
        }

        // User must be authenticated, and have selected/visited a venue.
        val accessToken = APIAuthService.getAccessToken(appContext)
        val memberId = APIAuthService.getMemberId(appContext)
        // The first test is true when the token is null or blank.
        if(accessToken?.isBlank() != false || memberId <= 0 || venueId <= 0) {
            return false
        }

        // No fetch yet: fetch now.
        val lastFetch = lastFetchTime ?: return true
        if((authMemberId == memberId) && (authOrganizationId == venueId)) {
            // Same user & venue: refetch once the last fetch is older than 15 minutes.
            return lastFetch.time < (Date().time - (15 * 60 * 1000L))
        } else {
            // Different user or venue: refetch once the last fetch is older than a minute.
            return lastFetch.time < (Date().time - (1L * 60 * 1000))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun fetchCredentials(retryIfMoreThanSec: Int) {
        val appContext = PrilatiaApplication.getAppContext()
        val isKisiServer = VenueManagerFactory.getInstance(appContext).manager.isOptixContainer
        try {
            val venueId = VenueManagerFactory.getInstance(appContext).manager.venueId

            if(isKisiServer) {
                return
            }

            // Venue must exist, and must have kisi enabled.
            val venueJson = APIVenueService.organization ?: return
            if(venueJson.organization_id == null || Integer.parseInt(venueJson.organization_id!!) != venueId) {
                return
            }
            if(venueJson.kisi?.is_connected != true) {
                return
            }

            // User must be authenticated, and have selected/visited a venue.
            val accessToken = APIAuthService.getAccessToken(appContext)
            val memberId = APIAuthService.getMemberId(appContext)
            if(accessToken?.isBlank() != false || memberId <= 0 || venueId <= 0) {
                return
            }

            // Skip if the same user & venue were fetched within the given number of seconds.
            if(authMemberId == memberId && authOrganizationId == venueId && lastFetchTime != null && lastFetchTime!!.time >= (Date().time - (retryIfMoreThanSec * 1000L))) {
                return
            }

            // If we're already fetching skip...
            if(fetchingKey != null && fetchingKey == "$memberId:$venueId") {
                return
            }
            // Both values are set before the request goes out, so calls made while it is pending
            // are skipped.
            fetchingKey = "$memberId:$venueId"
            lastFetchTime = Date()

            val user = APIAuthService.getAuthenticatedUser(appContext)
            val params = HashMap<String, Any>()
            params["access_token"] = accessToken
            params["organization_id"] = venueId.toString()
            params["email"] = user.email
            params["user_id"] = user.userId

            val kisiLoginUrl = prilatia.net.optixapp.BuildConfig.DOOR_ACCESS_HOST + "/api/kisi/mobile-login"
            APIService.getInstance(appContext).requestJsonWithUrl(
                APIService.HttpMethod.POST,
                kisiLoginUrl,
                params.toMap(),
                this,
                appContext,
                null,
                true
            ).also {
                // Maps the returned request key to the pair, which apiResponse and apiError read
                // back to match the result.
                APIService.requestCallers[it] = CallerItem("$memberId:$venueId", null, null, null)
            }

        } catch (e: IllegalStateException) {
            return
        }
    }

    override fun apiResponse(json: JSONObject?, requestKey: String) {
        // Invalidate the current login until a matching response arrives; lastFetchTime is kept as is.
        loginId = -1

        // A response with an unregistered key is ignored, but only after the login has already
        // been invalidated.
        val requestTag = APIService.requestCallers.get(requestKey)?.requestTag ?: return
        val appContext = PrilatiaApplication.getAppContext()
        val venueId = VenueManagerFactory.getInstance(appContext).manager.venueId
        val memberId = APIAuthService.getMemberId(appContext)
        // This drops the response if the member or venue changed after sending, or if a request
        // for another pair has replaced fetchingKey.
        if(CallerItem(requestTag, null, null, null).requestTag.compareTo("$memberId:$venueId") != 0
            || fetchingKey != "$memberId:$venueId"
            || json == null) {
            return
        }

        // Expected keys: id, authentication_token, scram_credentials.online_certificate, scram_credentials.phone_key
        loginId = json.getInt("id")
        authenticationToken = json.getString("authentication_token")

        val scramJson = json.getJSONObject("scram_credentials")
        certificate = scramJson.getString("online_certificate")
        phoneKey = scramJson.getString("phone_key")

        // The owner pair is recorded only after every field has been read, so later background
        // checks use the 15-minute window.
        authOrganizationId = venueId
        authMemberId = memberId
        fetchingKey = null
    }

    override fun apiError(errorInfo: ErrorInfo?, requestKey: String) {
        // Invalidate the current login and allow an immediate refetch.
        loginId = -1
        // A null stamp makes the next background check return true and stops fetchCredentials from
        // skipping on time.
        lastFetchTime = null
        val requestTag = APIService.requestCallers.get(requestKey)?.requestTag ?: return
        val appContext = PrilatiaApplication.getAppContext()
        val venueId = VenueManagerFactory.getInstance(appContext).manager.venueId
        val memberId = APIAuthService.getMemberId(appContext)
        if(CallerItem(requestTag, null, null, null).requestTag.compareTo("$memberId:$venueId") != 0
            || fetchingKey != "$memberId:$venueId") {
            return
        }
        // The key is cleared only for the pair currently in flight, so a stale error does not
        // unblock a newer request.
        fetchingKey = null
    }
}
