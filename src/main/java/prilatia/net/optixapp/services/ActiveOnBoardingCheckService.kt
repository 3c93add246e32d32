/*
 * Runs as a scheduled job: startWork fills its repositories, builds an OnBoardingRequestManager
 * from them and loads the onboarding assets. It then saves the negated result of
 * checkAllRequirements as the onboarding-done flag. The job is finished on success and on error
 * alike.
 */
package prilatia.net.optixapp.services

import android.app.job.JobParameters
import android.content.Context
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.PersistenceUtil
import timber.log.Timber

/**
 * Reloads the venue's onboarding requirements after something that may meet them (a payment
 * method added, a team joined) and stores whether the member still has requirements open.
 */
class ActiveOnBoardingCheckService : SyncJobService() {
    /**
     * These lateinit fields stay unset until the inject call in startWork; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var plansRepository: PlansRepository
    @Inject lateinit var productsRepository: ProductsRepository

    override fun startWork(params: JobParameters): Disposable? {
        // Must run before the manager is built, since the manager's constructor receives these
        // fields.
        PrilatiaApplication.appComponent(this).inject(this)
        val app = application as PrilatiaApplication
        return OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository)
            .getOnBoardingAssets()
            .subscribe({ assets ->
                val requirementsOpen = OnBoardingAssets.checkAllRequirements(this, assets, true)
                // A true result from checkAllRequirements is saved as done = false, and a false
                // result as done = true.
                PersistenceUtil.setActiveOnBoardingDone(this, !requirementsOpen)
                finish()
            }, { e ->
                Timber.w(e, "Checking the onboarding requirements failed")
                // On failure only a warning is logged, and the stored flag keeps its previous
                // value.
                finish()
            })
    }

    companion object {
        private const val JOB_ID = 1112

        @JvmStatic
        fun start(context: Context) {
            // Only schedules the job; the check itself runs later in startWork. JOB_ID 1112
            // differs from the 1102 used by AgreeToCustomTermsService.
            SyncJobService.schedule(context, JOB_ID, ActiveOnBoardingCheckService::class.java)
        }
    }
}
