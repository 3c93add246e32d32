/*
 * Walks a user through an ordered list of onboarding pages, showing one fragment at a time in a
 * single container. The view model is built in onCreate and given the launching intent; it holds
 * the page list and the shared assets. currentPageNumber indexes that list, and selectFragment
 * turns each page's type code into a fragment. Plan, allowance and payment method pages can open
 * detail or web view fragments that sit outside the page index, and onBackPressed returns from
 * those to the page that opened them. The top bar shows the summed page progress values scaled by
 * ten, and finish hands the selections and the page reached back to the caller.
 */
package prilatia.net.optixapp.features.onboarding

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.features.login.LoginBaseActivity
import prilatia.net.optixapp.features.onboarding.fragments.MultiSelectionOnboardingFragment
import prilatia.net.optixapp.features.onboarding.fragments.MultilineOnboardingFragment
import prilatia.net.optixapp.features.onboarding.fragments.OnboardingNavigationFragment
import prilatia.net.optixapp.features.onboarding.fragments.PaymentMethodOnboardingFragment
import prilatia.net.optixapp.features.onboarding.fragments.PlanOnboardingFragment
import prilatia.net.optixapp.features.onboarding.fragments.ProductDetailOnboardingFragment
import prilatia.net.optixapp.features.onboarding.fragments.ProfileImageOnboardingFragment
import prilatia.net.optixapp.features.onboarding.fragments.SingleSelectionOnboardingFragment
import prilatia.net.optixapp.features.onboarding.fragments.SkillsOnboardingFragment
import prilatia.net.optixapp.features.onboarding.fragments.SpreedlyWebViewOnboardingFragment
import prilatia.net.optixapp.features.onboarding.fragments.UserDetailsOnboardingFragment
import prilatia.net.optixapp.features.onboarding.fragments.WelcomePrivateDetailOnboardingFragment
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.features.plans.plans.PlanDetailFragment
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.widgets.TopProgressBarLayout

/**
 * Acts as the View side of OnboardingContainerLifecycle; the view model calls back into it through
 * showRefreshing.
 */
class OnboardingContainerActivity : LoginBaseActivity(), OnboardingContainerLifecycle.View {

    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var plansRepository: PlansRepository
    @Inject lateinit var productsRepository: ProductsRepository

