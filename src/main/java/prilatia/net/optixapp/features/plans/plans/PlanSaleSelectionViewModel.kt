/*
 * Holds the state behind a plan-sale selection screen. It loads plans and pass products either
 * from onboarding assets carried by the Intent or Bundle, or from the repositories when no assets
 * were passed. initState must run before the list getters, because it fills the cached lists and
 * takes over the selection id and type stored on PaymentFlowActivity. Results reach the attached
 * view through callbacks. Rx subscriptions share one CompositeDisposable, which is cleared when
 * the view detaches.
 */
package prilatia.net.optixapp.features.plans.plans

import android.content.Intent
import android.os.Bundle

import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.activities.PaymentFlowActivity
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.filterByLocation
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.features.products.model.filterByLocation
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class PlanSaleSelectionViewModel(
    val plansRepository:PlansRepository,
    val productsRepository: ProductsRepository
) : PlanSaleSelectionLifecycle.ViewModel{
    private var onBoardingAssets: OnBoardingAssets? = null
    private var selectedPlan:MemberPlan?=null
    private var planArrayList:ArrayList<MemberPlan> = ArrayList()
    private var allowanceArrayList:ArrayList<ProductItem> = ArrayList()

    private var view:PlanSaleSelectionLifecycle.View? = null
    private val disposable = CompositeDisposable()

    /**
     * Copied from PaymentFlowActivity in initState and later passed to the repository calls; both
     * start empty.
     */
    private var selectedId:String = ""
    private var selectedType:String = ""

    override fun initState(intent: Intent) {
        intent.extras?.let {
            if(it.containsKey("on_boarding_assets")){
                onBoardingAssets = it.get("on_boarding_assets") as OnBoardingAssets
            }
        }

        onBoardingAssets?.let {
            planArrayList  = it.publicPlans ?: ArrayList()
        }

        onBoardingAssets?.let {
            allowanceArrayList  = it.allowances ?: ArrayList()
        }
        // The static values are read and then reset to empty, so only the first view model
        // initialised after they are set receives the selection.
        selectedId = PaymentFlowActivity.selectedId
        selectedType = PaymentFlowActivity.selectedType

        PaymentFlowActivity.selectedId = ""
        PaymentFlowActivity.selectedType = ""
    }

    /**
     * Unlike the Intent overload, this one filters plans and allowances to the user's home
     * location, falling back to an empty id when the user detail or location is missing.
     */
    override fun initState(intent: Bundle?) {
       intent?.let {
           if(it.containsKey("on_boarding_assets")){
               onBoardingAssets = it.get("on_boarding_assets") as OnBoardingAssets
           }
       }
       onBoardingAssets?.let {
           planArrayList = it.publicPlans?.filterByLocation(it.userDetail?.homeLocationId?:"") ?: ArrayList()
       }
        onBoardingAssets?.let {
            allowanceArrayList = it.allowances?.filterByLocation(it.userDetail?.homeLocationId?:"") ?: ArrayList()
        }
        selectedId = PaymentFlowActivity.selectedId
        selectedType = PaymentFlowActivity.selectedType

        PaymentFlowActivity.selectedId = ""
        PaymentFlowActivity.selectedType = ""
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as PlanSaleSelectionLifecycle.View
    }

    override fun onViewDetached() {
        this.view = null
        // clear disposes in-flight requests so their callbacks cannot touch a detached view, while
        // leaving the container usable for later subscriptions.
        this.disposable.clear()
    }

    override fun getOnBoardingAssets() = onBoardingAssets

    override fun getPublicPlanList() {
        // A non-empty cache is shown without a request; an empty one, including assets with no
        // public plans, triggers getVenuePlans.
        if(planArrayList.size > 0){
            view?.showPlanList(planArrayList)
        }else{
            view?.showRefreshing(true,false)
            val publicPlanList = plansRepository.getVenuePlans(onBoardingAssets != null)
            disposable.add(
                publicPlanList.withDefaultThreading().subscribe({
                    view?.showRefreshing(false,false)
                    view?.showPlanList(it)
                },{
                    handleErrors(it)
                })
            )
        }

    }

    override fun getPublicPlanAndAllowanceList() {

        // Only the presence of assets decides the branch: with assets, the cached lists are shown
        // even when empty and nothing is fetched.
        if(onBoardingAssets != null){
            view?.showAllowancePlanList(allowanceArrayList,planArrayList)
        }else{
            view?.showRefreshing(true,false)
            // Plans are fetched first, and flatMap stores them in planArrayList before chaining
            // the product request, so both lists are ready when the subscriber runs.
            val planFlow = plansRepository.getVenuePlans(onBoardingAssets !=null,selectedId,selectedType)
                .flatMap { planList ->
                    this@PlanSaleSelectionViewModel.planArrayList = ArrayList(planList)
                    // Without onboarding assets the user is treated as an active member
                    val hasActiveMembership = onBoardingAssets?.let { it.memberStatus == Member.MemberStatus.ACTIVE_MEMBER } ?: true
                    // Requests PASS products and converts the result to a Flowable to fit flatMap;
                    // hasActiveMembership is always true here, since this branch runs only when
                    // onBoardingAssets is null.
                    productsRepository.getProducts(null,"",ProductType.PASS.toString(),100,1,hasActiveMembership,selectedId,selectedType).toFlowable()
                }

            disposable.add(planFlow.withDefaultThreading()
                .subscribe({ products ->
                    val productList = ArrayList<ProductItem>()
                    // Null entries are dropped and each remaining fragment becomes a ProductItem;
                    // the resulting list replaces allowanceArrayList rather than appending to it.
                    products.data.filterNotNull().forEach {
                        val productItem = ProductItem.fromQueryProductFragment(it.productFragment)
                        productList.add(productItem)
                    }
                    allowanceArrayList = productList
                    view?.showRefreshing(false,false)
                    view?.showAllowancePlanList(allowanceArrayList,planArrayList)

                },{
                    handleErrors(it)
                }))
        }


    }

    override fun setSelectedPlan(position: Int) {
        // Indexes whatever plan list is cached now and throws if position is outside it.
        selectedPlan = this.planArrayList[position]
    }

    override fun getSelectedPlan(): MemberPlan? {
        return selectedPlan
    }

    /**
     * Turns the refresh indicator off before showing the parsed error, so a failed load does not
     * leave the spinner running.
     */
    private fun handleErrors(throwable: Throwable){
        view?.showRefreshing(false, false)
        view?.showError(ErrorHandling.parseError(throwable))
    }
}
