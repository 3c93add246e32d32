/*
 * Presents onboarding as up to four collapsible sections (public profile, private profile, plan or
 * allowance, payment method), each marked hidden, pending or done, and opens a separate container
 * screen at the chosen section's page index. onCreate builds the view model, wires the click
 * listeners, calls updateSectionsStatus and then, once the views are laid out, expands the first
 * visible unfinished section. updateSectionsStatus turns the view model's OnBoardingAssets into
 * hidden and done flags, enables sections in order, shows or hides the confirm button and picks a
 * section to expand or collapse through expandSections. When the container returns,
 * onActivityResult records the saved page and its section, passes any chosen plan or allowance to
 * the view model and asks it to download the assets again.
 */
package prilatia.net.optixapp.features.onboarding

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import java.util.HashMap

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.filterByLocation
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.features.products.model.filterByLocation
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * Implements the view side of OnboardingOverviewLifecycle, so the view model can reach
 * updateSectionsStatus, showRefreshing and showError through this activity.
 */
class OnboardingSectionsOverviewActivity : GenericActivity(), OnboardingOverviewLifecycle.View {
    /**
     * The five repositories are filled by the inject call in onCreate and are only handed on to
     * the view model; reading them before that call throws, because they are lateinit.
     */
    @Inject
    lateinit var venueRepository: VenueRepository
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var productsRepository: ProductsRepository
    @Inject
    lateinit var paymentRepository: PaymentRepository
    @Inject
    lateinit var plansRepository: PlansRepository

    /**
     * Created in onCreate and never replaced; every section rule reads its assets and page data
     * through it.
     */
    private lateinit var viewModel: OnboardingOverviewLifecycle.ViewModel

    // Views
    private lateinit var pageTitle: TextView
    /**
     * The four section layouts are both the click targets and the views whose height expandSection
     * measures and animates.
     */
    private lateinit var publicProfileSectionLayout: LinearLayout
    private lateinit var privateProfileSectionLayout: LinearLayout
    private lateinit var planSectionLayout: LinearLayout
    private lateinit var paymentMethodSectionLayout: LinearLayout
    private lateinit var confirmButton: DoneButtonLayout
    private lateinit var skipButton: TextView

    /**
     * The first three done flags start true and payment starts false. updateSectionsStatus changes
     * a flag only in the branch that shows its section, so a section whose conditions are all
     * false keeps its earlier values; at startup that means it is shown with a checkmark.
     */
    private var publicProfileSectionDone: Boolean = true
    private var privateProfileSectionDone: Boolean = true
    private var planSectionDone: Boolean = true
    private var paymentSectionDone: Boolean = false
    /**
     * 1 to 4 stand for public profile, private profile, plan and payment, as assigned in
     * onActivityResult; -1 in savedPageNumber means the container returned no page.
     */
    private var savedPageType: Int = 0 // no page type
    private var savedPageNumber: Int = -1

    /**
     * Set by updateSectionsStatus; a hidden section is skipped by expandSections, ignored when
     * deciding whether the page is done, and excluded when onActivityResult classifies a saved
     * page.
     */
    private var publicProfileSectionHidden: Boolean = false
    private var privateProfileSectionHidden: Boolean = false
    private var planSectionHidden: Boolean = false
    private var paymentSectionHidden: Boolean = false

    /**
     * Index in getOnBoardingPageData where each section starts. Public stays 0. The other three
     * are set by expandSections to the last entry with pageType 8, 9 or 10, and stay at their
     * previous value (0 at first) until that section is visible during an expandSections call.
     */
    private var publicProfilePageNumber: Int = 0
    private var privateProfilePageNumber: Int = 0
    private var planPageNumber: Int = 0
    private var paymentPageNumber: Int = 0

    /**
     * A profile section only counts as done once this flag is true, and only onActivityResult sets
     * it. A profile whose data is already complete therefore still needs one trip through the
     * container.
     */
    private var publicProfileSectionOpened: Boolean = false         // user has clicked into this section
    private var privateProfileSectionOpened: Boolean = false
    /**
     * Mirrors the arguments of the last expandSections call; updateSectionsStatus reads it to
     * decide whether to restore a saved section or to collapse one that has just been finished.
     */
    private var publicProfileExpanded: Boolean = false              // this section is expanded
    private var privateProfileExpanded: Boolean = false
    private var planExpanded: Boolean = false
    private var paymentExpanded: Boolean = false

