/*
 * Shows one product's purchase screen and runs the buy flow through ProductBuyActivityViewModel,
 * which loads the data and pushes adapter rows, cost text and loading state back through the View
 * callbacks. Adapter row taps call the open* methods, and these start picker screens or dialogs.
 * onActivityResult and the dialog listeners write the user's choices back into the view model. The
 * confirm button leads to viewModel.buyProduct, either at once or after a cost dialog. On scroll,
 * adjustLayout animates the toolbar colour, the title colour, the title cell's alpha and the app
 * bar elevation, and each run starts from the values the last animation left behind.
 */
package prilatia.net.optixapp.features.products.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout

import javax.inject.Inject

import prilatia.net.optixapp.ProductSaleDraftQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.PaymentFlowActivity
import prilatia.net.optixapp.activities.shared.RadioSelectionActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.features.bookings.activity.PlanSelectionActivity
import prilatia.net.optixapp.features.bookings.filter.NumberFilterFragment
import prilatia.net.optixapp.features.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.plans.passes.MyPassesActivity
import prilatia.net.optixapp.features.plans.plans.PlanAdditionalInfoActivity
import prilatia.net.optixapp.features.products.adapter.ProductBuyAdapter
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.features.products.model.ProductSale
import prilatia.net.optixapp.fragments.dialogs.TextInputDialogFragment
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * Acts as the view model's View, receives the adapter's row actions, and listens for the results
 * of the note text dialog and the quantity picker.
 */
class ProductBuyActivity : PaymentFlowActivity(), ProductBuyActivityLifecycle.View, ProductBuyAdapter.ProductBuyAdapterActionListener, TextInputDialogFragment.TextInputDialogInterface, NumberFilterFragment.NumberFilterFragmentListener {

    /**
     * The repositories below are injected in onCreate and passed to the view model, so they must
     * be set before it is built.
     */
    @Inject
    lateinit var app: PrilatiaApplication

    @Inject
    lateinit var productsRepository: ProductsRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    /**
     * Read from the intent in onCreate. When true, the buy button stays hidden on each data load.
     */
    private var productDetailOnly = false

    private lateinit var appBar: AppBarLayout
    private lateinit var buyButton: DoneButtonLayout

    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewAdapter: ProductBuyAdapter
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var viewModel: ProductBuyActivityViewModel

    private lateinit var product: ProductItem

    /**
     * The title colour currently on the toolbar; the title colour animation starts from here and
     * writes each frame back to it.
     */
    private var appTitleColor:Int = 0

    private var colorAnimation: ValueAnimator? = null
    /**
     * The bar colour of the animation now running. adjustLayout restarts its animations only when
     * a new target differs from this.
     */
    private var toolBarAnimatingToColor = Color.WHITE
    private var appBarElevationAnimation: ValueAnimator? = null
    /**
     * Elevation, in whole pixels, that the app bar is heading to. It is compared on each alpha
     * frame so an elevation animation is not restarted for the same target.
     */
    private var targetAppBarElevation = 0
    private var titleColorAnimation: ValueAnimator? = null
    private var titleCellAlphaAnimation: ValueAnimator? = null
    private var backArrowColorAnimation: ValueAnimator? = null

    /**
     * Request code for the account picker; its result is matched in onActivityResult.
     */
    private val ACCOUNT_SELECTION_CODE = 2002
    /**
     * Request code for the team member picker; its result is read as a list position in
     * onActivityResult.
     */
    private val USABLE_USER_SELECTION_CODE = 2003

