/*
 * Drives the payment-method onboarding screen. Construction reads the onboarding assets and
 * current page data from the bundle. Attaching a view starts a venue fetch whose payment gateway
 * is pushed to the view. setDefaultCard calls the payment repository and closes the view on
 * success. Both requests add their subscriptions to one CompositeDisposable, which is cleared on
 * detach, and report failures through handleErrors.
 */
package prilatia.net.optixapp.features.onboarding.fragments

import android.os.Bundle
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.api.exceptions.ApiRequestException
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.features.payments.model.PaymentGateway
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxUtils

class PaymentMethodOnboardingViewModel(
    intent: Bundle?,
    private val paymentRepository: PaymentRepository,
    private val venueRepository: VenueRepository
) :
    PaymentMethodOnboardingLifeCycle.ViewModel {

    private var view: PaymentMethodOnboardingLifeCycle.View? = null
    private val disposable = CompositeDisposable()
    private val onBoardingAssets: OnBoardingAssets
    private var onBoardingPageData: OnBoardingPageData

    /**
     * Throws IllegalArgumentException if the bundle is null or either key is absent, so a view
     * model never exists without both values.
     */
    init {
        onBoardingAssets =
            intent?.getParcelable("on_boarding_assets") ?: throw IllegalArgumentException("No onboarding asset found")
        onBoardingPageData = intent?.getParcelable("on_boarding_current_page_data") ?: throw
        IllegalArgumentException("No onboarding page data found")
    }

    override fun onViewAttached(callback: Lifecycle.View) {

        // Throws ClassCastException if the attached view does not implement this screen's View.
        view = callback as PaymentMethodOnboardingLifeCycle.View

        // Runs on every attach, so reattaching fetches the venue again.
        getPayoutMethods()
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        // Results that arrive later reach only null-safe calls on view, so they do nothing.
        view = null
    }

    override fun getUserDetails(): UserDetail {
        return onBoardingAssets.userDetail
    }

    override fun getOnBoardingAssets(): OnBoardingAssets {
        return onBoardingAssets
    }

    override fun getOnBoardingPageData(): OnBoardingPageData {
        return onBoardingPageData
    }

    private fun getPayoutMethods() {
        view?.showRefreshing(true, false)
        disposable.addAll(
            venueRepository.getVenue(false)
                .subscribe(
                    {
                        view?.showRefreshing(false, false)
                        // A venue without payment_gateway passes null to the parser.
                        view?.updatePaymentList(PaymentGateway.parsePaymentGatewayFragment(it.payment_gateway?.paymentGatewayFragment))
                    },
                    {
                        handleErrors(it)
                    }
                )
        )
    }

    override fun setDefaultCard(paymentId: Int, processorId: Int) {
        view?.showRefreshing(true, false)
        disposable.addAll(paymentRepository.setDefaultCard(paymentId, processorId)
            .subscribe({
                view?.showRefreshing(false, false)
                // The indicator is hidden before the screen closes.
                view?.close()
            }, {
                handleErrors(it)
            }))
    }

    private fun handleErrors(t: Throwable) {
        if (t is ApiRequestException) {
            // A missing message or detail becomes an empty string.
            view?.showError(t.code, t.errorMessage ?: "", t.detail ?: "")
        } else {
            // Any non-API failure, from either request, gets code -999 and the same fixed text.
            view?.showError(-999, "Error on setting user details", "Error occurred while saving user details")
        }
        // Runs for every failure, so the indicator never stays on after an error.
        view?.showRefreshing(false, false)
    }
}
