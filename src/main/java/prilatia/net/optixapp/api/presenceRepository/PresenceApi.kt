/*
 * Sends the device's measurements to the presence endpoint and reads the user's presence status
 * back. Both calls take the access token from APIAuthService and the venue id from VenueManager
 * when they are called, so they use the venue in effect at that moment. report builds its request
 * from one Measurements value and ends in succeeded(). presence decodes the response body with a
 * Gson instance that reads snake_case keys.
 */
package prilatia.net.optixapp.api.presenceRepository

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.OptixApi
import prilatia.net.optixapp.api.envelopePayload
import prilatia.net.optixapp.api.succeeded
import prilatia.net.optixapp.geolocation.model.Measurements
import prilatia.net.optixapp.geolocation.model.Presence
import prilatia.net.optixapp.venue.VenueManager
import retrofit2.Retrofit

/**
 * Presence on the servers: the device reports where it is (wifi, position, battery), and reads
 * the user's presence status back.
 */
class PresenceApi(
    private val app: PrilatiaApplication,
    retrofit: Retrofit,
    private val venueManager: VenueManager
) {

    private val api: OptixApi = retrofit.create(OptixApi::class.java)
    /**
     * Maps snake_case JSON keys onto camelCase fields, so a key created_at fills a field named
     * createdAt.
     */
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    fun report(measurements: Measurements): Single<Boolean> {
        val location = measurements.location
        // The wifi flag is 0 when the SSID is null or empty and 1 otherwise. Latitude and
        // longitude go as null when the measurements carry no location.
        return api.reportPresence(
            APIAuthService.getAccessToken(app),
            venueManager.venueId,
            if (measurements.wifiSSID.isNullOrEmpty()) 0 else 1,
            measurements.wifiSSID,
            measurements.batteryLevel,
            measurements.pushToken,
            location?.latitude,
            location?.longitude,
            measurements.createdAt
        ).succeeded()
    }

    /**
     * Reads the body as a string and hands it to envelopePayload. It parses the string form of the
     * result into Presence and turns the single response into an Observable of one item.
     */
    fun presence(): Observable<Presence> =
        api.getPresence(APIAuthService.getAccessToken(app), venueManager.venueId)
            .map { body -> gson.fromJson(envelopePayload(body.string()).toString(), Presence::class.java) }
            .toObservable()
}
