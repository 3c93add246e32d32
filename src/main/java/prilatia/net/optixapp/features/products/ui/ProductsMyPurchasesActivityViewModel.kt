/*
 * Loads the user's purchase history page by page from the products repository and turns it into a
 * date-sectioned list of adapter items for the attached view. loadData starts a paged fetch that
 * collects raw results in fetchingItems until the reported total is reached or a page comes back
 * empty. It then publishes fetchedItems and a lookup map keyed by purchase number, and runs
 * filterItems with the last search text. filterItems rebuilds displayList from header, purchase
 * and footer items and hands it to the view. Results reach the view only after onViewAttached, and
 * detaching drops any load still in progress.
 */
package prilatia.net.optixapp.features.products.ui

import android.content.Context
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Date
import java.util.Locale
import prilatia.net.optixapp.ProductSalesQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.products.adapter.ProductsMyPurchasesAdapter
import prilatia.net.optixapp.features.products.adapter.ProductsMyPurchasesAdapter.Item
import prilatia.net.optixapp.features.products.adapter.ProductsMyPurchasesAdapter.PurchaseItem
import prilatia.net.optixapp.features.products.adapter.ProductsMyPurchasesAdapter.SectionFooterItem
import prilatia.net.optixapp.features.products.adapter.ProductsMyPurchasesAdapter.SectionHeaderItem
import prilatia.net.optixapp.features.products.model.ProductSale
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.DateYMD
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

/**
 * The context supplies string resources, the feature check and the selected venue location.
 */
