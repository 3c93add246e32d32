package prilatia.net.optixapp.venue

import android.app.job.JobParameters
import android.content.Context
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.services.SyncJobService
import timber.log.Timber

/**
 * Reloads the workspace (resource) filters of the selected location from the server into the
 * venue cache, where the booking filter screen reads them before asking the server itself.
 */
class WorkspacesFilterSyncService : SyncJobService() {
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository

    override fun startWork(params: JobParameters): Disposable? {
        // The fields are lateinit, so injection must happen before any repository is used below.
        PrilatiaApplication.appComponent(this).inject(this)
        // Without a selected location there are no filters to load, and no subscription is
        // returned.
        if (!venueRepository.isVenueSelected) return null
        return venueRepository.fetchResourceFilters()
            .subscribe({ finish() }, { e ->
                Timber.w(e, "Loading the workspace filters failed")
                // A failure is only logged. Both paths call finish(), and nothing is retried here.
                finish()
            })
    }

    companion object {
        /**
         * The platform scheduler tells jobs apart by id, so no other job may use this one.
         */
        private const val JOB_ID = 1109

        @JvmStatic
        fun sync(context: Context) {
            SyncJobService.schedule(context, JOB_ID, WorkspacesFilterSyncService::class.java)
        }
    }
}