    companion object {

        const val EXTRA_PRODUCT_ITEM = "product_item"

        /**
         * Builds the launch intent. Its extra keys are the same strings read back in onCreate and
         * loadingScreenAnimationCompleted. The onboarding assets are put only when non-null, so a
         * later containsKey check tells the onboarding flow apart from a normal purchase.
         */
        @JvmStatic
        fun getStartingIntent(context: Context, productItem: ProductItem, loadClassWhenFlowCompleted: String?, onboarding: OnBoardingAssets?, canSelectAccount: Boolean, productDetailOnly: Boolean): Intent {
            val intent = Intent(context, ProductBuyActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_ITEM, productItem)
            intent.putExtra("load_class_when_flow_completed", loadClassWhenFlowCompleted)
            intent.putExtra("can_select_account", canSelectAccount)
            intent.putExtra("product_detail_only", productDetailOnly)

            if (onboarding != null) {
                intent.putExtra("on_boarding_assets", onboarding)
            }

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both base class fields are assigned before super.onCreate runs; the cancel function
        // closes this screen.
        originalClassName = localClassName

        onCancelFunction = {
            finish()
        }

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_product_buy)

        // Injection has to happen before the view model is built below, because the view model
        // takes the injected repositories.
        appComponent.inject(this)

        // The !! throws if the extra is missing; getStartingIntent always puts it.
        product = intent.getParcelableExtra(EXTRA_PRODUCT_ITEM)!!

        // If these extras are absent, account selection defaults to allowed and detail-only
        // defaults to true, which hides the buy button.
        val canSelectAccount = intent.getBooleanExtra("can_select_account", true)

        productDetailOnly = intent.getBooleanExtra("product_detail_only", true)

        appBar = findViewById(R.id.appBar)
        // The app bar, toolbar and title all start clear, so the product header shows through
        // until adjustLayout picks the colours for the current scroll position.
        appBar.setBackgroundColor(ContextCompat.getColor(this, R.color.clear))
        setupDefaultToolbar(product.name)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.clear))
        toolBarAnimatingToColor = ContextCompat.getColor(this, R.color.clear)

        appTitleColor = ContextCompat.getColor(this, R.color.clear)
        toolbar.setTitleTextColor(appTitleColor)

        ////////////////////////////////////////////////////////////////////////////////////////////
        //Buy button setup
        ////////////////////////////////////////////////////////////////////////////////////////////
        buyButton = findViewById(R.id.product_confirmation_buy_button)

        buyButton.setPrimaryActionButtonText(getString(R.string.Products_buy_now))

        buyButton.setPrimaryButtonClickListener {
            confirmButtonPressed()
        }

        if (productDetailOnly) {
            buyButton.visibility = View.GONE
        }

        // The button stays disabled until showRefreshing(false) or stopLoadingSpinner enables it
        // again.
        buyButton.enableButtons(false, true)

        ////////////////////////////////////////////////////////////////////////////////////////////
        //Recycler view setup
        ////////////////////////////////////////////////////////////////////////////////////////////
        recyclerView = findViewById(R.id.recyclerView)

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL

        recyclerView.layoutManager = linearLayoutManager

        ////////////////////////////////////////////////////////////////////////////////////////////
        //Architecture setup
        ////////////////////////////////////////////////////////////////////////////////////////////
        viewModel = ProductBuyActivityViewModel(this, product, productsRepository, userRepository, venueRepository, canSelectAccount)

        // This adapter is not yet attached to the RecyclerView; the adapter is set on the list
        // only in dataLoaded when updateMode is false.
        val productCellItems = viewModel.displayList

        recyclerViewAdapter = ProductBuyAdapter(this, productCellItems, this)

        //Initialize swipe container
        swipeRefreshLayout = findViewById(R.id.swipeContainer)
        // Pull to refresh reloads the whole draft through the view model, which reports back
        // through showRefreshing and dataLoaded.
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadData()
        }

        // Attaching lets the view model start calling this activity's View methods; onDestroy
        // detaches it again.
        viewModel.onViewAttached(this)

        // Each scroll step reruns adjustLayout so the toolbar look follows the title cell's
        // position.
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                adjustLayout()

            }
        })

        val params = swipeRefreshLayout.layoutParams as LinearLayout.LayoutParams

        // With no image, and no pass background colour, there is no coloured header. The top
        // margin is then dropped so the list starts right below the solid toolbar that
        // adjustLayout sets for this same case.
        if (product.imageUrl == null && (product.type != ProductType.PASS || product.backgroundColor == null)) {
            params.topMargin = 0
            swipeRefreshLayout.layoutParams = params
        }

    }

    override fun onResume() {
        super.onResume()

        // Data is reloaded on resume only while no payment is selected, so once a payment is
        // picked, coming back from a picker screen keeps the current choices instead of loading
        // them again.
        if (viewModel.selectedPayment == null) {
            viewModel.loadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDetached()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == ACCOUNT_SELECTION_CODE && resultCode == Activity.RESULT_OK -> {
                // A missing id becomes "", which matches no contract, so the selection stays
                // unchanged.
                val id = data?.getStringExtra("selected_account_id") ?: ""

                for (contract in viewModel.accountContracts) {
                    if (contract.account.accountId == id) {
                        viewModel.selectedContract = contract
                        break
                    }
                }
            }

            requestCode == USABLE_USER_SELECTION_CODE && resultCode == Activity.RESULT_OK -> {
                // Positions follow openUsableUser's list: position 0 is the whole team and
                // position k is members[k - 1]. For example, position 2 picks members[1].
                val radioSelectionIndex = data?.getIntExtra("EXTRA_RADIO_SELECTION_POSITION", 0) ?: 0

                val contract = viewModel.selectedContract
                val users = contract?.members

                // With no members, or a position past the list, the usage user is cleared, the
                // same as choosing the whole team.
                if (users == null || radioSelectionIndex > users.size) {
                    viewModel.accessUsageUserId = null
                } else {
                    // Position 0 is the whole team
                    viewModel.accessUsageUserId = if (radioSelectionIndex == 0) {
                        null
                    } else {
                        users[radioSelectionIndex - 1].userId
                    }
                }
            }

            requestCode == 9 && resultCode == Activity.RESULT_OK -> {
                viewModel.buyProduct()
            }

            requestCode == 2022 && resultCode == Activity.RESULT_OK -> {
                // Result of the plan picker that openWallet starts with code 2022. The contract
                // whose account id equals the chosen plan's account id becomes selected along with
                // that plan; since the loop does not break, the last match wins.
                val bookingPaymentMethod = BookingPaymentMethod.of(PlanSelectionActivity.getSelectedPlan(data))

                for (contract in viewModel.accountContracts) {
                    if (contract.account.accountId == bookingPaymentMethod.plan?.accountId?.toString()) {
                        viewModel.userSelectedAllowance = bookingPaymentMethod.plan
                        viewModel.selectedContract = contract
                    }
                }
            }
        }

        // Picker results can change the rows, so the toolbar state is worked out again before the
        // base class handles the result.
        adjustLayout()
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Buying is blocked while a refresh runs and allowed again when it ends.
     */
    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing

        if (refreshing) {
            buyButton.enableButtons(false, true)

        } else {
            buyButton.enableButtons(true, true)

        }
    }

    override fun showError(errorInfo: ErrorInfo) {
        hideLoadingScreen(false)

        // Shows the error with a single Ok action after the full-screen loader is dismissed.
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(),null, null)
    }

    override fun dataLoaded(items: ArrayList<ProductBuyAdapter.CellItem>, updateMode: Boolean, costTitle: String?, costValue: String?) {
        // updateMode swaps the rows into the existing adapter. Otherwise a fresh adapter is built
        // and attached, which is how the list first gets its adapter.
        if (updateMode) {
            recyclerViewAdapter.setItems(items)
            recyclerViewAdapter.notifyDataSetChanged()
        } else {
            recyclerViewAdapter = ProductBuyAdapter(this@ProductBuyActivity, items, this@ProductBuyActivity)
            recyclerView.adapter = recyclerViewAdapter
        }


        // Visibility is set again on each load because the button may have been changed since
        // onCreate.
        if (productDetailOnly) {
            buyButton.visibility = View.GONE

        } else {
            buyButton.visibility = View.VISIBLE
        }

        // The cost line under the button appears only when both the title and the value are given;
        // otherwise the description area is turned off.
        if (costTitle != null && costValue != null) {
            buyButton.enableDescription(true)
            buyButton.setSpannableText(this, costTitle, false, costValue, true)
        } else {
            buyButton.enableDescription(false)

        }

    }

    override fun openQuantity() {
        val title = getString(R.string.Products_sale_detail_quantity_title)
        // Number picker with an upper bound of 1000 that opens at the current quantity; its result
        // comes back through numberFilterFragmentOnDoneButtonPressed.
        NumberFilterFragment.newInstance(title, 1000, viewModel.quantity, this).show(supportFragmentManager, "number_filter_dialog_fragment")
    }

    override fun numberFilterFragmentOnDoneButtonPressed(selectedValue: Int) {
        viewModel.quantity = selectedValue
    }

    /**
     * Builds the team member list for the radio picker. Index 0 is the whole team, and each member
     * follows at its index plus one. A member is shown by full name, by email when the name is
     * blank, or as "" when both are missing.
     */
    override fun openUsableUser() {
        val titleText: String
        val selectedContract = viewModel.selectedContract
        val members = selectedContract?.members

        val memberNames = ArrayList<String>()
        memberNames.add("Whole team")

        var initSelection = 0

        if (members != null) {
            titleText = viewModel.selectedContract!!.account.name

            for (i in 0 until members.size) {
                val user = members[i]

                if (user.fullname.isNullOrBlank()) {
                    memberNames.add(user.email ?: "")
                } else {
                    memberNames.add(user.fullname)
                }

                // Preselects the row of the current usage user. For example, if that user is
                // members[2], the picker opens at position 3; with no usage user it opens at 0,
                // the whole team.
                if (viewModel.accessUsageUserId != null && user.userId == viewModel.accessUsageUserId) {
                    initSelection = i+1
                }
            }

        } else {
            titleText = "Select team member"
        }

        startActivityForResult(RadioSelectionActivity.Companion.getStartingIntent(this, titleText, ArrayList(memberNames), initSelection), USABLE_USER_SELECTION_CODE)
    }

    override fun openNotes() {
        val params: HashMap<String, Any> = hashMapOf(
            Pair("productId", product.id)
        )

        AmplitudeAnalytics.trackEvent(this, "PRODUCT_BUY_NOTES_TAPPED", params)

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // Any earlier "dialog" fragment is removed in the same transaction, so only one note
        // dialog is shown.
        val prev = fm.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        val title = getString(R.string.Products_add_a_note)
        // Dialog type 1 prefilled with the current notes; onReturnText stores text of type 1 back
        // into viewModel.notes.
        TextInputDialogFragment.newInstance(title, "", viewModel.notes, 1, 1, true, false, false).show(ft, "dialog")
    }

    override fun openAccounts() {
        val id = viewModel.selectedContract?.account?.accountId
        // Passes the contracts and the current account id ("" when none) to the account picker;
        // the chosen id comes back under selected_account_id.
        this.startActivityForResult(ProductBuyAccountSelectionActivity.getStartingIntent(this, viewModel.accountContracts, id ?: ""), ACCOUNT_SELECTION_CODE)
    }

    /**
     * Does nothing until a payment is selected. The current payment is passed as the preselected
     * allowance, and each available payment on the draft becomes a choice. With no draft the list
     * is empty.
     */
    override fun openWallet() {
        if (viewModel.selectedPayment != null) {
            val list: List<ProductSaleDraftQuery.Available_payment>? = if (viewModel.draft != null) {
                viewModel.draft!!.available_payments
            } else {
                null
            }

            val allowance = Allowance(viewModel.selectedPayment!!.account, viewModel.selectedPayment!!)
            val allowances = ArrayList<Allowance>()

            list?.forEach { allowances.add(Allowance(it.paymentFragment.account, it.paymentFragment)) }

            PlanSelectionActivity.start(this, 2022, allowance, allowances)
        }
    }

    override fun openTerms() {
        val title = getString(R.string.plan_detail_terms)
        // Opens the product terms on an info screen, using "" when the product has none.
        PlanAdditionalInfoActivity.start(this, title, product.terms ?: "")
    }

    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {
        when (dialogType) {
            1 -> viewModel.notes = text
        }
    }

    /**
     * Logs the tap, then buys at once when there is no selected payment or its total is exactly
     * 0.0. Any other total first shows a confirmation dialog that names the formatted cost and the
     * invoice it goes to.
     */
    private fun confirmButtonPressed() {
        val params: HashMap<String, Any> = hashMapOf(
            Pair("productId", product.id)
        )

        AmplitudeAnalytics.trackEvent(this, "PRODUCT_BUY_CONFIRM_TAPPED", params)

        if (viewModel.selectedPayment == null || viewModel.selectedPayment!!.total == 0.0) {
            viewModel.buyProduct()
        } else {
            // Falls back to "$" when no organisation currency symbol is known.
            val creditSymbol = APIVenueService.organization?.currency_symbol ?: "$"

            val cost = AppUtil.formatCurrency(creditSymbol, viewModel.selectedPayment!!.total.toFloat())

            val body: String?
            if (Account.AccountType.fromString(viewModel.selectedPayment!!.account.accountFragment.type) == Account.AccountType.MEMBER) {
                body = if (viewModel.accountContracts.size == 1) {
                    String.format("This will cost %s and it will be added your invoice", cost)
                } else {
                    String.format("This will cost %s and it will be added your personal invoice", cost)
                }
            } else {
                body = if (viewModel.accountContracts.size == 2) {
                    String.format("This will cost %s and it will be added your team's invoice", cost)
                } else {
                    String.format("This will cost %s and it will be added to %s team invoice", cost, viewModel.selectedPayment!!.account.accountFragment.name)
                }
            }

            val builder = AlertDialog.Builder(this)
            builder.setMessage(body!!)
                .setPositiveButton("Buy") { _: DialogInterface, _: Int ->

                    val params: HashMap<String, Any> = hashMapOf(
                        Pair("message", body!!)
                    )

                    AmplitudeAnalytics.trackEvent(this, "PRODUCT_BUY_CONFIRMED_COST", params)
                    viewModel.buyProduct()
                }
                .setNegativeButton("Cancel") { _: DialogInterface?, _: Int -> }
                .setOnCancelListener {}
            builder.create()
            builder.show()

        }

    }

    /**
     * Works out the toolbar look from the title cell's vertical offset inside the RecyclerView.
     * For example, a title cell at window y 400 in a list at y 200 gives an offset of 200. With an
     * action bar of 168 px the toolbar stays clear, and once the offset drops to 168 or less it
     * turns white with a black title.
     */
    private fun adjustLayout(reducedAnimation: Boolean = false) {
        ////////////////////////////////////////////////////////////////////////////////////////////
        var firstVisibleView = recyclerView.layoutManager as? LinearLayoutManager
        val firstVisibleItemAdapterPosition = firstVisibleView?.findFirstVisibleItemPosition() ?: 0

        ////////////////////////////////////////////////////////////////////////////////////////////
        val tv = TypedValue()
        // Action bar height in pixels from the theme, or 0 when the attribute cannot be resolved.
        val actionBarHeight = if (theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimension(tv.data, resources.displayMetrics)
        } else {
            0f
        }

        ////////////////////////////////////////////////////////////////////////////////////////////
        var titleCellView = recyclerView.findViewHolderForAdapterPosition(viewModel.titlePosition)?.itemView

        if (product.type == ProductType.PASS) {
            // For passes only the title text inside the row fades, not the whole cell.
            titleCellView = titleCellView?.findViewById(R.id.titleTextView)
        }

        ////////////////////////////////////////////////////////////////////////////////////////////
        val titleCellUnderToolBarLocationY = IntArray(2)
        titleCellView?.getLocationInWindow(titleCellUnderToolBarLocationY)

        ////////////////////////////////////////////////////////////////////////////////////////////
        val recyclerViewLocationInWindow = IntArray(2)
        recyclerView.getLocationInWindow(recyclerViewLocationInWindow)

        ////////////////////////////////////////////////////////////////////////////////////////////
        if (product.imageUrl == null && (product.type != ProductType.PASS || product.backgroundColor == null)) {
            toolbar.setBackgroundColor(ContextCompat.getColor(app, R.color.white))
            toolbar.setTitleTextColor(ContextCompat.getColor(app, R.color.black))

            appTitleColor = ContextCompat.getColor(app, R.color.black)

            val drawable = resources.getDrawable(R.drawable.quantum_ic_arrow_back_grey600_24)
            drawable.setColorFilter(ContextCompat.getColor(app, R.color.black_light_gray), PorterDuff.Mode.SRC_ATOP)

            supportActionBar?.setHomeAsUpIndicator(drawable)

            titleCellView?.alpha = 0f

            appBar.elevation = AppUtil.dpToPixelFloat(4f)
            appBar.translationZ = AppUtil.dpToPixelFloat(4f)

        } else {
            // Animations start from the current state: the toolbar's colour (0 if its background
            // is not a plain colour) and the title alpha scaled to 0..100, so alpha 0.4 gives 40.
            val startBarColor = (toolbar.background as? ColorDrawable)?.color ?: 0
            val startAlpha = ((titleCellView?.alpha ?: 1f) * 100f).toInt()

            val endBarColor: Int
            val endTextColor:Int
            val endAlpha:Int

            // A pass whose title is still below the top of the list keeps a clear toolbar. Other
            // products turn white once the first visible row is past the title row or the title is
            // within one action bar height of the top.
            if (product.type == ProductType.PASS && (titleCellUnderToolBarLocationY[1] - recyclerViewLocationInWindow[1]) > 0) {
                endBarColor = ContextCompat.getColor(app, R.color.clear)
                endTextColor = ContextCompat.getColor(app, R.color.clear)
                endAlpha = 100

            } else if (firstVisibleItemAdapterPosition > viewModel.titlePosition || (titleCellUnderToolBarLocationY[1] - recyclerViewLocationInWindow[1]) <= actionBarHeight) {
                endBarColor = ContextCompat.getColor(app, R.color.white)
                endTextColor = ContextCompat.getColor(app, R.color.black)
                endAlpha = 0

            } else {
                endBarColor = ContextCompat.getColor(app, R.color.clear)
                endTextColor = ContextCompat.getColor(app, R.color.clear)
                endAlpha = 100

            }

            // Ends any running animations and applies the end colours and alpha straight away. On
            // passes the title alpha is left as it is.
            if (reducedAnimation) {
                if (colorAnimation != null) {
                    colorAnimation?.end()
                    titleColorAnimation?.end()
                    titleCellAlphaAnimation?.end()
                    backArrowColorAnimation?.end()

                }

                toolbar.setBackgroundColor(endBarColor)
                toolbar.setTitleTextColor(endTextColor)

                appTitleColor = endTextColor

                if (product.type != ProductType.PASS) {
                    titleCellView?.alpha = endAlpha / 100.0f
                }

            } else {
                // Nothing is restarted while the target colour is unchanged, so repeated scroll
                // events with the same target don't reset the animations each frame.
                if (endBarColor != toolBarAnimatingToColor) {
                    toolBarAnimatingToColor = endBarColor

                    ////////////////////////////////////////////////////////////////////////////////////
                    colorAnimation?.pause()

                    colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), startBarColor, endBarColor)
                    colorAnimation?.duration = 500

                    colorAnimation?.addUpdateListener { animator ->
                        toolbar.setBackgroundColor(animator.animatedValue as Int)
                    }
                    colorAnimation?.start()

                    ////////////////////////////////////////////////////////////////////////////////////
                    titleColorAnimation?.pause()

                    titleColorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), appTitleColor, endTextColor)
                    titleColorAnimation?.duration = 500

                    titleColorAnimation?.addUpdateListener { animator ->
                        appTitleColor = animator.animatedValue as Int
                        toolbar.setTitleTextColor(appTitleColor)
                    }
                    titleColorAnimation?.start()

                    ////////////////////////////////////////////////////////////////////////////////////
                    titleCellAlphaAnimation?.pause()

                    // Animates the title alpha as a whole number from 0 to 100; each frame divides
                    // by 100 to get the view's alpha.
                    titleCellAlphaAnimation = ValueAnimator.ofObject(ArgbEvaluator(), startAlpha, endAlpha)
                    titleCellAlphaAnimation?.duration = 420

                    // When the title is becoming visible again, the elevation is dropped to 0 at
                    // once rather than animated.
                    if (endAlpha != 0) {
                        targetAppBarElevation = 0
                        appBar.elevation = 0f
                        appBar.translationZ = 0f
                    }

                    titleCellAlphaAnimation?.addUpdateListener { animator ->
                        titleCellView?.alpha = (animator.animatedValue as Int).toFloat() / 100

                        ////////////////////////////////////////////////////////////////////////////////
                        val currentAppBarElevation = appBar.elevation.toInt()
                        // The target elevation is 4dp (in whole pixels) whenever the title is not
                        // fully opaque, and 0 only at full opacity.
                        val elevation = if (titleCellView?.alpha != 1f) {
                            AppUtil.dpToPixelFloat(4f).toInt()
                        } else {
                            0
                        }

                        // A new elevation animation starts only when the current or target
                        // elevation differs from the new value; otherwise any running one is
                        // paused.
                        if (currentAppBarElevation != elevation || elevation != targetAppBarElevation) {
                            appBarElevationAnimation?.pause()

                            targetAppBarElevation = elevation

                            if (elevation == 0) {
                                appBar.elevation = 0f
                                appBar.translationZ = 0f

                            } else {
                                // Animates from the current elevation up to 4dp, setting elevation
                                // and translationZ together on each frame.
                                appBarElevationAnimation = ValueAnimator.ofObject(ArgbEvaluator(), currentAppBarElevation, elevation)
                                appBarElevationAnimation?.duration = 240

                                appBarElevationAnimation?.addUpdateListener { animatorElevation ->
                                    appBar.elevation = ((animatorElevation.animatedValue) as Int).toFloat()
                                    appBar.translationZ = ((animatorElevation.animatedValue) as Int).toFloat()
                                }

                                appBarElevationAnimation?.start()
                            }

                        } else {
                            appBarElevationAnimation?.pause()
                        }
                    }
                    titleCellAlphaAnimation?.start()

                }
            }

        }

    }

    /**
     * Buying stays blocked while the full-screen loader is shown, and stopLoadingSpinner allows it
     * again.
     */
    override fun showLoadingSpinner() {
        buyButton.enableButtons(false, true)
        showLoadingScreen(true)
    }

    override fun stopLoadingSpinner() {
        buyButton.enableButtons(true, true)
        hideLoadingScreen(false)
    }

    override fun purchaseCompleted(purchaseDetail: ProductSale?) {
        // Hides the loader with true; the follow-up navigation is in
        // loadingScreenAnimationCompleted.
        hideLoadingScreen(true)
    }

    /**
     * In the onboarding flow, moves on to onboarding page 3. Otherwise it shows a toast for the
     * product type, closes this screen and opens the next one.
     */
    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted()

        val hasOnBoarding = intent.extras != null && intent.extras!!.containsKey("on_boarding_assets")
        val onBoardingAssets: OnBoardingAssets? = if (hasOnBoarding) {
            intent.extras!!.get("on_boarding_assets") as OnBoardingAssets?
        } else {
            null
        }

        if (onBoardingAssets != null) {
            OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 3, onBoardingAssets)

        } else {
            if (viewModel.productType == ProductType.REGULAR) {
                Toast.makeText(this, "Product purchased", Toast.LENGTH_SHORT).show()

            } else if (viewModel.productType == ProductType.PASS) {
                Toast.makeText(this, "Pass purchased", Toast.LENGTH_SHORT).show()

            }

            // Read before finish(); the class named here is resolved by name and reopened with
            // CLEAR_TOP and plan_added set.
            val listenerActivityClass = intent.extras?.getString("load_class_when_flow_completed")

            finish()

            ////////////////////////////////////////////////////////////////////////////////////////
            // Return to the activity that asked to be reopened when the flow completes
            if (listenerActivityClass != null && listenerActivityClass.isNotBlank()) {
                val intent = Intent(this, Class.forName(listenerActivityClass))
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("plan_added", true)
                startActivity(intent)

            } else if (viewModel.productSale != null) {
                if (viewModel.productSale!!.product.type == ProductType.PASS) {
                    val myPassesIntent = MyPassesActivity.getStartingIntent(this)
                    myPassesIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(myPassesIntent)

                } else {
                    val intent = ProductsPurchaseDetailActivity.getStartingIntent(this, viewModel.productSale!!)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)

                }

            }

        }

    }

}
