package prilatia.net.optixapp.services

import android.app.job.JobParameters
import android.content.Context
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.rx.RxBus
import timber.log.Timber

/**
 * Loads the accounts (contracts) the member can buy for and posts them as an
 * [Events.AccountListEvent], which the payment flow turns into an account choice.
 */
class PlanAccountListService : SyncJobService() {
    @Inject lateinit var userRepository: UserRepository

    override fun startWork(params: JobParameters): Disposable? {
        // Must come before the repository is read, or the lateinit field throws.
        PrilatiaApplication.appComponent(this).inject(this)
        return userRepository.getAccountContracts()
            .subscribe({ contracts ->
                RxBus.instance().send(Events.AccountListEvent(contracts))
                // Listeners only get an event on success. On error nothing is posted, and the job
                // still finishes.
                finish()
            }, { e ->
                Timber.w(e, "Loading the account contracts failed")
                finish()
            })
    }

    companion object {
        /**
         * Must differ from every other job id, or scheduling one job replaces another.
         */
        private const val JOB_ID = 1103

        @JvmStatic
        fun run(context: Context) {
            SyncJobService.schedule(context, JOB_ID, PlanAccountListService::class.java)
        }
    }
}
