/*
 * Shows the user's product purchases in a vertical list that supports pull-to-refresh, text search
 * and an empty-state screen. The view model is built from the injected products repository and
 * reports back through the View callbacks below: refresh state, errors, loaded items, empty state
 * and navigation requests. onViewAttached must run before loadData so that those callbacks reach
 * this activity. The search menu exists only while the view model's display list has items, and
 * showEmptyState rebuilds the menu after each change. Opening the products home may first query
 * the current user, depending on organization feature flags.
 */
package prilatia.net.optixapp.features.products.ui

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import prilatia.net.optixapp.GetMeQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.features.products.adapter.ProductsMyPurchasesAdapter
import prilatia.net.optixapp.fragments.EmptyStateFragment
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.observeOnMain

/**
 * Acts as the view model's view, receives row taps from the adapter and receives the empty-state
 * button tap from EmptyStateFragment.
 */
class ProductsMyPurchasesActivity : GenericActivity(),
    ProductsMyPurchasesActivityLifecycle.View,
    ProductsMyPurchasesAdapter.ProductsMyPurchasesAdapterActionListener,
    EmptyStateFragment.EmptyStateButtonClickListener {

    @Inject
    lateinit var app: PrilatiaApplication

    @Inject
    lateinit var productsRepository: ProductsRepository

    @Inject
    lateinit var userRepository: UserRepository

    private lateinit var viewModel: ProductsMyPurchasesActivityViewModel
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerViewAdapter: ProductsMyPurchasesAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var messageFragmentLayout: RelativeLayout
    private var searchView: SearchView? = null
    /**
     * Holds the user lookup subscription started in openProductsHome.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_products_my_purchases)

        appComponent.inject(this)

        setupDefaultToolbar(getString(R.string.Products_my_purchases_title))

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@ProductsMyPurchasesActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
        viewModel = ProductsMyPurchasesActivityViewModel(this, productsRepository)
        // This adapter is not set on the RecyclerView; rows appear only once dataLoaded assigns a
        // new adapter.
        recyclerViewAdapter = ProductsMyPurchasesAdapter(this, viewModel.displayList, this)

        swipeRefreshLayout = findViewById(R.id.swipeContainer)
        swipeRefreshLayout.apply {
            setOnRefreshListener {
                viewModel.loadData()
            }
        }
        // Attaching before the first load makes sure the load's callbacks have a view to reach.
        viewModel.onViewAttached(this)
        viewModel.loadData()

        messageFragmentLayout = findViewById(R.id.fullsize_message_fragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDetached()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // When the list is empty, no search item is inflated; invalidateOptionsMenu in
        // showEmptyState makes this check run again.
        if (viewModel.displayList.isNotEmpty()) {
            menuInflater.inflate(R.menu.action_menu_search, menu)
            val myActionMenuItem = menu.findItem(R.id.action_search)
            searchView = myActionMenuItem.actionView as SearchView
            searchView?.queryHint = "Search"
            searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                // Each change, including every keystroke and clearing the field, is tracked and
                // re-filters the view model's list; returning false leaves default handling in
                // place.
                override fun onQueryTextChange(newText: String): Boolean {
                    AmplitudeAnalytics.trackEvent(this@ProductsMyPurchasesActivity, LogEvents.PRODUCTS_MY_PURCHASES_SEARCH_FEATURE_USED)
                    viewModel.filterItems(newText)
                    return false
                }
            })
            OptixViewUtils.removeHorizontalLineFromSearchView(searchView)
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // Reloads on return to the screen only when nothing is displayed, so a populated list is
        // not fetched again.
        if (viewModel.displayList.isEmpty()){
            viewModel.loadData()
        }
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        // Only the refreshing flag drives the swipe indicator; the animation argument is not used
        // here.
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun showError(errorInfo: ErrorInfo) {
        AmplitudeAnalytics.trackError(this, LogEvents.PRODUCTS_MY_PURCHASES_DATA_LOAD_FAILED, errorInfo)
        hideLoadingScreen(false)
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
    }

    override fun dataLoaded(items: ArrayList<ProductsMyPurchasesAdapter.Item>) {
        AmplitudeAnalytics.trackEvent(this, LogEvents.PRODUCTS_MY_PURCHASES_DATA_LOADED)
        // A new adapter is built for every load and replaces any earlier one, so the list always
        // reflects the latest items.
        recyclerViewAdapter = ProductsMyPurchasesAdapter(context = this,items =  items, listener =  this)
        recyclerView.adapter = recyclerViewAdapter
    }

    override fun showEmptyState(show: Boolean) {
        if (show) {
            AmplitudeAnalytics.trackEvent(this, LogEvents.PRODUCTS_MY_PURCHASES_EMPTY)
            val fragment = EmptyStateFragment.newInstance(
                    getString(R.string.my_purchases_empty_state_title),
                    getString(R.string.my_purchases_empty_state_detail),
                    R.drawable.empty_products,
                    getString(R.string.my_purchases_empty_state_action_button)
            )
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fullsize_message_fragment, fragment)
            // The listener is attached to the fragment instance before commit, so the empty-state
            // button reaches buttonClicked.
            fragment.itemClickListener = this
            // FragmentManager throws IllegalStateException when commit runs after the activity's
            // state is saved; the user gets a toast instead of a crash.
            try {
                transaction.commit()
            } catch (ex: IllegalStateException) {
                Toast.makeText(this, "Unexpected error occurred. Please restart the app", Toast.LENGTH_LONG).show()
            }
            messageFragmentLayout.visibility = View.VISIBLE
        } else {
            // INVISIBLE hides the message area but keeps its space in the layout.
            messageFragmentLayout.visibility = View.INVISIBLE
        }
        invalidateOptionsMenu()
    }

    override fun onItemClicked(salesNumber: String) {
        // Look up the full sale in the view model, then navigate to the detail view
        viewModel.getItemForPurchaseNumber(salesNumber)?.let {
            startActivity(ProductsPurchaseDetailActivity.getStartingIntent(this, it))
        }
    }

    override fun buttonClicked() {
        viewModel.viewProductsButtonPressed()
    }

    override fun openProductsHome() {
        AmplitudeAnalytics.trackEvent(this, LogEvents.PRODUCTS_MY_PURCHASES_GO_TO_MARKETPLACE_TAPPED)
        // Three outcomes. With no organization features, the home opens directly. When
        // enable_plans and restrict_product_visibility are both true, the user is fetched first.
        // Any other mix, for example enable_plans true with restrict_product_visibility false,
        // also opens the home directly.
        APIVenueService.organization?.features?.featuresFragment?.run {
            if (this.enable_plans && this.restrict_product_visibility) {
                // The loading screen covers the network wait and is hidden on every branch of the
                // result.
                showLoadingScreen()
                disposable.add(
                    userRepository.me.observeOnMain().logErrors()
                        .subscribe(
                            { me: GetMeQuery.Me ->
                                if (me.user?.has_plans == true || me.user?.has_accesses == true) {
                                    hideLoadingScreen(false)
                                    OptixNavUtils.Products.openProductsHome(this@ProductsMyPurchasesActivity, ProductType.REGULAR)
                                } else {
                                    hideLoadingScreen(false)
                                    val dialogCreator = Dialogs.DialogCreator(this@ProductsMyPurchasesActivity)
                                    dialogCreator.alert(
                                        getString(R.string.HomepageFragment_no_plans_error_title_plan),
                                        getString(R.string.HomepageFragment_no_plans_error_description_plan)
                                    )
                                    // The OK button only dismisses the alert; the user stays on
                                    // this screen.
                                    dialogCreator.withOk { _, _ -> }
                                    dialogCreator.show()
                                }
                            },
                            { error: Throwable ->
                                showError(ErrorHandling.parseError(error))
                                hideLoadingScreen(false)
                            }
                        )
                )
            } else {
                OptixNavUtils.Products.openProductsHome(this@ProductsMyPurchasesActivity, ProductType.REGULAR)
            }
        } ?: run {
            OptixNavUtils.Products.openProductsHome(this@ProductsMyPurchasesActivity, ProductType.REGULAR)
        }
    }

    override fun openProductCollection(
        collectionId: String,
        collectionType: ProductType,
        collectionName: String,
        collectionDetail: String,
        collectionImageUrl: String?
    ) {
        // Forwards the collection details unchanged; the image URL may be null.
        OptixNavUtils.Products.openProductsCollectionHome(this, collectionId, collectionType, collectionName, collectionDetail, collectionImageUrl)
    }

}