    /**
     * Null until expandSections first runs, so the label changes in updateSectionsStatus are
     * skipped by the ?. calls until then.
     */
    private var publicProfileButton: Button? = null
    private var privateProfileButton: Button? = null
    private var planButton: Button? = null
    private var paymentButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_sections_overview)

        // Must run before the view model is built on the next lines, because it fills the lateinit
        // repositories.
        PrilatiaApplication.appComponent(this).inject(this)

        val app = PrilatiaApplication.instance(this)
        viewModel = OnboardingOverviewViewModel(app, venueRepository, paymentRepository, userRepository, plansRepository, productsRepository)
        // The activity is attached as the view before initState reads the launching intent.
        viewModel.onViewAttached(this)
        viewModel.initState(intent)

        setAllowTermsAndConditionsCheck(false)

        setupDefaultToolbar("")
        // During active onboarding the up arrow is replaced by a close icon; its press is handled
        // in onOptionsItemSelected.
        if (viewModel.getActiveOnBoarding()) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark)
        }

        pageTitle = findViewById(R.id.OnboardingSectionsOverview_title)
        publicProfileSectionLayout = findViewById(R.id.OnboardingSectionsOverview_publicProfileSectionLayout)
        privateProfileSectionLayout = findViewById(R.id.OnboardingSectionsOverview_privateProfileSectionLayout)
        planSectionLayout = findViewById(R.id.OnboardingSectionsOverview_planSectionLayout)
        paymentMethodSectionLayout = findViewById(R.id.OnboardingSectionsOverview_paymentMethodSectionLayout)
        confirmButton = findViewById(R.id.doneButton)

        skipButton = findViewById(R.id.skipButton)
        // Skip has two outcomes: during active onboarding it records the cancel time and closes
        // the screen; otherwise it ends onboarding with the current assets.
        skipButton.setOnClickListener {
            AmplitudeAnalytics.trackEvent(this, LogEvents.ONBOARDING_SECTIONS_OVERVIEW_SKIP_PRESSED)
            if (viewModel.getActiveOnBoarding()) showCloseDialog() else OptixNavUtils.OnBoarding.onBoardingFinished(this, viewModel.getOnBoardingAssets())
        }

        // Skip is offered only when both the member is an active member and the skip feature is
        // enabled.
        if (viewModel.getOnBoardingAssets().memberStatus == Member.MemberStatus.ACTIVE_MEMBER && Features.with(this).hasFeature("feature.enable_skip_required")) {
            skipButton.visibility = View.VISIBLE
        } else {
            skipButton.visibility = View.GONE
        }

        // One shared listener tells the sections apart by reference, then expands only the clicked
        // one with animation. Disabled layouts receive no clicks, so the enabled state set in
        // updateSectionsStatus decides which sections can be opened.
        val onSectionClick = View.OnClickListener {
            if (it === publicProfileSectionLayout) {
                expandSections(true, false, false, false, true)
            } else if (it === privateProfileSectionLayout) {
                expandSections(false, true, false, false, true)
            } else if (it === planSectionLayout) {
                expandSections(false, false, true, false, true)
            } else if (it === paymentMethodSectionLayout) {
                expandSections(false, false, false, true, true)
            }
        }

        publicProfileSectionLayout.setOnClickListener(onSectionClick)
        privateProfileSectionLayout.setOnClickListener(onSectionClick)
        planSectionLayout.setOnClickListener(onSectionClick)
        paymentMethodSectionLayout.setOnClickListener(onSectionClick)

        // Runs before the deferred block below, so the hidden and done flags that block reads are
        // already set.
        updateSectionsStatus()  // update sections status

        // expand the indicated or default section at startup
        publicProfileSectionLayout.post {
            // Deferred with post so it runs after layout; expandSection measures with the layout's
            // current width. The first section that is both visible and not done wins, in page
            // order. For example, with public hidden and private not done, the private section
            // opens without animation.
            if (!publicProfileSectionHidden && !publicProfileSectionDone) {
                expandSections(true, false, false, false, false)
            } else if (!privateProfileSectionHidden && !privateProfileSectionDone) {
                expandSections(false, true, false, false, false)
            } else if (!planSectionHidden && !planSectionDone) {
                expandSections(false, false, true, false, false)
            } else if (!paymentSectionHidden && !paymentSectionDone) {
                expandSections(false, false, false, true, false)
            } else {
                // Even when everything is done this call still binds the continue buttons and
                // collapses every visible section.
                expandSections(false, false, false, false, false)
            }
        }

        // Finishing is left to the view model; the button is only visible once
        // updateSectionsStatus finds every visible section done.
        confirmButton.setPrimaryButtonClickListener {
            AmplitudeAnalytics.trackEvent(this, LogEvents.ONBOARDING_SECTIONS_OVERVIEW_DONE_PRESSED)
            viewModel.finishOnboarding(this)
        }
    }

    /**
     * Recomputes every flag, redraws the four sections and the title, and may expand or collapse a
     * section. Payment is evaluated before plan on purpose, because the plan block can override
     * the payment flags.
     */
    override fun updateSectionsStatus() {
        val onBoardingAssets = viewModel.getOnBoardingAssets()

        // Each flag is true only when its section moved from not done to done during this call;
        // that edge triggers the automatic collapse further down.
        var publicProfileJustDone = false
        var privateProfileJustDone = false
        var planJustDone = false
        var paymentJustDone = false

        // update the public profile section
        val publicProfileWasDone = publicProfileSectionDone
        // Public section rule: hidden if the details were originally set; otherwise, if groups or
        // requirements apply, it is shown and is done only when the groups are ready, the details
        // are set and the user has opened the section.
        if (onBoardingAssets.publicUserDetailsOriginallySet) {
            publicProfileSectionHidden = true
        } else if (OnBoardingAssets.shouldDisplayPublicCustomPropertyGroups(onBoardingAssets, false) || OnBoardingAssets.checkUserDetailRequirements(this, true, false, onBoardingAssets.memberStatus)) {
            publicProfileSectionHidden = false
            publicProfileSectionDone = false
            if (OnBoardingAssets.arePublicCustomPropertyGroupsReady(onBoardingAssets, true)) {
                if (OnBoardingAssets.isUserDetailSet(this, onBoardingAssets, true, true, onBoardingAssets.memberStatus)) {
                    if (publicProfileSectionOpened) {
                        publicProfileSectionDone = true
                    }
                }
            }
        }
        // Example: done was false before this call, and now groups are ready, details are set and
        // the section was opened, so JustDone is true.
        publicProfileJustDone = publicProfileSectionDone && !publicProfileWasDone

        // update the private profile section
        val privateProfileWasDone = privateProfileSectionDone
        // Same three-step rule as the public section, applied to the private details and groups.
        if (onBoardingAssets.privateUserDetailsOriginallySet) {
            privateProfileSectionHidden = true
        } else if (OnBoardingAssets.shouldDisplayPrivateCustomPropertyGroups(onBoardingAssets, false) || OnBoardingAssets.checkUserDetailRequirements(this, false, false, onBoardingAssets.memberStatus)) {
            privateProfileSectionHidden = false
            privateProfileSectionDone = false
            if (OnBoardingAssets.arePrivateCustomPropertyGroupsReady(onBoardingAssets, true)) {
                if (OnBoardingAssets.isUserDetailSet(this, onBoardingAssets, false, true, onBoardingAssets.memberStatus)) {
                    if (privateProfileSectionOpened) {
                        privateProfileSectionDone = true
                    }
                }
            }
        }
        privateProfileJustDone = privateProfileSectionDone && !privateProfileWasDone

        // update the payment section
        val paymentWasDone = paymentSectionDone
        // Payment is shown only when it is required and was not originally set, and it is done as
        // soon as a payment method exists.
        if (OnBoardingAssets.isPaymentRequiredAndNotOriginallySet(onBoardingAssets)) {
            paymentSectionHidden = false
            paymentSectionDone = false
            if (OnBoardingAssets.isPaymentMethodSet(onBoardingAssets)) paymentSectionDone = true
        } else {
            paymentSectionHidden = true
        }
        // Captured before the plan block, so a payment section marked done by that block does not
        // count as just done in this call.
        paymentJustDone = paymentSectionDone && !paymentWasDone

        // update the plan section
        val planWasDone = planSectionDone
        // Plan is shown only when a plan or allowance is required and was not originally set;
        // choosing either one marks it done.
        if (OnBoardingAssets.isPlanOrAllowanceRequiredAndNotOriginallySet(onBoardingAssets)) {
            planSectionHidden = false
            planSectionDone = false
            if (OnBoardingAssets.isPlanOrAllowanceSet(onBoardingAssets)) planSectionDone = true

            // When payment requirements apply and a method is already set, the payment section is
            // forced visible and done, even if the payment block above hid it.
            if (OnBoardingAssets.checkPaymentMethodRequirements(onBoardingAssets)) {
                if (OnBoardingAssets.isPaymentMethodSet(onBoardingAssets)) {
                    paymentSectionHidden = false
                    paymentSectionDone = true
                }
            }
        } else {
            planSectionHidden = true
        }
        planJustDone = planSectionDone && !planWasDone

        // check page done status
        var done = true

        // update public profile section visibility
        if (publicProfileSectionHidden) {
            // From here on, done stays true only while every visible section so far is done. A
            // pending section is enabled only while it is still true and then clears it, so only
            // the first pending section can be opened; finished sections stay enabled so they can
            // be edited.
            publicProfileSectionLayout.visibility = View.GONE
        } else {
            val publicProfileCheckmark = findViewById<View>(R.id.OnboardingSectionsOverview_publicProfileSectionCheckmark)
            if (publicProfileSectionDone) {
                publicProfileCheckmark.visibility = View.VISIBLE
                publicProfileSectionLayout.isEnabled = true
                publicProfileButton?.text = "Edit"

            } else {
                // No section comes before the public one, so it stays enabled even while pending.
                done = false
                publicProfileSectionLayout.isEnabled = true
                publicProfileCheckmark.visibility = View.GONE
                publicProfileButton?.text = "Continue"
            }
            // Disabled sections are drawn at half opacity.
            publicProfileSectionLayout.alpha = if (publicProfileSectionLayout.isEnabled)  1f else 0.5f
        }

        // update private profile section visibility
        if (privateProfileSectionHidden) {
            privateProfileSectionLayout.visibility = View.GONE
        } else {
            val privateProfileCheckmark = findViewById<View>(R.id.OnboardingSectionsOverview_privateProfileSectionCheckmark)
            if (privateProfileSectionDone) {
                privateProfileCheckmark.visibility = View.VISIBLE
                privateProfileSectionLayout.isEnabled = true
                privateProfileButton?.text = "Edit"
            } else {
                // enabled only when all previous sections are done
                privateProfileSectionLayout.isEnabled = done
                // Cleared after it is read, so every later pending section is disabled.
                done = false
                privateProfileCheckmark.visibility = View.GONE
                privateProfileButton?.text = "Continue"
            }
            privateProfileSectionLayout.alpha = if (privateProfileSectionLayout.isEnabled)  1f else 0.5f
        }

        // update plan section visibility
        if (planSectionHidden) {
            planSectionLayout.visibility = View.GONE
        } else {
            val planCheckmark = findViewById<View>(R.id.OnboardingSectionsOverview_planSectionCheckmark)
            if (planSectionDone) {
                planCheckmark.visibility = View.VISIBLE
                planSectionLayout.isEnabled = true
                planButton?.text = "Edit"
            } else {
                // Same gating as the private section. Example: public done and private pending
                // leaves private enabled, while a pending plan gets done as false, is disabled and
                // drops to 0.5 alpha.
                planSectionLayout.isEnabled = done
                done = false
                planCheckmark.visibility = View.GONE
                planButton?.text = "Continue"
            }
            planSectionLayout.alpha = if (planSectionLayout.isEnabled)  1f else 0.5f
        }

        // update payment section visibility
        if (paymentSectionHidden) {
            paymentMethodSectionLayout.visibility = View.GONE
        } else {
            val paymentSectionCheckmark = findViewById<View>(R.id.OnboardingSectionsOverview_paymentMethodSectionCheckmark)
            if (paymentSectionDone) {
                paymentSectionCheckmark.visibility = View.VISIBLE
                paymentMethodSectionLayout.isEnabled = true
                paymentButton?.text = "Edit"
            } else {
                // Payment comes last, so after this block done is true only when no visible
                // section is pending.
                paymentMethodSectionLayout.isEnabled = done
                done = false
                paymentSectionCheckmark.visibility = View.GONE
                paymentButton?.text = "Continue"
            }
            paymentMethodSectionLayout.alpha = if (paymentMethodSectionLayout.isEnabled)  1f else 0.5f
        }

        // Captured before any expandSections call below overwrites the expanded fields.
        val prevPublicProfileExpanded = publicProfileExpanded
        val prevPrivateProfileExpanded = privateProfileExpanded
        val prevPlanSectionExpanded = planExpanded
        val prevPaymentSectionExpanded = paymentExpanded

        // At most one branch runs. A saved container page reopens its section first, but only for
        // a page index above 0 and only if that section is not already expanded, which stops it
        // repeating on later calls. Otherwise, a section that was expanded and has just become
        // done is collapsed.
        if (!prevPublicProfileExpanded && savedPageType == 1 && savedPageNumber > 0) {         // perform at first usage after returning from container
            expandSections(true, false, false, false, true)
        } else if (!prevPrivateProfileExpanded && savedPageType == 2 && savedPageNumber > 0) {  // perform at first usage after returning from container
            expandSections(false, true, false, false, true)
        } else if (!prevPlanSectionExpanded && savedPageType == 3 && savedPageNumber > 0) {
            expandSections(false, false, true, false, true)
        } else if (!prevPaymentSectionExpanded && savedPageType == 4 && savedPageNumber > 0) {
            expandSections(false, false, false, true, true)
        } else if (prevPublicProfileExpanded && publicProfileJustDone) {
            // close the section
            expandSections(false, false, false, false, true)
        } else if (prevPrivateProfileExpanded && privateProfileJustDone) {
            // close the section
            expandSections(false, false, false, false, true)
        } else if (prevPlanSectionExpanded && planJustDone) {
            // close the section
            expandSections(false, false, false, false, true)
        } else if (prevPaymentSectionExpanded && paymentJustDone) {
            // close the section
            expandSections(false, false, false, false, true)
        }

        // Hidden sections do not block completion. When the plan section is hidden, the button
        // label is replaced by Continue.
        if (done) {
            pageTitle.text = getString(R.string.OnboardingSectionsOverview_title_done)
            if (confirmButton.visibility != View.VISIBLE) confirmButton.visibility = View.VISIBLE
            confirmButton.setPrimaryActionButtonText(getString(R.string.OnboardingSectionsOverview_bottomButton))
            if (planSectionHidden) confirmButton.setPrimaryActionButtonText("Continue")
        } else {
            pageTitle.text = getString(R.string.OnboardingSectionsOverview_title)
            if (confirmButton.visibility != View.GONE) confirmButton.visibility = View.GONE
        }

        // Logs a snapshot of all eight hidden and done flags on every call.
        val parameters = HashMap<String, String>()
        parameters["publicProfileSectionDone"] = publicProfileSectionDone.toString()
        parameters["publicProfileSectionHidden"] = publicProfileSectionHidden.toString()
        parameters["privateProfileSectionDone"] = privateProfileSectionDone.toString()
        parameters["privateProfileSectionHidden"] = privateProfileSectionHidden.toString()
        parameters["planSectionDone"] = planSectionDone.toString()
        parameters["planSectionHidden"] = planSectionHidden.toString()
        parameters["paymentSectionDone"] = paymentSectionDone.toString()
        parameters["paymentSectionHidden"] = paymentSectionHidden.toString()
        AmplitudeAnalytics.trackEvent(this, "ONBOARDING_SECTIONS_OVERVIEW_SECTIONS_STATUS", parameters)
    }

    /**
     * Stores the requested expanded states, then, for each visible section, rebinds its continue
     * button and listener, refreshes page indexes and titles, and sizes it through expandSection.
     * Passing all false collapses every visible section.
     */
    private fun expandSections(publicProfileExpanded: Boolean, privateProfileExpanded: Boolean, planExpanded: Boolean, paymentExpanded: Boolean, animate: Boolean) {
        this.publicProfileExpanded = publicProfileExpanded
        this.privateProfileExpanded = privateProfileExpanded
        this.planExpanded = planExpanded
        this.paymentExpanded = paymentExpanded

        if (!publicProfileSectionHidden) {
            val publicProfileTitle = findViewById<TextView>(R.id.OnboardingSectionsOverview_publicProfileSectionTitle)
            val publicProfileDescription = findViewById<TextView>(R.id.OnboardingSectionsOverview_publicProfileSectionDescription)
            publicProfileButton = findViewById(R.id.OnboardingSectionsOverview_publicProfileSectionContinueButton)
            publicProfileButton?.setOnClickListener {
                // Public resume rule: start at page 0 unless the saved page belongs to this
                // section and no later section starts inside 1..savedPageNumber. Example: saved
                // page 3 with private, plan and payment starting at 5, 7 and 9 resumes at 3; with
                // private starting at 2 it starts at 0. A start index of 0 never matches, because
                // the range begins at 1.
                var pageNumber = 0
                // resume at the saved page only if it lies before the following sections
                if (savedPageType == 1 && !(paymentPageNumber in 1..savedPageNumber
                                || planPageNumber in 1..savedPageNumber
                                || privateProfilePageNumber in 1..savedPageNumber)) {
                    // Keeps the index inside the page list; an out-of-range saved page falls back
                    // to the first page.
                    pageNumber = if (savedPageNumber < viewModel.getOnBoardingPageData().size) {
                        savedPageNumber
                    } else {
                        0
                    }
                }

                val parameters = HashMap<String, String>()
                parameters["section"] = "publicProfile"
                AmplitudeAnalytics.trackEvent(this, "ONBOARDING_SECTIONS_OVERVIEW_SECTION_PRESSED", parameters)
                OptixNavUtils.OnBoarding.openOnBoardingContainer(this, RESULT_CODE_CONTAINER, viewModel.getOnBoardingAssets(), viewModel.getOnBoardingPageData(), pageNumber)
            }
            publicProfileButton?.let {
                expandSection(publicProfileSectionLayout, publicProfileTitle, publicProfileDescription, it, publicProfileExpanded, animate)
            }
        }

        if (!privateProfileSectionHidden) {
            // Keeps the last index with pageType 8; with no match the previous value stays, which
            // is 0 at first.
            viewModel.getOnBoardingPageData().forEachIndexed { index, onBoardingPageData ->
                if (onBoardingPageData.pageType == 8) privateProfilePageNumber = index
            }
            val privateProfileTitle = findViewById<TextView>(R.id.OnboardingSectionsOverview_privateProfileSectionTitle)
            val privateProfileDescription = findViewById<TextView>(R.id.OnboardingSectionsOverview_privateProfileSectionDescription)
            privateProfileButton = findViewById(R.id.OnboardingSectionsOverview_privateProfileSectionContinueButton)
            privateProfileButton?.setOnClickListener {
                // Defaults to the section's first page, and resumes a saved private page only when
                // neither plan nor payment starts inside 1..savedPageNumber.
                var pageNumber = privateProfilePageNumber
                // resume at the saved page only if it lies before the following sections
                if (savedPageType == 2 && !(paymentPageNumber in 1..savedPageNumber || planPageNumber in 1..savedPageNumber)) {
                    pageNumber = if (savedPageNumber < viewModel.getOnBoardingPageData().size) {
                        savedPageNumber
                    } else {
                        privateProfilePageNumber
                    }
                }

                val parameters = HashMap<String, String>()
                parameters["section"] = "privateProfile"
                AmplitudeAnalytics.trackEvent(this, "ONBOARDING_SECTIONS_OVERVIEW_SECTION_PRESSED", parameters)
                OptixNavUtils.OnBoarding.openOnBoardingContainer(this, RESULT_CODE_CONTAINER, viewModel.getOnBoardingAssets(), viewModel.getOnBoardingPageData(), pageNumber)
            }
            privateProfileButton?.let {
                expandSection(privateProfileSectionLayout, privateProfileTitle, privateProfileDescription, it, privateProfileExpanded, animate)
            }
        }

        if (!planSectionHidden) {
            viewModel.getOnBoardingPageData().forEachIndexed { index, onBoardingPageData ->
                if (onBoardingPageData.pageType == 9) planPageNumber = index
            }

            val planTitle = findViewById<TextView>(R.id.OnboardingSectionsOverview_planSectionTitle)
            val planDescription = findViewById<TextView>(R.id.OnboardingSectionsOverview_planSectionDescription)

            // With no user detail or home location, the lists are filtered with an empty id.
            val locationId = viewModel.getOnBoardingAssets().userDetail?.homeLocationId ?: ""
            // Show both options to the user if both lists are available
            val showPlanList = viewModel.getOnBoardingAssets().publicPlans
                    .filterByLocation(locationId).isNotEmpty()

            val showAllowanceList = viewModel.getOnBoardingAssets().allowances
                    .filterByLocation(locationId).isNotEmpty()

            // The title and description follow which filtered lists are non-empty; when both are
            // empty, the texts are left as they are.
            if (showPlanList && showAllowanceList) {
                planTitle.text = getString(R.string.OnboardingSectionsOverview_planAllowanceSectionTitle)
                planDescription.text = getString(R.string.OnboardingSectionsOverview_planAllowanceSectionDescription)
            } else {
                if (showPlanList) {
                    planTitle.text = getString(R.string.OnboardingSectionsOverview_planSectionTitle)
                    planDescription.text = getString(R.string.OnboardingSectionsOverview_planSectionDescription)
                } else if (showAllowanceList) {
                    planTitle.text = getString(R.string.OnboardingSectionsOverview_allowanceSectionTitle)
                    planDescription.text = getString(R.string.OnboardingSectionsOverview_allowanceSectionDescription)
                }
            }

            planButton = findViewById(R.id.OnboardingSectionsOverview_planSectionContinueButton)
            planButton?.setOnClickListener {
                val parameters = HashMap<String, String>()
                parameters["section"] = "plan"
                AmplitudeAnalytics.trackEvent(this, "ONBOARDING_SECTIONS_OVERVIEW_SECTION_PRESSED", parameters)
                // The plan section does not resume a saved page; it always opens at
                // planPageNumber.
                OptixNavUtils.OnBoarding.openOnBoardingContainer(this, RESULT_CODE_CONTAINER, viewModel.getOnBoardingAssets(), viewModel.getOnBoardingPageData(), planPageNumber)
            }
            planButton?.let {
                expandSection(planSectionLayout, planTitle, planDescription, it, planExpanded, animate)
            }
        }

        if (!paymentSectionHidden) {
            viewModel.getOnBoardingPageData().forEachIndexed { index, onBoardingPageData ->
                if (onBoardingPageData.pageType == 10) paymentPageNumber = index
            }

            val paymentSectionTitle = findViewById<TextView>(R.id.OnboardingSectionsOverview_paymentMethodSectionTitle)
            val paymentSectionDescription = findViewById<TextView>(R.id.OnboardingSectionsOverview_paymentMethodSectionDescription)
            // When the assets' type is 1, the title gets fixed team wording, and the description
            // names the team only if one is present.
            if (viewModel.getOnBoardingAssets().type == 1) {
                paymentSectionTitle.text = "Team payment method"
                viewModel.getOnBoardingAssets().team?.let {
                    paymentSectionDescription.text = "For paying invoices for ${it.name}"
                }
            }
            paymentButton = findViewById(R.id.OnboardingSectionsOverview_paymentMethodSectionContinueButton)
            paymentButton?.setOnClickListener {
                val parameters = HashMap<String, String>()
                parameters["section"] = "payment"
                AmplitudeAnalytics.trackEvent(this, "ONBOARDING_SECTIONS_OVERVIEW_SECTION_PRESSED", parameters)
                // Payment also always opens at its first page, the last pageType 10 entry found
                // above.
                OptixNavUtils.OnBoarding.openOnBoardingContainer(this, RESULT_CODE_CONTAINER, viewModel.getOnBoardingAssets(), viewModel.getOnBoardingPageData(), paymentPageNumber)
            }
            paymentButton?.let {
                expandSection(paymentMethodSectionLayout, paymentSectionTitle, paymentSectionDescription, it, paymentExpanded, animate)
            }
        }
    }

    /**
     * The expanded height is the layout measured at its current width with unbounded height; the
     * collapsed height is the title's measured height plus AppUtil.dpToPixel(40f). A negative
     * layout height, such as match or wrap, is replaced by the measured value first, because the
     * height animator needs a numeric starting point.
     */
    private fun expandSection(sectionLayout: LinearLayout, title: TextView, description: TextView, button: Button, expand: Boolean, animate: Boolean) {
        sectionLayout.measure(View.MeasureSpec.makeMeasureSpec(sectionLayout.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val expandedHeight = sectionLayout.measuredHeight

        var curSectionHeight = sectionLayout.layoutParams.height

        title.measure(-1, -2)
        val collapsedHeight = title.measuredHeight
        if (curSectionHeight < 0) {
            val lp = sectionLayout.layoutParams
            lp.height = expandedHeight
            sectionLayout.layoutParams = lp
            curSectionHeight = expandedHeight
        }
        if (collapsedHeight < 0) {
            title.height = collapsedHeight
        }

        // When animating, an expand skips work if the layout is already at full height; it grows
        // the height over 375 ms and fades in the description and, after 100 ms, the button. A
        // collapse fades the button out in 75 ms and the description in 300 ms.
        if (animate) {
            if (expand && curSectionHeight != expandedHeight) {
                createExpandHeightAnimator(sectionLayout, expandedHeight)
                createExpandAlphaAnimator(description, true, 300, 0)
                createExpandAlphaAnimator(button, true, 275, 100)
            } else if (!expand && curSectionHeight != collapsedHeight + 80) {
                createExpandHeightAnimator(sectionLayout, collapsedHeight + AppUtil.dpToPixel(40f))
                createExpandAlphaAnimator(description, false, 300, 12)
                createExpandAlphaAnimator(button, false, 75, 0)
            }
        } else {
            // Without animation the final height and alphas are applied at once; this is the path
            // used by the startup expansion in onCreate.
            val lp = sectionLayout.layoutParams
            if (expand) {
                lp.height = expandedHeight
                description.alpha = 1f
                button.alpha = 1f
            } else {
                lp.height = collapsedHeight + AppUtil.dpToPixel(40f)
                description.alpha = 0f
                button.alpha = 0f
            }
            sectionLayout.layoutParams = lp
        }
    }

    /**
     * Starts from the view's current layout height, which is why expandSection pins negative
     * heights first. Every frame writes the new height back to the layout params so the view is
     * laid out again.
     */
    private fun createExpandHeightAnimator(v: View, to: Int) {
        val animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("height", v.layoutParams.height, to))
        animator.duration = 375
        animator.startDelay = 0
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val lp = v.layoutParams
            lp.height = animation.getAnimatedValue("height") as Int
            v.layoutParams = lp
        }
        animator.start()
    }

    /**
     * Fades from the view's current alpha, so an interrupted fade carries on from where it
     * stopped. A duration of 0 or less starts no animation.
     */
    private fun createExpandAlphaAnimator(v: View, fadeIn: Boolean, duration: Int, delay: Int) {
        if (duration > 0) {
            val animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", v.alpha, if (fadeIn) 1f else 0f))
            animator.duration = duration.toLong()
            animator.startDelay = delay.toLong()
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener { animation ->
                v.alpha = animation.getAnimatedValue("alpha") as Float
            }
            animator.start()
        }
    }

    /**
     * Handles only results from the container. Plan and allowance extras are applied before the
     * assets are reloaded, so the reload sees the new choice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_CODE_CONTAINER) {
            // if the user has selected a plan or allowance in the container, update the on boarding assets.
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("plan")) {
                // Each extra is read only when the container finished with RESULT_OK and the extra
                // is present.
                val plan = data.getParcelableExtra<MemberPlan>("plan")
                viewModel.setSelectedPlan(plan)
            }

            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("allowance")) {
                val allowance = data.getParcelableExtra<ProductItem>("allowance")
                viewModel.setSelectedAllowance(allowance)
            }

            // reset page number
            savedPageNumber = -1
            // savedPageNumber was just cleared, so any result without this extra drops the earlier
            // saved page.
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("savedPageNumber")) {
                // obtain the page number saved by the container
                savedPageNumber = data.getIntExtra("savedPageNumber", -1)
                // Finds the section of the saved page by checking section start indexes from last
                // to first and skipping hidden sections. Example: starts at 0, 4, 7, 9 and saved
                // page 8 gives 8 >= 9 false, then 8 >= 7, so type 3. Reaching any section after
                // public also marks both profile sections as opened, which lets them count as
                // done.
                if (savedPageNumber >= paymentPageNumber && !paymentSectionHidden) {
                    savedPageType = 4
                    privateProfileSectionOpened = true
                    publicProfileSectionOpened= true
                } else if (savedPageNumber >= planPageNumber && !planSectionHidden) {
                    savedPageType = 3
                    privateProfileSectionOpened = true
                    publicProfileSectionOpened= true
                } else if (savedPageNumber >= privateProfilePageNumber && !privateProfileSectionHidden) {
                    savedPageType = 2
                    privateProfileSectionOpened = true
                    publicProfileSectionOpened= true
                } else if (savedPageNumber >= publicProfilePageNumber && !publicProfileSectionHidden) {
                    savedPageType = 1
                    publicProfileSectionOpened = true
                }
            }
            // Runs for every container result, whatever the result code, and the refreshed assets
            // feed the next updateSectionsStatus call.
            viewModel.downloadOnBoardingAssets()
        }
    }

    /**
     * Maps the view model's refresh state onto the base activity's loading screen, passing
     * informUser through unchanged.
     */
    override fun showRefreshing(refreshing: Boolean, informUser: Boolean) {
        if (refreshing) showLoadingScreen(informUser) else hideLoadingScreen(informUser)
    }

    /**
     * The dialog's OK action closes this screen, so an error ends the overview.
     */
    override fun showError(errorInfo: ErrorInfo) {
        ErrorInfoDialogUtil(
                this,
                errorInfo,
                ErrorInfoDialogUtil.OkWithAction { finish() },
                null,
                null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // During active onboarding the close icon either closes the screen (skip feature on)
            // or shows the required dialog; outside onboarding it asks before logging out.
            if (viewModel.getActiveOnBoarding()) if (Features.with(this).hasFeature("feature.enable_skip_required")) showCloseDialog() else showRequiredDialog() else showLogoutDialog()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // Mirrors the home button, except that outside active onboarding the default back
        // behaviour runs instead of the logout dialog.
        if (viewModel.getActiveOnBoarding()) if (Features.with(this).hasFeature("feature.enable_skip_required")) showCloseDialog() else showRequiredDialog() else super.onBackPressed()
    }

    /**
     * Despite its name, no dialog is shown: the cancel time is stored through PersistenceUtil and
     * the activity finishes at once.
     */
    private fun showCloseDialog() {
        PersistenceUtil.setOnBoardingCancelTime(this)
        finish()
    }

    /**
     * Offers only two choices: cancel, which does nothing, or log out.
     */
    private fun showRequiredDialog() {
        val dialogCreator = Dialogs.DialogCreator(this)
        dialogCreator.alert(getString(R.string.OnBoardingOverview_required_title), getString(R.string.OnBoardingOverview_required_description))
        dialogCreator.withCancel { _, _ -> }
        dialogCreator.withPositive(getString(R.string.OnBoardingOverview_logout)) { _, _ -> logout() }
        dialogCreator.show()
    }

    private fun showLogoutDialog() {
        val dialogCreator = Dialogs.DialogCreator(this)
        val title = getString(R.string.VenueListActivity_logout_title)
        val description = getString(R.string.VenueListActivity_logout_description)
        // The description string is a format pattern that receives the cached email address.
        dialogCreator.alert(title, String.format(description, APIAuthService.getCachedEmailAddress(this)))
        dialogCreator.withCancel { _, _ -> }
        dialogCreator.withPositive(getString(R.string.VenueListActivity_logout_ok)) { _, _ -> logout() }
        dialogCreator.show()
    }

    companion object {
        /**
         * Intent extra key under which getStartingIntent stores the onboarding assets.
         */
        const val ON_BOARDING_ASSETS = "on_boarding_assets"
        /**
         * Request code used to open the container; onActivityResult ignores any other code.
         */
        const val RESULT_CODE_CONTAINER = 1550

        @JvmStatic
        fun getStartingIntent(context: Context, onBoardingAssets: OnBoardingAssets?): Intent {
            val intent = Intent(context, OnboardingSectionsOverviewActivity::class.java)
            onBoardingAssets?.let { intent.putExtra(ON_BOARDING_ASSETS, onBoardingAssets) }
            return intent
        }
    }
}