    private lateinit var fragmentContainerLayout: FrameLayout
    private lateinit var topProgressBarLayout: TopProgressBarLayout
    /**
     * Assigned in onCreate before any page is shown, because every page fragment is built from its
     * onBoardingAssets and onBoardingPageData.
     */
    lateinit var viewModel: OnboardingContainerLifecycle.ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_container)
        // Injection has to run before the view model is built on the next lines, since reading a
        // lateinit repository before it is set throws UninitializedPropertyAccessException.
        PrilatiaApplication.appComponent(this).inject(this)
        setAllowTermsAndConditionsCheck(false)
        viewModel = OnboardingContainerViewModel(PrilatiaApplication.instance(this), this.venueRepository, this.paymentRepository, this.userRepository, this.plansRepository, this.productsRepository)
        viewModel.onViewAttached(this)
        // initState must run before getStartingPageNumber and the progress loop below, because
        // both read the page list.
        viewModel.initState(intent)
        setupDefaultToolbar("")
        fragmentContainerLayout = findViewById(R.id.fragment_container)
        topProgressBarLayout = findViewById(R.id.topProgressBar)
        findViewById<TextView>(R.id.saveButton).setOnClickListener{
            AmplitudeAnalytics.trackEvent(this, LogEvents.ONBOARDING_CONTAINER_SCREEN_SAVE_FOR_LATER_PRESSED)
            // If currentFragment is null, for example after recreation when the container holds a
            // fragment that is not a navigation fragment, the tap only logs the event.
            currentFragment?.saveInfo(true) }
        // On recreation the page index is restored and the fragment already in the container is
        // reused.
        if (savedInstanceState != null) {
            currentPageNumber = savedInstanceState.getInt(STATE_CURRENT_PAGE_NUMBER, 0)
            currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? OnboardingNavigationFragment
        } else {
            currentPageNumber = viewModel.getStartingPageNumber()
            selectFragment()
        }

        // The total counts every page, and the filled part counts only pages before the current
        // one. With values 2, 3, 5 and current page 2, the max is 10 × 10 = 100 and the filled
        // value is 5 × 10 = 50.
        var progressBarMax = 0
        var progressBarValue = 0
        viewModel.onBoardingPageData.forEachIndexed { index, onBoardingPageData ->
            progressBarMax += onBoardingPageData.pageProgressValue
            if (index < currentPageNumber)
                progressBarValue += onBoardingPageData.pageProgressValue }

        topProgressBarLayout.setProgressBarMax(progressBarMax * pageValueMultiplier)
        topProgressBarLayout.showProgressAnimation(progressBarValue * pageValueMultiplier, true)
    }

    private var currentPageNumber = 0

    fun nextFragment() {
        // This is read before the index moves, so the bar receives the value of the page being
        // left. With values 2, 3, 5, leaving page 0 passes 20.
        val currentPageProgressValue = viewModel.onBoardingPageData[currentPageNumber].pageProgressValue
        currentPageNumber += 1
        // Stepping past the last page finishes the activity, and the result then reports
        // savedPageNumber equal to the list size.
        if (currentPageNumber >= viewModel.onBoardingPageData.size) {
            finish()
        } else {
            selectFragment()
            topProgressBarLayout.showProgressAnimation(currentPageProgressValue * pageValueMultiplier, true)
        }
    }

    fun previousFragment() {
        // The web view is not a numbered page, so going back rebuilds the payment method fragment
        // for the current index and leaves the index unchanged. onBackPressed sends the web view
        // case to previousPaymentMethodFragment instead, so only direct calls reach this branch.
        if (currentFragment is SpreedlyWebViewOnboardingFragment) {
            val pageData = viewModel.onBoardingPageData[currentPageNumber]
            replaceFragmentInContainer(PaymentMethodOnboardingFragment.instance(this.viewModel.onBoardingAssets, pageData))
        } else {
            currentPageNumber -= 1
            // Backing out of page 0 clamps the index so finish reports 0 rather than -1.
            if (currentPageNumber < 0) {
                currentPageNumber = 0
                finish()
            } else {
                // This is read after the decrement, so the bar receives the value of the page
                // being returned to. With values 2, 3, 5, going from page 2 back to 1 passes 30.
                val currentPageProgressValue = viewModel.onBoardingPageData[currentPageNumber].pageProgressValue
                selectFragment()
                topProgressBarLayout.showProgressAnimation(currentPageProgressValue * pageValueMultiplier, false)
            }
        }
    }

    fun nextPaymentMethodFragment(memberId : Int, orgId: Int, venueId: Int, type: String, gatewayId: Int) {
        // This is layered over the payment page without moving currentPageNumber, so the page
        // index still points at the payment page.
        replaceFragmentInContainer(SpreedlyWebViewOnboardingFragment.instance(memberId, orgId, venueId, type, gatewayId))
    }

    private fun previousPaymentMethodFragment() {
        var paymentMethodIndex: OnBoardingPageData? = null
        // The loop keeps the last page of type 10. If there is none, nothing is replaced and back
        // leaves the web view showing.
        viewModel.onBoardingPageData.forEach {
            // 10: payment method page
            if (it.pageType == 10)
                paymentMethodIndex = it
        }
        paymentMethodIndex?.let { replaceFragmentInContainer(PaymentMethodOnboardingFragment.instance(this.viewModel.onBoardingAssets, it)) }
    }

    private var savedPlanFragment: OnboardingNavigationFragment? = null

    fun nextPlanDetailFragment(memberPlan: MemberPlan, onBoarding: Boolean, buyPlan: Boolean) {
        // Only a plan page is remembered, so back from the detail restores that same instance with
        // its state instead of a new one.
        val onBoardNavFrag = currentFragment
        if (onBoardNavFrag is PlanOnboardingFragment)
            savedPlanFragment = onBoardNavFrag

        replaceFragmentInContainer(PlanDetailFragment.instance(memberPlan, onBoarding, buyPlan, ""))
    }

    fun nextAllowanceFragment(allowance: ProductItem, onBoarding: Boolean, buyPlan: Boolean) {
        val onBoardNavFrag = currentFragment
        if (onBoardNavFrag is PlanOnboardingFragment)
            savedPlanFragment = onBoardNavFrag

        replaceFragmentInContainer(ProductDetailOnboardingFragment.instance(allowance, onBoarding, buyPlan))
    }

    private fun previousPlanDetailFragment() {
        var planIndex: OnBoardingPageData? = null
        // As with payment, the last page of type 9 wins. Without one, back from a detail does
        // nothing.
        viewModel.onBoardingPageData.forEach {
            // 9: plan page
            if (it.pageType == 9)
                planIndex = it
        }
        planIndex?.let {
            val planFrag = savedPlanFragment ?: PlanOnboardingFragment.instance(this.viewModel.onBoardingAssets, it)
            // This is cleared after use so a later detail opened from another page cannot return
            // to a stale plan fragment.
            savedPlanFragment = null
            replaceFragmentInContainer(planFrag)
        }
    }

    private fun selectFragment() {
        // An index out of range shows nothing.
        if (currentPageNumber > -1 && currentPageNumber < viewModel.onBoardingPageData.size) {
            val pageData = viewModel.onBoardingPageData[currentPageNumber]
            // Types 0 to 2 share one fragment. An unknown type gives null, and then the container
            // and currentFragment keep the previous fragment even though the index has already
            // moved.
            val fragment = when (pageData.pageType) {
                0,
                1,
                2 ->
                    UserDetailsOnboardingFragment.instance(this.viewModel.onBoardingAssets, pageData)
                3 ->
                    SkillsOnboardingFragment.instance(this.viewModel.onBoardingAssets, pageData)
                4 ->
                    ProfileImageOnboardingFragment.instance(this.viewModel.onBoardingAssets, pageData)
                5 ->
                    MultilineOnboardingFragment.instance(this.viewModel.onBoardingAssets, pageData)
                6 ->
                    SingleSelectionOnboardingFragment.instance(this.viewModel.onBoardingAssets, pageData)
                7 ->
                    MultiSelectionOnboardingFragment.instance(this.viewModel.onBoardingAssets, pageData)
                8 ->
                    WelcomePrivateDetailOnboardingFragment.instance(this.viewModel.onBoardingAssets, pageData)
                9 ->
                    PlanOnboardingFragment.instance(this.viewModel.onBoardingAssets, pageData)
                10 ->
                    PaymentMethodOnboardingFragment.instance(this.viewModel.onBoardingAssets, pageData)
                else ->
                    null
            }

            fragment?.let { replaceFragmentInContainer(fragment) }
        }
    }

    private var currentFragment: OnboardingNavigationFragment? = null

    @SuppressLint("CommitTransaction")
    private fun replaceFragmentInContainer(fragment: OnboardingNavigationFragment) {
        val logDetails = HashMap<String, String>()
        // Logs only the simple class name of the incoming fragment.
        logDetails["currentFragment"] = fragment::class.java.simpleName
        AmplitudeAnalytics.trackEvent(this, LogEvents.ONBOARDING_CONTAINER_SCREEN_CURRENT_FRAGMENT, logDetails)
        AppUtil.hideKeyboard(this)
        // This is set before the commit. If commit throws IllegalStateException, which happens for
        // example after state has been saved, currentFragment names a fragment that is not shown
        // and the user only sees the toast.
        currentFragment = fragment
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out)
        transaction.replace(R.id.fragment_container, fragment)
        try {
            transaction.commit()
        } catch (e: IllegalStateException) {
            Toast.makeText(this, "Unexpected error occurred. Please restart the app", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * finish later reads the selections from viewModel.onBoardingAssets.
     */
    fun setMemberPlan(memberPlan: MemberPlan) { viewModel.setSelectedPlan(memberPlan) }

    fun setAllowance(allowance: ProductItem) { viewModel.setSelectedAllowance(allowance) }

    override fun onResume() {
        super.onResume()
        // onCreate has already attached the view, so the first resume attaches it a second time.
        // Pause and resume keep the attach and detach calls paired after that.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the index is stored; the fragment manager restores the container's fragment itself.
        // savedPlanFragment is not stored.
        outState.putInt(STATE_CURRENT_PAGE_NUMBER, currentPageNumber)
    }

    /**
     * Every exit returns RESULT_OK, including backing out of the first page. "plan" and
     * "allowance" are added only when they are set, and "savedPageNumber" is always added.
     */
    override fun finish() {
        val intent = Intent()
        viewModel.onBoardingAssets.selectedPlan?.let { intent.putExtra("plan", it) }
        viewModel.onBoardingAssets.selectedAllowance?.let { intent.putExtra("allowance", it) }
        intent.putExtra("savedPageNumber", currentPageNumber)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow follows the same routing as the back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // Detail and web view fragments return to the page that opened them. Every other fragment
        // steps back one page.
        when (currentFragment) {
            is PlanDetailFragment, is ProductDetailOnboardingFragment -> previousPlanDetailFragment()
            is SpreedlyWebViewOnboardingFragment -> previousPaymentMethodFragment()
            else -> previousFragment()
        }
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) showLoadingScreen(animation) else hideLoadingScreen(animation)
    }

    //region Permissions
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded to every attached fragment, so each one must ignore request
        // codes it did not start.
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are broadcast to every fragment in the same way.
        supportFragmentManager.fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }
    //endregion

    companion object {
        /**
         * This scales page progress values into bar units, so a page worth 3 moves the bar by 30.
         */
        private const val pageValueMultiplier  = 10

        private const val STATE_CURRENT_PAGE_NUMBER = "state_current_page_number"

        /**
         * getStartingIntent writes the assets, page data and starting page keys.
         */
        const val ON_BOARDING_ASSETS = "on_boarding_assets"
        const val ON_BOARDING_PAGE_DATA = "on_boarding_page_data"
        const val ON_BOARDING_STARTING_PAGE_NUMBER = "on_boarding_starting_page_number"
        const val ON_BOARDING_CURRENT_PAGE_DATA = "on_boarding_current_page_data"

        /**
         * The assets extra is left out when it is null, while the page list and starting number
         * are always written.
         */
        fun getStartingIntent(context: Context, onBoardingAssets: OnBoardingAssets?, onBoardingPageData: ArrayList<OnBoardingPageData>, startingPageNumber: Int): Intent {
            return Intent(context, OnboardingContainerActivity::class.java).apply {
                onBoardingAssets?.let { putExtra(ON_BOARDING_ASSETS, it) }
                putExtra(ON_BOARDING_PAGE_DATA, onBoardingPageData)
                putExtra(ON_BOARDING_STARTING_PAGE_NUMBER, startingPageNumber)
            }
        }
    }
}
