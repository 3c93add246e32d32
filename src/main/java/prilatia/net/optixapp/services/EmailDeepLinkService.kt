package prilatia.net.optixapp.services

import android.app.job.JobParameters
import android.content.Context
import android.net.Uri
import android.os.PersistableBundle
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.RxBus

/**
 * Resolves an https link from an e-mail. The link names what to open in its query:
 * `venue_id` and `organization_uuid` (the venue, default the current one), `location_id` (default
 * the selected location), `resource_id` (a workspace to open) and `check_in` (1 or true to check in).
 * A link for the venue and location already shown goes straight to [DeepLinkService]; any other
 * is posted as [Events.SwitchVenueOrLocationEvent] for the start screen to switch first. A link
 * naming none of these is posted as [Events.ErrorEvent].
 */
class EmailDeepLinkService : SyncJobService() {
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var bookingsRepository: BookingsRepository

    override fun startWork(params: JobParameters): Disposable? {
        PrilatiaApplication.appComponent(this).inject(this)
        val uri = Uri.parse(params.extras.getString(EXTRA_URI, ""))
        val names = try { uri.queryParameterNames } catch (e: UnsupportedOperationException) { emptySet<String>() }
        if (names.none { it in LINK_PARAMETERS }) {
            RxBus.instance().send(Events.ErrorEvent("Invalid link",
                "This link can't be opened in the app.", 400, true))
            return null
        }

        val currentVenueId = venueRepository.venueId
        val venueId = uri.getQueryParameter("venue_id")?.toIntOrNull() ?: currentVenueId
        val orgUuid = uri.getQueryParameter("organization_uuid").orEmpty()
        val locationId = uri.getQueryParameter("location_id")?.toIntOrNull() ?: -1
        val resourceId = uri.getQueryParameter("resource_id")?.toIntOrNull() ?: -1
        val checkIn = uri.getQueryParameter("check_in").let { it == "1" || it.equals("true", ignoreCase = true) }

        if (venueId == currentVenueId && (locationId == -1 || locationId == PersistenceUtil.getSelectedVenueLocationId(this))) {
            DeepLinkService.sync(this, resourceId, checkIn, true)
        } else {
            RxBus.instance().send(Events.SwitchVenueOrLocationEvent(venueId, orgUuid, locationId, true, checkIn, resourceId))
        }
        return null
    }

    companion object {
        private const val JOB_ID = 1111
        private const val EXTRA_URI = "uri"
        private val LINK_PARAMETERS = setOf("venue_id", "organization_uuid", "location_id", "resource_id", "check_in")

        @JvmStatic
        fun sync(context: Context, uri: Uri) {
            val extras = PersistableBundle()
            extras.putString(EXTRA_URI, uri.toString())
            SyncJobService.schedule(context, JOB_ID, EmailDeepLinkService::class.java, extras)
        }
    }
}
