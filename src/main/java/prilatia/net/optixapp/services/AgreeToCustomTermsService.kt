/*
 * Scheduled job that, once started, injects its repositories and sends the custom terms acceptance
 * for the venue id read at that moment. It finishes the job whether the call succeeds or fails.
 */
package prilatia.net.optixapp.services

import android.app.job.JobParameters
import android.content.Context
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import timber.log.Timber

/**
 * Records on the server that the member accepted the current venue's custom terms.
 */
class AgreeToCustomTermsService : SyncJobService() {
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository

    override fun startWork(params: JobParameters): Disposable? {
        PrilatiaApplication.appComponent(this).inject(this)
        // The venue id is read when the job runs, not when sync schedules it, so a venue switch in
        // between changes which venue is recorded.
        return userRepository.agreeToCustomTerms(venueRepository.venueId)
            .subscribe({ finish() }, { e ->
                Timber.w(e, "Sending the custom terms acceptance failed")
                // There is no retry here; a failed send is only logged.
                finish()
            })
    }

    companion object {
        private const val JOB_ID = 1102

        @JvmStatic
        fun sync(context: Context) {
            SyncJobService.schedule(context, JOB_ID, AgreeToCustomTermsService::class.java)
        }
    }
}
