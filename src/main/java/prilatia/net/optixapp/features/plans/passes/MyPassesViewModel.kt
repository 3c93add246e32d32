/*
 * Loads the member's pass sales with the selected location's first passes collection, caches both,
 * and reuses them in getData unless reload is set. The cached collection also decides in
 * goToBuyPass whether to open that collection's product page or the general pass products page.
 * The cache is kept across a detach and reattach.
 */
package prilatia.net.optixapp.features.plans.passes

import android.content.Context
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.products.model.ProductSale
import prilatia.net.optixapp.fragment.ProductPassesCollectionFragment
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * The member's passes with allowance left (active) or used up (expired), and the location's
 * passes for sale.
 */
class MyPassesViewModel(
    private val productsRepository: ProductsRepository,
    private val venueRepository: VenueRepository
) : MyPassesLifeCycle.ViewModel {

    private val disposable = CompositeDisposable()
    private var view: MyPassesLifeCycle.View? = null
    /**
     * Null until the first load succeeds; the active flag it was loaded with is not stored.
     */
    private var passes: List<ProductSale>? = null
    private var passesCollection: ProductPassesCollectionFragment? = null

    override fun onViewAttached(viewCallback: Lifecycle.View) {
        view = viewCallback as MyPassesLifeCycle.View
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun getData(active: Boolean, reload: Boolean) {
        val loaded = passes
        // So a call with reload false reuses the list whichever active value is passed.
        if (!reload && loaded != null) {
            view?.updateDisplay(loaded, passesCollection)
            return
        }
        view?.showRefreshing(true, false)
        // Only the location id current at call time is read; zip waits for one item from both
        // requests, and a failure in either shows the parsed error without touching the cache.
        disposable.add(venueRepository.selectedLocationId.take(1)
            .flatMap { locationId ->
                Flowable.zip(
                    productsRepository.getPassSales(active),
                    productsRepository.getPassesCollections(locationId)
                ) { sales, collections -> Pair(sales, collections.firstOrNull()) }
            }
            .withDefaultThreading()
            .subscribe({ (sales, collection) ->
                passes = sales
                passesCollection = collection
                view?.showRefreshing(false, false)
                view?.updateDisplay(sales, collection)
            }, { e ->
                view?.showRefreshing(false, false)
                view?.showError(ErrorHandling.parseError(e))
            }))
    }

    override fun goToBuyPass(context: Context) {
        val collection = passesCollection
        // Null before a successful load, or when the location has no passes collection, in which
        // case the general pass products screen opens.
        if (collection != null) {
            OptixNavUtils.Products.openProductsCollectionHome(context, collection.product_collection_id, ProductType.PASS,
                collection.name, collection.description, collection.image?.imageFragment?.url)
        } else {
            OptixNavUtils.Products.openProductsHome(context, ProductType.PASS)
        }
    }
}
