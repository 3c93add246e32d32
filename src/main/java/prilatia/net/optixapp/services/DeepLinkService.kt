package prilatia.net.optixapp.services

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import androidx.core.app.TaskStackBuilder
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.bookings.activity.ResourceDetailsActivity
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.RxBus

/**
 * Opens what a deep link asked for, once the app runs in the link's venue and location: the
 * resource's details on top of home, or home with a check-in to follow. Failures are posted as
 * [Events.ErrorEvent].
 */
class DeepLinkService : SyncJobService() {
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var bookingsRepository: BookingsRepository
    @Inject lateinit var userRepository: UserRepository

    override fun startWork(params: JobParameters): Disposable? {
        PrilatiaApplication.appComponent(this).inject(this)
        val resourceId = params.extras.getInt(EXTRA_RESOURCE_ID, -1)
        val checkIn = params.extras.getBoolean(EXTRA_CHECK_IN, false)
        val fromDeepLinking = params.extras.getBoolean(EXTRA_FROM_DEEP_LINKING, true)

        if (checkIn) {
            PersistenceUtil.setCheckInAfterLandingHome(this, true)
        }
        if (resourceId <= 0) {
            OptixNavUtils.navigateToHomeAndClearStack(this)
            return null
        }
        return venueRepository.getResourceFromServer(resourceId)
            .subscribe({ resource ->
                val found = resource.get()
                if (found == null) {
                    RxBus.instance().send(Events.ErrorEvent("Invalid link",
                        "The workspace in this link is unavailable.", 404, fromDeepLinking))
                } else {
                    val home = Intent(this, HomeActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    TaskStackBuilder.create(this)
                        .addNextIntent(home)
                        .addNextIntent(ResourceDetailsActivity.getStartingIntent(this, resourceId, found.title ?: "", ArrayList()))
                        .startActivities()
                }
                finish()
            }, { e ->
                val errorInfo = ErrorHandling.parseError(e)
                RxBus.instance().send(Events.ErrorEvent(errorInfo.title, errorInfo.message, 0, fromDeepLinking))
                finish()
            })
    }

    companion object {
        private const val JOB_ID = 1110
        private const val EXTRA_RESOURCE_ID = "resource_id"
        private const val EXTRA_CHECK_IN = "check_in"
        private const val EXTRA_FROM_DEEP_LINKING = "from_deep_linking"

        /**
         * @param resourceId the workspace to open, or -1 for none
         * @param checkIn whether home should check the member in once it shows
         * @param fromDeepLinking passed on with any error, so the error screen knows it came from a link
         */
        @JvmStatic
        fun sync(context: Context, resourceId: Int, checkIn: Boolean, fromDeepLinking: Boolean) {
            val extras = PersistableBundle()
            extras.putInt(EXTRA_RESOURCE_ID, resourceId)
            extras.putBoolean(EXTRA_CHECK_IN, checkIn)
            extras.putBoolean(EXTRA_FROM_DEEP_LINKING, fromDeepLinking)
            SyncJobService.schedule(context, JOB_ID, DeepLinkService::class.java, extras)
        }
    }
}
