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

    override fun onCreate(savedInstanceState: Bundle?) {
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
        setContentView(R.layout.activity_products_collection)
        val name = intent.getStringExtra(EXTRA_COLLECTION_NAME) ?: ""
        setupDefaultToolbar(name)

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        swipeRefreshLayout = findViewById(R.id.swipeContainer)
        swipeRefreshLayout.setOnRefreshListener { loadProducts() }

        items.add(ProductsCollectionAdapter.CellCollectionImageItem(intent.getStringExtra(EXTRA_COLLECTION_IMAGE), null))
        items.add(ProductsCollectionAdapter.CellCollectionTitleItem(name))
        items.add(ProductsCollectionAdapter.CellCollectionDescriptionItem(intent.getStringExtra(EXTRA_COLLECTION_DETAIL) ?: ""))
        recyclerView.adapter = ProductsCollectionAdapter(this, items, this)
        loadProducts()
    }

    /**
     * Loads the collection's product groups at the selected location and appends them to items.
     */
    private fun loadProducts() {
        TODO("scaffold")
    }

    override fun onProductItemClicked(product: ProductItem) {
        startActivity(ProductBuyActivity.getStartingIntent(this, product, "", null, true, false))
    }
}
