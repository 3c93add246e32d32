/*
 * Shows a searchable, pull-to-refresh list of products and collections, optionally opening with
 * one product type preselected. The activity reads its title and filter from the starting intent,
 * then hands loading to ProductsHomeActivityViewModel, which calls back through the View interface
 * methods below. Every dataLoaded call replaces the list adapter, and the intent's filter is
 * applied on the first of these calls and then dropped. Clicks on list entries open the collection
 * or buy screens.
 */
package prilatia.net.optixapp.features.products.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.products.adapter.ProductsHomeAdapter
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.fragments.EmptyStateFragment
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil

class ProductsHomeActivity : GenericActivity(),  ProductsHomeActivityLifecycle.View, ProductsHomeAdapter.ProductsHomeAdapterActionListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewAdapter: ProductsHomeAdapter
    private var searchView: SearchView? = null
    private lateinit var viewModel: ProductsHomeActivityViewModel
    private lateinit var messageFragmentLayout: RelativeLayout
    /**
     * Filter taken from the intent, kept only until the first dataLoaded applies it; null means no
     * preselection.
     */
    private var defaultFilter: ProductType? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    @Inject
    lateinit var productsRepository: ProductsRepository
    @Inject
    lateinit var venueRepository: VenueRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so anything the base class's onCreate reads from it already
        // sees true.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        val context = this@ProductsHomeActivity
        PrilatiaApplication.appComponent(this).inject(this)
        val skybox = intent.getStringExtra(EXTRA_MARKETPLACE_NAME)?: getString(R.string.activity_products_home_title)
        setContentView(R.layout.activity_products_home)
        setupDefaultToolbar(skybox)
        // With no filter extra, UNKNOWN__'s raw value is used, so the null-to-UNKNOWN__ check
        // below turns a missing filter into no preselection.
        val defaultMarketplaceString = intent.getStringExtra(EXTRA_MARKETPLACE_FILTER)?: ProductType.UNKNOWN__.rawValue
        defaultFilter = ProductType.valueOf(defaultMarketplaceString)
        if (defaultFilter == ProductType.UNKNOWN__) {
            defaultFilter = null //Unknown__ is sometimes used to for default value to prevent null pointer errors
        }

        recyclerView = findViewById(R.id.recyclerView) as RecyclerView
        val layoutManager = LinearLayoutManager(this@ProductsHomeActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager

        viewModel = ProductsHomeActivityViewModel(context, this.productsRepository, this.venueRepository)
        val itemList = viewModel.displayList
        recyclerViewAdapter = ProductsHomeAdapter(context, itemList, this)

        swipeRefreshLayout = findViewById(R.id.swipeContainer) as SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener {
            // Before the search view exists the query is null and the load is unfiltered.
            viewModel.loadData(searchView?.query, true)
        }
        // Attached before the first load so the view-model has a view to report refreshing, errors
        // and results to.
        viewModel.onViewAttached(this)
        // The first load passes true, like pull-to-refresh, while typed searches pass false.
        viewModel.loadData(searchView?.query, true)

        this.messageFragmentLayout = findViewById(R.id.fullsize_message_fragment) as RelativeLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached after the base teardown so the view-model stops calling back into a destroyed
        // activity.
        viewModel.onViewDetached()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.action_menu_search, menu)

        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView?.setQueryHint("Search")
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Only the length of the query is logged, never its text.
                AmplitudeAnalytics.trackEvent(this@ProductsHomeActivity, "PRODUCTS_HOME_SEARCH", hashMapOf("charCount" to newText.length.toString()))
                // Every keystroke starts a new load with the current text, not only a submitted
                // query.
                this@ProductsHomeActivity.viewModel.loadData(newText, false)
                // Returning false in both listeners leaves the SearchView's own default handling
                // in place.
                return false
            }
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })
        OptixViewUtils.removeHorizontalLineFromSearchView(searchView)

        return true
    }

    // View ---------------------------------------------------------------------------------------

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        // The animation flag is ignored; only the refreshing state reaches the layout.
        swipeRefreshLayout.setRefreshing(refreshing)
    }

    override fun showError(errorInfo: ErrorInfo) {
        AmplitudeAnalytics.trackError(this, LogEvents.PRODUCTS_HOME_LOAD_FAILED, errorInfo)
        // Hides the loading screen before the dialog so the error is not covered.
        hideLoadingScreen(false)
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(),
                null, null)
    }

    override fun showEmptyState(show: Boolean) {
        if(show == true) {
            AmplitudeAnalytics.trackEvent(this, LogEvents.PRODUCTS_HOME_EMPTY)
            val emptyStateFragment = EmptyStateFragment.newInstance("No products", "There are no products available for purchase at the moment.", R.drawable.empty_products, "")
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.fullsize_message_fragment, emptyStateFragment)
            // Committing after the activity has saved its state throws IllegalStateException, so
            // this case shows a toast instead of crashing.
            try {
                fragmentTransaction.commit()
            }catch(exception: IllegalStateException) {
                Toast.makeText(this, "Unexpected error occurred. Please restart the app", Toast.LENGTH_LONG).show()
            }
            messageFragmentLayout.visibility = View.VISIBLE
        }else {
            // INVISIBLE keeps the message area's layout space while hiding it.
            messageFragmentLayout.visibility = View.INVISIBLE
        }
    }

    override fun dataLoaded(items: ArrayList<ProductsHomeAdapter.Item>) {
        // A new adapter is built for each result list rather than updating the existing one.
        recyclerViewAdapter = ProductsHomeAdapter(this, items, this)
        recyclerView.adapter = recyclerViewAdapter

        //Handle default marketplace that requested from intent
        val defaultType = this.defaultFilter
        if (defaultType != null) {
            // Cleared before applying, so later refreshes and searches do not reapply it. For
            // example, a launch with a filter selects that type on the first result, and a later
            // pull-to-refresh leaves the selection to the view-model.
            this.defaultFilter = null
            viewModel.setSelectedType(defaultType.rawValue, null)
        }
    }

    // Action Listener ----------------------------------------------------------------------------

    override fun onCollectionItemClicked(collectionId: String, collectionType: ProductType, name: String, detail: String, imageUrl: String?) {
        AmplitudeAnalytics.trackEvent(this, LogEvents.PRODUCTS_HOME_COLLECTION_ITEM_CLICKED)
        this.startActivity(ProductsCollectionActivity.getStartingIntent(this, collectionId, collectionType, name, detail, imageUrl))
    }

    override fun onProductItemClicked(product: ProductItem) {
        AmplitudeAnalytics.trackEvent(this, LogEvents.PRODUCTS_HOME_PRODUCT_ITEM_CLICKED)
        // Opens the buy screen for this product with fixed arguments: an empty string, null, true
        // and false.
        this.startActivity(ProductBuyActivity.getStartingIntent(this, product, "", null, true, false))
    }

    companion object {
        const val EXTRA_MARKETPLACE_NAME = "marketplace_name"
        const val EXTRA_MARKETPLACE_FILTER = "marketplace_filter"

        @JvmStatic
        fun getStartingIntent(context: Context, marketplaceName: String, filter: ProductType?): Intent {
            val intent = Intent(context, ProductsHomeActivity::class.java)
            intent.putExtra(EXTRA_MARKETPLACE_NAME, marketplaceName)
            intent.putExtra(EXTRA_MARKETPLACE_FILTER, filter?.rawValue)
            return intent
        }
    }
}
