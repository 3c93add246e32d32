/*
 * Builds the ordered list of cells for one purchase once, at construction, and hands it to the
 * view each time one attaches. The list does not change after init. Optional rows appear only when
 * their data is present, and titlePosition records where the title cell landed so the toolbar can
 * take over the title.
 */
package prilatia.net.optixapp.features.products.ui

import android.content.Context
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.features.products.adapter.ProductsPurchaseDetailAdapter
import prilatia.net.optixapp.features.products.model.ProductSale
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import java.text.DateFormat

/**
 * Lays out one purchase: picture, title, then its number, date, quantity, cost, account, user
 * and notes.
 */
class ProductsPurchaseDetailActivityViewModel(private val context: Context, private val productSale: ProductSale) : Lifecycle.ViewModel {

    /**
     * Set only between onViewAttached and onViewDetached; null while no screen is attached.
     */
    private var view: ProductsPurchaseDetailActivityLifecycle.View? = null
    private val displayList = ArrayList<ProductsPurchaseDetailAdapter.CellItem>()

    /**
     * Position of the title cell, so the screen can show the title in the toolbar once it scrolls
     * away.
     */
    var titlePosition = 0
        private set

    /**
     * Runs before any attach, so the first onViewAttached already has the full list to pass on.
     */
    init {
        buildDisplayList()
    }

    fun getDisplayList(): ArrayList<ProductsPurchaseDetailAdapter.CellItem> = displayList

    override fun onViewAttached(viewCallback: Lifecycle.View) {
        // Throws ClassCastException if the attached view does not implement this screen's View
        // interface.
        view = viewCallback as ProductsPurchaseDetailActivityLifecycle.View
        view?.dataLoaded(displayList)
    }

    override fun onViewDetached() {
        view = null
    }

    private fun buildDisplayList() {
        // Falls back to a dollar sign when no organization is loaded.
        val currency = APIVenueService.organization?.currency_symbol ?: "$"
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        val product = productSale.product
        displayList.clear()
        product.imageUrl?.let { displayList.add(ProductsPurchaseDetailAdapter.CellProductImageItem(it)) }
        // Read after the optional image is added, so it is 1 when an image cell comes first and 0
        // otherwise.
        titlePosition = displayList.size
        displayList.add(ProductsPurchaseDetailAdapter.CellProductTitleItem(product.name))
        // Number and date share one cell; a missing created timestamp leaves the date empty
        // instead of dropping the cell.
        displayList.add(ProductsPurchaseDetailAdapter.CellTitleDetailX2Item(
            context.getString(R.string.Products_sale_detail_number_title), productSale.purchaseNumber,
            context.getString(R.string.Products_sale_detail_date_title), productSale.createdTimestamp?.let { dateFormat.format(it) } ?: ""))
        // The quantity text goes through removeAllTrailingZeros, and the total is formatted to two
        // decimals with the currency symbol.
        displayList.add(ProductsPurchaseDetailAdapter.CellTitleDetailX2Item(
            context.getString(R.string.Products_sale_detail_quantity_title), AppUtil.removeAllTrailingZeros(productSale.quantity.toString()),
            context.getString(R.string.Products_total_cost), AppUtil.formatCurrencyTwoDecimal(currency, productSale.total)))
        displayList.add(ProductsPurchaseDetailAdapter.CellTitleDetailItem(
            context.getString(R.string.Products_sale_detail_account_title), productSale.account.name))
        // The user, expiry, allowance and notes rows are each added only when their value is
        // present, above zero or not blank, so the list length varies per purchase.
        productSale.accessUsageUser?.let {
            displayList.add(ProductsPurchaseDetailAdapter.CellTitleDetailItem(
                context.getString(R.string.Products_sale_detail_used_by_title), it.fullname ?: ""))
        }
        productSale.expirationTimestamp?.let {
            displayList.add(ProductsPurchaseDetailAdapter.CellTitleDetailItem(
                context.getString(R.string.Products_sale_detail_expires_title), dateFormat.format(it)))
        }
        if (productSale.allowanceUsed > 0) {
            displayList.add(ProductsPurchaseDetailAdapter.CellTitleDetailItem(
                context.getString(R.string.Products_sale_detail_allowance_title), productSale.allowanceUsedDescription))
        }
        if (productSale.notes.isNotBlank()) {
            displayList.add(ProductsPurchaseDetailAdapter.CellTitleDetailItem(
                context.getString(R.string.Products_sale_detail_notes_title), productSale.notes))
        }
        // The footer always closes the list.
        displayList.add(ProductsPurchaseDetailAdapter.SectionFooterItem())
    }
}
