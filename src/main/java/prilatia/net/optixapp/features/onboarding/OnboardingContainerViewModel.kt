/*
 * Holds the onboarding container's state, read once from the launching Intent: the shared assets
 * object, the list of page data and the page to open first. initState must run before any getter
 * or selection setter, because the two lateinit fields are set only there. The view is bound
 * between onViewAttached and onViewDetached, and detaching also drops pending Rx subscriptions.
 * Selecting a plan or an allowance writes into the same assets object the getter hands out, so
 * callers holding it see the change.
 */
package prilatia.net.optixapp.features.onboarding

import android.content.Intent

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.ArrayList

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

class OnboardingContainerViewModel(app: PrilatiaApplication, venueRepository: VenueRepository,
    paymentRepository: PaymentRepository, userRepository: UserRepository, plansRepository: PlansRepository,
    productsRepository: ProductsRepository) : OnboardingContainerLifecycle.ViewModel {

    /**
     * Non-null only between onViewAttached and onViewDetached.
     */
    private var view: OnboardingContainerLifecycle.View? = null
    /**
     * Emptied with clear(), not dispose(), so it can still take new subscriptions after the view
     * re-attaches.
     */
    private val disposable = CompositeDisposable()
    private val requestManager: OnBoardingRequestManager

    /**
     * Reading this or onBoardingAssets before initState throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onBoardingPageData: ArrayList<OnBoardingPageData>
    private lateinit var onBoardingAssets: OnBoardingAssets
    private var startingPageNumber: Int = 0

    private var optionItemList = ArrayList<OnBoardingOptionItem>()

    init {

        optionItemList = ArrayList()

        requestManager = OnBoardingRequestManager(app, venueRepository,
                                                  userRepository, paymentRepository,
                                                  plansRepository, productsRepository)
    }

    override fun initState(intent: Intent) {
        // If the Intent has no extras, the safe call yields null and the first check throws
        // IllegalArgumentException. Past that check, extras is smart-cast to non-null for the
        // lines below.
        val extras = intent.extras
        onBoardingAssets = extras?.getParcelable<OnBoardingAssets>("on_boarding_assets")
            ?: throw IllegalArgumentException("No onboarding asset found")

        onBoardingPageData = extras.getParcelableArrayList<OnBoardingPageData>("on_boarding_page_data")
            ?: throw IllegalArgumentException("No onboarding page data found")

        // A missing key gives 0, the first page.
        startingPageNumber = extras.getInt("on_boarding_starting_page_number", 0)
    }

    override fun onViewAttached(callback: Lifecycle.View) {  // IMP: Used to bind when view is created
        // Throws ClassCastException if the attached view is not the container's View type.
        view = callback as OnboardingContainerLifecycle.View
    }

    override fun onViewDetached() {  // IMP: Used to unbind when view is destroyed
        view = null
        disposable.clear()
    }

    override fun getOnBoardingAssets(): OnBoardingAssets {
        // Returns the held object itself, so later setSelectedPlan or setSelectedAllowance calls
        // change what callers already hold.
        return onBoardingAssets
    }

    override fun getOnBoardingPageData(): ArrayList<OnBoardingPageData> {
        return onBoardingPageData
    }

    override fun getStartingPageNumber(): Int {
        return startingPageNumber
    }

    override fun setSelectedPlan(plan: MemberPlan) { 
        // Plan and allowance are kept mutually exclusive: choosing a plan clears any allowance,
        // and the setter below does the reverse. At most one of them is ever set through these
        // methods.
        onBoardingAssets.selectedPlan = plan
        onBoardingAssets.selectedAllowance = null
    }
    override fun setSelectedAllowance(allowance: ProductItem) { 
        onBoardingAssets.selectedPlan = null
        onBoardingAssets.selectedAllowance = allowance
    }

    }