class ProductsMyPurchasesActivityViewModel(
    private val context: Context,
    private val productsRepository: ProductsRepository
) : ProductsMyPurchasesActivityLifecycle.ViewModel {

    /**
     * Holds every repository subscription, including each page request, so one clear() cancels a
     * whole paged load.
     */
    private val disposable = CompositeDisposable()
    private var view: ProductsMyPurchasesActivityLifecycle.View? = null

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws if the attached view does not implement this screen's View contract.
        view = callback as ProductsMyPurchasesActivityLifecycle.View
    }

    override fun onViewDetached() {
        // Clearing cancels pending requests so no callback reaches a detached view; an interrupted
        // load is forgotten so the next loadData fetches again.
        disposable.clear()
        fetchingItems = null
        view = null
    }

    /**
     * Non-null only while a paged load is running: it collects pages, stops loadData from starting
     * a second load, and tells late callbacks to ignore their results.
     */
    private var fetchingItems: ArrayList<ProductSalesQuery.Data1>? = null
    private var fetchedItems: ArrayList<ProductSale> = ArrayList()
    /**
     * Keyed by purchaseNumber, so a later sale with the same number replaces the earlier one in
     * the map but keeps the original insertion position.
     */
    private var fetchedItemsMap: Map<String, ProductSale> = LinkedHashMap()
    /**
     * Kept so that a reload reapplies the current filter.
     */
    private var searchText = ""

    /**
     * What is Shown on the Screen
     */
    var displayList: ArrayList<Item> = ArrayList()
        private set

    override fun loadData() {
        // The spinner is shown even when a load is already running; in that case no new request
        // starts.
        view?.showRefreshing(true, false)

        if(fetchingItems == null) {
            fetchingItems = ArrayList()
            // Pages are numbered from 1 and hold 50 purchases each.
            loadData(1)
        }
    }

    private fun loadData(page : Int) {
        disposable.addAll(
            productsRepository.getPurchases(page, 50)
            .withDefaultThreading()
            .subscribe({
                // A detach or an earlier error has already reset the load, so this response is
                // discarded.
                if(fetchingItems == null) {
                    return@subscribe
                }

                fetchingItems?.addAll(it.data.filterNotNull())

                // Example: with a total of 120, pages 1, 2 and 3 bring the count to 50, 100 and
                // 120; 120 is not greater than 120, so the third response finishes. An empty page
                // also ends the loop before the total is reached.
                if(it.total > fetchingItems!!.size && it.data.isNotEmpty()) {
                    loadData(page+1)
                } else {
                    // Update Data
                    val arr = ArrayList<ProductSale>()
                    val map = linkedMapOf<String, ProductSale>()
                    if(fetchingItems!!.size > 0) {
                        for (i in fetchingItems!!) {
                            val sale = ProductSale.fromQueryProductSaleFragment(i.productSaleFragment)
                            arr.add(sale)
                            map[sale.purchaseNumber] = sale
                        }
                    }
                    // Reset before filtering so that a later loadData call can start a fresh
                    // fetch.
                    fetchingItems = null
                    fetchedItems = arr
                    fetchedItemsMap = map
                    filterItems(searchText)

                    // The empty state shows only when there is no filter; an empty filtered result
                    // instead shows the no-results header built by filterItems.
                    if(searchText.isBlank() && displayList.size == 0) {
                        view?.showEmptyState(true)
                    } else {
                        view?.showEmptyState(false)
                    }

                    view?.showRefreshing(false, false)
                }


            }, {
                if(fetchingItems == null) {
                    return@subscribe
                }
                // An error abandons the pages collected so far; the next loadData starts again
                // from page 1.
                fetchingItems = null
                view?.showRefreshing(false, false)
                view?.showError(ErrorHandling.parseError(it))
            }))
    }

    /**
     * Filters Purchases and sets them to displayList
     */
    override fun filterItems(text: String) {
        searchText = text
        // Lowercasing with Locale.ROOT keeps matching the same whatever the device language is.
        val normalizedText = text.lowercase(Locale.ROOT)

        val items = ArrayList<ProductSale>()

        if(searchText.isBlank()) {
            items.addAll(fetchedItems)
        } else {
            for (i in fetchedItems) {
                val normalizedName = i.product.name.lowercase(Locale.ROOT)

                // Matching is by word prefix: "ch" matches "Cold Brew Chai" through "chai" but not
                // "Nachos". The break keeps a sale from being added twice.
                for (w in normalizedName.split(Regex("\\s+"))) {
                    if (w.startsWith(normalizedText)) {
                        items.add(i)
                        break
                    }
                }
            }
        }

        // Prep Display Sections
        val displayedPurchases = ArrayList<Item>()
        val tz = AppUtil.getDeviceTimezone()
        val today = DateYMD(tz, Date())
        // Starting value so that the first sale opens a section unless its date compares equal to
        // it.
        var prevDateYMD = DateYMD(0, 0, 0)
        val cal = AppUtil.getCalendarInstance(tz)
        // Sections follow the order of the sales, and a header is added whenever the day differs
        // from the previous sale's, so sales from the same day that are not next to each other get
        // separate sections.
        for(sale in items) {
            // Add Date Section Header
            val date = DateYMD(cal, sale.createdTimestamp)
            if (!date.isEqual(prevDateYMD)) {
                // A footer closes the previous section; the last section gets none.
                if (displayedPurchases.size > 0) {
                    displayedPurchases.add(SectionFooterItem())
                }

                // Today's header formats the current time rather than the sale's timestamp and is
                // flagged true.
                if (date.isEqual(today)) {
                    val nowString = String.format(
                        context.getString(R.string.activityMyBookings_TodaySectionDate),
                        AppUtil.dateStringMMMDD(
                            context,
                            (Date().time / 1000).toInt(),
                            tz
                        )
                    )
                    displayedPurchases.add(SectionHeaderItem(nowString, true))

                } else sale.createdTimestamp?.let { timestamp ->
                    val section = AppUtil.dateStringDDDMMMDD(
                        context,
                        (timestamp.time/1000).toInt(),
                        tz
                    )
                    displayedPurchases.add(SectionHeaderItem(section, false))
                }
                prevDateYMD = date
            }

            // Add Purchase Item
            val quantityStr = context.getString(R.string.Products_purchase_quantity)
            val finalQuantity = String.format(quantityStr, sale.quantity.toInt())

            // The total is blank only when the payment feature is off and the sale total is zero;
            // otherwise it uses the organization's currency symbol, or "$" if none is loaded.
            val finalTotal = if(!Features.with(context).hasFeature("feature.payment") && sale.total == 0f) {
                ""
            } else {
                val organization = APIVenueService.organization
                val currency_symbol = organization?.currency_symbol ?: "$"
                AppUtil.formatCurrencyTwoDecimal(currency_symbol, sale.total)
            }
            // Only REGULAR products pass their image URL; all other types get null.
            if(sale.product.type == ProductType.REGULAR) {
                displayedPurchases.add(
                    PurchaseItem(
                        sale.purchaseNumber,
                        sale.product.name,
                        finalQuantity,
                        finalTotal,
                        sale.product.imageUrl
                    )
                )
            } else {
                displayedPurchases.add(
                    PurchaseItem(
                        sale.purchaseNumber,
                        sale.product.name,
                        finalQuantity,
                        finalTotal,
                        null
                    )
                )
            }
        }
        // When the filter matches nothing, a single no-results header takes the list's place.
        if(!searchText.isBlank() && displayedPurchases.size == 0) {
            displayedPurchases.add(SectionHeaderItem(context.getString(R.string.Products_No_Results), true))
        }
        displayList = displayedPurchases

        // The view receives the same list instance that displayList now holds.
        view?.dataLoaded(displayedPurchases)
    }

    /**
     * Returns null for unknown numbers and before the first load completes.
     */
    override fun getItemForPurchaseNumber(num: String): ProductSale? {
        return fetchedItemsMap[num]
    }

    override fun viewProductsButtonPressed() {
        val venueLocation = VenueLocation.getSelectedVenueLocation(context)
        // With a single marketplace collection, up to 100 REGULAR collections from page 1 are
        // requested; the app opens the collection directly only if exactly one comes back and
        // falls back to the products home otherwise.
        if(venueLocation != null && venueLocation.marketplace.collection_count == 1) {
            disposable.add(productsRepository.getProductCollections(
                venueLocation.locationId,
                100,
                1,
                ProductType.REGULAR
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val collections = it.data.filterNotNull()
                    if(collections.size == 1) {
                        val collection = collections[0].productCollectionFragment
                        view?.openProductCollection(
                            collection.product_collection_id,
                            collection.type,
                            collection.name,
                            collection.description,
                            collection.image?.imageFragment?.url
                        )
                    } else {
                        view?.openProductsHome()
                    }
                }, {
                    // A failed collection request shows an error and opens no screen.
                    view?.showError(ErrorHandling.parseError(it))
                }))
        } else {
            view?.openProductsHome()
        }
    }
}
