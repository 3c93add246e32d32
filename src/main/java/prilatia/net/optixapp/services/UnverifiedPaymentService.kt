package prilatia.net.optixapp.services

import android.app.job.JobParameters
import android.content.Context
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.teamRepository.TeamRepository
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.RxBus
import timber.log.Timber

/**
 * Checks whether any of the member's own payment methods still waits for verification, stores the
 * answer and, when one does, posts [Events.UnverifiedPaymentNotification].
 */
class UnverifiedPaymentService : SyncJobService() {
    @Inject lateinit var teamRepository: TeamRepository
    @Inject lateinit var paymentRepository: PaymentRepository

    override fun startWork(params: JobParameters): Disposable? {
        PrilatiaApplication.appComponent(this).inject(this)
        val memberId = APIAuthService.getMemberId(this)
        // Zero or negative means no member is stored. Null ends the job without a request.
        if (memberId <= 0) return null
        return paymentRepository.getCard(-1, memberId)
            .subscribe({ info ->
                val unverified = info.cards.any { !it.isVerified }
                // Stored even when false, so an earlier unverified flag is cleared once every card
                // is verified.
                PersistenceUtil.setUnverifiedPaymentMethod(this, unverified)
                if (unverified) {
                    // The flag is stored before the event is posted.
                    RxBus.instance().send(Events.UnverifiedPaymentNotification())
                }
                finish()
            }, { e ->
                Timber.w(e, "Loading the payment methods failed")
                finish()
            })
    }

    companion object {
        private const val JOB_ID = 1104

        @JvmStatic
        fun sync(context: Context) {
            SyncJobService.schedule(context, JOB_ID, UnverifiedPaymentService::class.java)
        }
    }
}
