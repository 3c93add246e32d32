/*
 * Shows one product collection. getStartingIntent packs the collection's id, type, name,
 * description and image. onCreate uses those extras to build three fixed header rows, then calls
 * loadProducts. loadProducts takes the selected location once, fetches the collection detail, and
 * replaces everything below the header rows with group and product rows. The adapter shares the
 * items list, so each change appears after notifyDataSetChanged. Pull-to-refresh runs loadProducts
 * again. onDestroy disposes any subscription still running.
 */
package prilatia.net.optixapp.features.products.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.products.adapter.ProductsCollectionAdapter
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * One product collection: its picture, name and description, then its products (or passes) in
 * their groups. A product opens the buy screen.
 */
class ProductsCollectionActivity : GenericActivity(), ProductsCollectionAdapter.ProductsCollectionAdapterActionListener {

    companion object {
        private const val EXTRA_COLLECTION_ID = "collection_id"
        private const val EXTRA_COLLECTION_TYPE = "collection_type"
        private const val EXTRA_COLLECTION_NAME = "collection_name"
        private const val EXTRA_COLLECTION_DETAIL = "collection_detail"
        private const val EXTRA_COLLECTION_IMAGE = "collection_image"
        /**
         * This must equal the number of rows added in onCreate, because loadProducts keeps exactly
         * this many rows and tests against it.
         */
        private const val HEADER_ROWS = 3

        @JvmStatic
        fun getStartingIntent(context: Context, collectionId: String, collectionType: ProductType, name: String, detail: String, imageUrl: String?): Intent =
            Intent(context, ProductsCollectionActivity::class.java)
                .putExtra(EXTRA_COLLECTION_ID, collectionId)
                .putExtra(EXTRA_COLLECTION_TYPE, collectionType.rawValue)
                .putExtra(EXTRA_COLLECTION_NAME, name)
                .putExtra(EXTRA_COLLECTION_DETAIL, detail)
                .putExtra(EXTRA_COLLECTION_IMAGE, imageUrl)
    }

    @Inject
    lateinit var app: PrilatiaApplication
    @Inject
    lateinit var productsRepository: ProductsRepository
    @Inject
    lateinit var venueRepository: VenueRepository

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private val items = ArrayList<ProductsCollectionAdapter.CellItem>()
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is set before super.onCreate so it is already in place while the base class's
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        // Injection has to happen before loadProducts uses the repositories.
        PrilatiaApplication.appComponent(this).inject(this)
        setContentView(R.layout.activity_products_collection)
        val name = intent.getStringExtra(EXTRA_COLLECTION_NAME) ?: ""
        setupDefaultToolbar(name)

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        swipeRefreshLayout = findViewById(R.id.swipeContainer)
        swipeRefreshLayout.setOnRefreshListener { loadProducts() }

        // These three rows are the header, and they stay through every reload.
        items.add(ProductsCollectionAdapter.CellCollectionImageItem(intent.getStringExtra(EXTRA_COLLECTION_IMAGE), null))
        items.add(ProductsCollectionAdapter.CellCollectionTitleItem(name))
        items.add(ProductsCollectionAdapter.CellCollectionDescriptionItem(intent.getStringExtra(EXTRA_COLLECTION_DETAIL) ?: ""))
        // The adapter holds this same list, so later edits only need a notifyDataSetChanged call.
        recyclerView.adapter = ProductsCollectionAdapter(this, items, this)
        loadProducts()
    }

    /**
     * Loads the collection's product groups at the selected location and appends them to items.
     */
    private fun loadProducts() {
        swipeRefreshLayout.isRefreshing = true
        val collectionId = intent.getStringExtra(EXTRA_COLLECTION_ID) ?: ""
        // Any type other than PASS shows its rows as regular products.
        val isPass = ProductType.safeValueOf(intent.getStringExtra(EXTRA_COLLECTION_TYPE) ?: "") == ProductType.PASS
        // take(1) uses only the current location. A later change of location does not refetch
        // until the next refresh.
        disposable.add(venueRepository.getSelectedLocationId().take(1)
            .flatMap { productsRepository.getProductCollectionDetail(collectionId, it) }
            .withDefaultThreading()
            .subscribe({ collection ->
                swipeRefreshLayout.isRefreshing = false
                // The header rows stay; the groups below them are replaced.
                while (items.size > HEADER_ROWS) items.removeAt(items.size - 1)
                for (group in collection.product_groups.map { it.productGroupFragment }) {
                    // A group with no products adds no rows, not even a section header.
                    if (group.products.isEmpty()) continue
                    // A group with an empty name gets a section row without a title.
                    items.add(if (group.name.isEmpty()) ProductsCollectionAdapter.CellSectionNoTitleItem() else ProductsCollectionAdapter.CellSectionTitleItem(group.name))
                    for (product in group.products.map { ProductItem.fromQueryProductFragment(it.productFragment) }) {
                        // Pass collections use allowance cells, and every other type uses product
                        // cells.
                        items.add(if (isPass) ProductsCollectionAdapter.CellAllowanceItem(product) else ProductsCollectionAdapter.CellProductItem(product))
                    }
                }
                // If nothing was added below the header, for example when every group is empty,
                // the size is still 3 and an empty state is shown. Otherwise a footer spacer ends
                // the list.
                items.add(if (items.size == HEADER_ROWS) ProductsCollectionAdapter.CellEmptyStateItem() else ProductsCollectionAdapter.CellFooterSpacerItem())
                recyclerView.adapter?.notifyDataSetChanged()
            }, {
                swipeRefreshLayout.isRefreshing = false
                // On failure the existing rows stay, and the parsed error appears in a dialog.
                ErrorInfoDialogUtil(this, ErrorHandling.parseError(it), ErrorInfoDialogUtil.Ok(), null, null)
            }))
    }

    override fun onDestroy() {
        // Clearing disposes any load still running, so its callbacks cannot reach views that are
        // being destroyed.
        RxUtils.clear(disposable)
        super.onDestroy()
    }

    override fun onProductItemClicked(product: ProductItem) {
        // Every product opens the buy screen with the same fixed extra arguments.
        startActivity(ProductBuyActivity.getStartingIntent(this, product, "", null, true, false))
    }
}
