/*
 * Works with a ProductsHomeActivityLifecycle.View attached between onViewAttached and
 * onViewDetached. loadData fetches both collection types once, caches them by type in collections,
 * and hands them to showCollections. showCollections filters by selectedType and the search text,
 * then rebuilds displayList. setSelectedType and non-refresh searches filter the cache again
 * without a network call.
 */
package prilatia.net.optixapp.features.products.ui

import android.content.Context
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.GetProductCollectionsQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.products.adapter.ProductsHomeAdapter
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import java.util.Locale

/**
 * Loads the product and pass collections of the selected location and lists them in one section
 * per type, keeping those whose name holds the search text.
 */
class ProductsHomeActivityViewModel(
    private val context: Context,
    private val productsRepository: ProductsRepository,
    private val venueRepository: VenueRepository
) : Lifecycle.ViewModel {

    /**
     * This list is rebuilt in place on each filter, and the view receives a copy.
     */
    val displayList = ArrayList<ProductsHomeAdapter.Item>()

    private var view: ProductsHomeActivityLifecycle.View? = null
    private val disposable = CompositeDisposable()
    /**
     * The value is null until the first successful load, and a failed refresh leaves the previous
     * cache in place.
     */
    private var collections: Map<ProductType, List<GetProductCollectionsQuery.Data1>>? = null

    /**
     * Null shows every type.
     */
    private var selectedType: ProductType? = null

    override fun onViewAttached(viewCallback: Lifecycle.View) {
        // The cast throws if the attached view does not implement this screen's View.
        view = viewCallback as ProductsHomeActivityLifecycle.View
    }

    override fun onViewDetached() {
        // Detaching drops any load still in progress. If nothing is cached yet, the next
        // non-refresh loadData fetches again.
        RxUtils.clear(disposable)
        view = null
    }

    /**
     * Refresh reloads from the server; otherwise the loaded collections are filtered again.
     */
    fun loadData(query: CharSequence?, refresh: Boolean) {
        val loaded = collections
        // For example, typing a search after a successful load takes this branch and makes no
        // request.
        if (!refresh && loaded != null) {
            showCollections(loaded, query)
            return
        }
        view?.showRefreshing(true, false)
        // The query uses one location value and page 1 of up to 100 collections per type. zip
        // emits once both results arrive, and a failure in either goes to the error handler.
        disposable.add(venueRepository.getSelectedLocationId()
            .take(1)
            .flatMap { locationId ->
                Flowable.zip(
                    productsRepository.getProductCollections(locationId, 100, 1, ProductType.REGULAR),
                    productsRepository.getProductCollections(locationId, 100, 1, ProductType.PASS)
                ) { regular, passes -> mapOf(ProductType.REGULAR to regular.data, ProductType.PASS to passes.data) }
            }
            .withDefaultThreading()
            .subscribe({
                collections = it
                view?.showRefreshing(false, false)
                showCollections(it, query)
            }, {
                view?.showRefreshing(false, false)
                view?.showError(ErrorHandling.parseError(it))
            }))
    }

    fun setSelectedType(rawValue: String, query: CharSequence?) {
        // UNKNOWN__ maps to null, which shows every type.
        selectedType = ProductType.safeValueOf(rawValue).takeIf { it != ProductType.UNKNOWN__ }
        // Filters the cache if it exists, and otherwise fetches.
        loadData(query, false)
    }

    private fun showCollections(collections: Map<ProductType, List<GetProductCollectionsQuery.Data1>>, query: CharSequence?) {
        // The search text is trimmed and lowercased, so "  Desk " matches a collection named "Hot
        // Desk"; a null query matches everything.
        val filter = query?.toString()?.trim()?.lowercase(Locale.ROOT).orEmpty()
        displayList.clear()
        // mapOf keeps insertion order, so regular products are listed before passes.
        for ((type, list) in collections) {
            if (selectedType != null && selectedType != type) continue
            val matching = list.map { it.productCollectionFragment }
                .filter { filter.isEmpty() || it.name.lowercase(Locale.ROOT).contains(filter) }
            // A type with no matching collections gets no section header.
            if (matching.isEmpty()) continue
            val title = if (type == ProductType.PASS) R.string.Products_passes_section else R.string.Products_products_section
            displayList.add(ProductsHomeAdapter.SearchHeaderItem(context.getString(title)))
            matching.forEach {
                displayList.add(ProductsHomeAdapter.CollectionItem(it.product_collection_id, type, it.name, it.description, it.image?.imageFragment?.url))
            }
        }
        // The view gets a copy, so the next clear() does not change the list it holds.
        view?.dataLoaded(ArrayList(displayList))
        // The empty state shows when no type has a matching collection, including when the search
        // filters everything out.
        view?.showEmptyState(displayList.isEmpty())
    }
}
