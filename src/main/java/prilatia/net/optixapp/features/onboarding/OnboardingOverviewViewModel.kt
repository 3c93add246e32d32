/*
 * Holds the state behind the onboarding overview screen: it reads the assets passed in the
 * launching intent, refreshes them from the network while keeping the old property groups, and
 * passes them to the next onboarding page. initState must run before any getter or download,
 * because it sets the lateinit assets and page data. A view is attached and detached around the
 * work, and detaching clears every subscription kept in the composite disposable. Plan and
 * allowance choices wait in temporary fields and are written into the assets only by
 * applyPendingSelection, which runs after a download merge and when onboarding finishes.
 */
package prilatia.net.optixapp.features.onboarding

import android.content.Context
import android.content.Intent

import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.features.onboarding.adapter.OnBoardingOptionItem
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * View model for the onboarding overview screen
 */
class OnboardingOverviewViewModel(
    private val app: PrilatiaApplication,
    venueRepository: VenueRepository,
    paymentRepository: PaymentRepository,
    userRepository: UserRepository,
    plansRepository: PlansRepository,
    productsRepository: ProductsRepository
) : OnboardingOverviewLifecycle.ViewModel {

    private val requestManager: OnBoardingRequestManager
    private var view: OnboardingOverviewLifecycle.View? = null
    /**
     * Set first by initState, then replaced by each successful download.
     */
    private lateinit var onBoardingAssets: OnBoardingAssets
    private var activeOnBoarding: Boolean = false
    /**
     * Built only once, in initState, from the first assets; downloads replace onBoardingAssets but
     * do not rebuild this list.
     */
    private lateinit var onBoardingPageData: ArrayList<OnBoardingPageData>
    private val disposable = CompositeDisposable()
    private var optionItemList: ArrayList<OnBoardingOptionItem> = ArrayList()
    /**
     * A pending choice set by setSelectedPlan or setSelectedAllowance; it goes back to null once
     * it has been applied to the assets.
     */
    private var tempSelectedPlan: MemberPlan? = null
    private var tempSelectedAllowance: ProductItem? = null

    init {
        optionItemList = ArrayList()
        this.requestManager =
            OnBoardingRequestManager(
                app,
                venueRepository,
                userRepository,
                paymentRepository,
                plansRepository,
                productsRepository
            )
    }

    /**
     * A missing "on_boarding_assets" extra throws IllegalArgumentException, and a value of another
     * type fails the cast with ClassCastException.
     */
    override fun initState(intent: Intent) {
        val extras = intent.extras
        this.onBoardingAssets = if (extras != null && extras.containsKey("on_boarding_assets")) {
            extras.get("on_boarding_assets") as OnBoardingAssets
        } else
            throw IllegalArgumentException("Error has occurred while obtaining critical information please restart.")
        this.activeOnBoarding = onBoardingAssets.activeOnBoarding
        this.onBoardingPageData = OnBoardingPageData.buildOnBoardingPageData(app, onBoardingAssets)
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // Fails with ClassCastException if the callback is not an overview view.
        view = callback as OnboardingOverviewLifecycle.View
    }

    override fun onViewDetached() {
        view = null
        // clear disposes the running requests but leaves the container usable, so a later download
        // can still add to it.
        disposable.clear()
    }

    override fun getOnBoardingAssets(): OnBoardingAssets {
        return onBoardingAssets
    }

    override fun getActiveOnBoarding(): Boolean {
        return activeOnBoarding
    }

    override fun downloadOnBoardingAssets() {
        (view?.showRefreshing(true, false))
        // On success, the values from the download are merged into the old groups, and those
        // groups replace the new ones. On failure, the spinner is hidden and the parsed error is
        // shown.
        disposable.addAll(withDefaultThreading(requestManager.getOnBoardingAssets(false))
            .subscribe({ givenOnBoardingAssets ->
                AmplitudeAnalytics.trackEvent(app, LogEvents.ONBOARDING_SECTIONS_OVERVIEW_UPDATE_SUCCESS)
                (view?.showRefreshing(false, false))
                //building same structure with all old elements but updated data from network
                for (oldGroup in onBoardingAssets.publicCustomPropertyGroups) {
                    //copy the values of every matching incoming property onto the old property
                    oldGroup.properties?.forEach { oldProp ->
                        givenOnBoardingAssets.publicCustomPropertyGroups.forEach { newGroup ->
                            newGroup.properties?.forEach { newProp ->
                                if (newProp.propertyId == oldProp.propertyId) {
                                    // Matching is by propertyId across every new group, so if
                                    // several new properties share an id, the last one wins. For
                                    // example, with old ids 1 and 2 and new ids 2 and 3, property
                                    // 1 keeps its values, property 2 takes the new values, and
                                    // property 3 is dropped when the old groups replace the new
                                    // ones below.
                                    oldProp.values = newProp.values
                                }
                            }
                        }
                    }
                }
                // Same merge as the public groups, applied to the private groups.
                for (oldGroup in onBoardingAssets.privateCustomPropertyGroups) {
                    //copy the values of every matching incoming property onto the old property
                    oldGroup.properties?.forEach { oldProp ->
                        givenOnBoardingAssets.privateCustomPropertyGroups.forEach { newGroup ->
                            newGroup.properties?.forEach { newProp ->
                                if (newProp.propertyId == oldProp.propertyId) {
                                    oldProp.values = newProp.values
                                }
                            }
                        }
                    }
                }
                //keep the old public groups, now holding the updated values
                givenOnBoardingAssets.publicCustomPropertyGroups.clear()
                // clear runs before addAll, so the downloaded object ends up holding only the old
                // group objects, and any other fields of the new groups are lost.
                givenOnBoardingAssets.publicCustomPropertyGroups.addAll(onBoardingAssets.publicCustomPropertyGroups)
                //keep the old private groups, now holding the updated values
                givenOnBoardingAssets.privateCustomPropertyGroups.clear()
                givenOnBoardingAssets.privateCustomPropertyGroups.addAll(onBoardingAssets.privateCustomPropertyGroups)
                //transfer old flags
                givenOnBoardingAssets.privateUserDetailsOriginallySet = onBoardingAssets.privateUserDetailsOriginallySet
                // These flags keep the values from the assets held before the download rather than
                // taking them from the response.
                givenOnBoardingAssets.publicUserDetailsOriginallySet = onBoardingAssets.publicUserDetailsOriginallySet
                givenOnBoardingAssets.paymentOriginallySet = onBoardingAssets.paymentOriginallySet
                //replace old on boarding assets with the downloaded ones
                onBoardingAssets = givenOnBoardingAssets

                // Runs after the merge so a plan picked while offline or mid-download lands on the
                // fresh assets.
                applyPendingSelection()
                //refresh section required
                view?.updateSectionsStatus()
            },
                { t ->
                    (view?.showRefreshing(false, false))
                    // Logs the failure under the update-failed event; if no view is attached,
                    // nothing is shown.
                    val errorInfo =
                        ErrorHandling.parseErrorAndLog(app, LogEvents.ONBOARDING_SECTIONS_OVERVIEW_UPDATE_FAILED, t, null)
                    view?.showError(errorInfo)
                }))
    }


    override fun getOnBoardingPageData(): ArrayList<OnBoardingPageData> {
        return onBoardingPageData
    }

    /**
     * Only stores the plan; a second call before it is applied replaces the first.
     */
    override fun setSelectedPlan(plan: MemberPlan) {
        //kept until the next assets download applies it
        tempSelectedPlan = plan
    }

    override fun setSelectedAllowance(allowance: ProductItem) {
        //kept until the next assets download applies it
        tempSelectedAllowance = allowance
    }

    /**
     * Applying the pending choice first means a choice made after the last download still reaches
     * the next page.
     */
    override fun finishOnboarding(context: Context) {
        // A selection still pending a download is applied to the current assets before passing
        // them on.
        applyPendingSelection()
        OptixNavUtils.OnBoarding.nextOnBoardingPage(context, 2, onBoardingAssets)
    }

    /** A plan and an allowance exclude each other, so the other is cleared. */
    private fun applyPendingSelection() {
        // If both a plan and an allowance are pending, this block sets the plan, but the next
        // block then clears it, so the allowance wins. Because each temp field is reset, a second
        // call does nothing.
        if(tempSelectedPlan != null) {
            onBoardingAssets.selectedPlan = tempSelectedPlan
            onBoardingAssets.selectedAllowance = null
            tempSelectedPlan = null
        }
        if(tempSelectedAllowance != null) {
            onBoardingAssets.selectedPlan = null
            onBoardingAssets.selectedAllowance = tempSelectedAllowance
            tempSelectedAllowance = null
        }
    }

}
