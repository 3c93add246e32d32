/*
 * Shows a product collection screen as one RecyclerView, built from a flat list of typed cells the
 * caller supplies: a header image, a title, a description, a chips spacer, section headers,
 * product rows, allowance cards, a footer spacer and an empty state. Each CellItem subclass fixes
 * its enum type. getItemViewType reports that type's integer, onCreateViewHolder turns it back
 * into the enum to inflate and pre-style the matching layout, and onBindViewHolder casts both the
 * holder and the cell by the same enum. Product and allowance cells pass taps to the listener, and
 * the header image opens a fullscreen viewer. footerHeight sizes the spacer and empty-state cells
 * when they are bound.
 */
package prilatia.net.optixapp.features.products.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.floor
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.shared.FullscreenImageActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.UnitType
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.image.loadImage

/**
 * The adapter reads items by position and keeps no copy, so a caller that changes the list must
 * notify the adapter afterwards. Otherwise the positions and casts in onBindViewHolder no longer
 * match what RecyclerView expects.
 */
class ProductsCollectionAdapter(val context: Context, val items: ArrayList<CellItem>, val listener: ProductsCollectionAdapterActionListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each constant carries the integer used as the RecyclerView view type. The values 1 to 10
     * must stay distinct, because fromInt maps an integer back to its constant.
     */
    enum class ProductsCollectionAdapterItemType private constructor(val type: Int) {
        CELL_COLLECTION_IMAGE(1),
        CELL_COLLECTION_TITLE(2),
        CELL_COLLECTION_DESCRIPTION(3),
        CELL_CHIPS(4),
        CELL_SECTION_TITLE(5),
        CELL_SECTION_NO_TITLE(6),
        CELL_PRODUCT_ITEM(7),
        CELL_ALLOWANCE_ITEM(8),
        CELL_FOOTER_SPACER(9),
        CELL_EMPTY_STATE(10);

        companion object {

            /**
             * Reverses getItemViewType. first throws NoSuchElementException when no constant has
             * the value, so only integers from this enum may reach it.
             */
            fun fromInt(value: Int): ProductsCollectionAdapterItemType = values().first { it.type == value }
        }
    }

    /**
     * The adapter's only outgoing callback. Both product rows and allowance cards report their
     * ProductItem through it.
     */
    interface ProductsCollectionAdapterActionListener {
        fun onProductItemClicked(product: ProductItem)
    }

    /**
     * Base of every row. Each subclass passes its own fixed type, so a cell's type always matches
     * its class, and the casts in onBindViewHolder rely on that pairing.
     */
    open class CellItem(val type: ProductsCollectionAdapterItemType) {
    }

    /**
     * A non-null backgroundColor takes priority when bound, and imageUrl is then ignored.
     */
    class CellCollectionImageItem(val imageUrl: String?, val backgroundColor: String?) : CellItem(ProductsCollectionAdapterItemType.CELL_COLLECTION_IMAGE)
    class CellCollectionTitleItem(val title: String) : CellItem(ProductsCollectionAdapterItemType.CELL_COLLECTION_TITLE)
    class CellCollectionDescriptionItem(val description: String) : CellItem(ProductsCollectionAdapterItemType.CELL_COLLECTION_DESCRIPTION)
    /**
     * Carries no data; binding leaves the 60dp placeholder row as inflated.
     */
    class CellChipsItem : CellItem(ProductsCollectionAdapterItemType.CELL_CHIPS)
    class CellSectionTitleItem(val title: String) : CellItem(ProductsCollectionAdapterItemType.CELL_SECTION_TITLE)
    /**
     * Binds to a zero-height blank row that separates groups of products without a visible header.
     */
    class CellSectionNoTitleItem : CellItem(ProductsCollectionAdapterItemType.CELL_SECTION_NO_TITLE)
    class CellProductItem(val product: ProductItem) : CellItem(ProductsCollectionAdapterItemType.CELL_PRODUCT_ITEM)
    /**
     * Wraps the same ProductItem as CellProductItem but renders it as a card with a split price
     * and a wide image.
     */
    class CellAllowanceItem(val product: ProductItem) : CellItem(ProductsCollectionAdapterItemType.CELL_ALLOWANCE_ITEM)
    class CellFooterSpacerItem : CellItem(ProductsCollectionAdapterItemType.CELL_FOOTER_SPACER)
    class CellEmptyStateItem : CellItem(ProductsCollectionAdapterItemType.CELL_EMPTY_STATE)

    /**
     * Created once from context in the init block at the end of the class, and reused for every
     * inflation.
     */
    private val inflater: LayoutInflater
    /**
     * Height in pixels applied when binding the footer spacer, and the lower bound for the
     * empty-state height. It is read only during binding, so a new value reaches visible cells
     * only after they are bound again.
     */
    var footerHeight =  0

    // ----------------------------------------------------------
    // Overrides
    // ----------------------------------------------------------

    override fun getItemViewType(position: Int): Int {

        // Returns the enum's integer rather than the position, so RecyclerView recycles holders
        // only among cells of the same kind.
        return items[position].type.type
    }

    override fun getItemCount(): Int {

        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Converts the integer back to the enum. The when below covers all ten constants, so every
        // view type gets a holder.
        val cellType = ProductsCollectionAdapterItemType.fromInt(viewType)

        return when(cellType) {
            ProductsCollectionAdapterItemType.CELL_COLLECTION_IMAGE -> {
                val v = inflater.inflate(R.layout.list_item_w_image, parent, false)
                ViewHolderCollectionImage(v)
            }
            ProductsCollectionAdapterItemType.CELL_COLLECTION_TITLE -> {
                val itemView = inflater.inflate(R.layout.list_item_w_title24, parent, false)
                val vh = ViewHolderCollectionTitle(itemView)

                // Reduce padding of item
                vh.itemView.minimumHeight = 0
                // Removing the bottom padding here, and the top padding of the description cell,
                // pulls the title and description rows together.
                vh.itemView.setPadding(vh.itemView.paddingLeft, vh.itemView.paddingTop, vh.itemView.paddingRight,
                    0)

                vh
            }
            ProductsCollectionAdapterItemType.CELL_COLLECTION_DESCRIPTION -> {
                val itemView = inflater.inflate(R.layout.list_item_w_subtitle, parent, false)
                val vh = ViewHolderCollectionDescription(itemView)

                // Reduce padding of item
                vh.itemView.minimumHeight = 0
                vh.itemView.setPadding(vh.itemView.paddingLeft, 0, vh.itemView.paddingRight,
                    vh.itemView.paddingBottom)

                vh
            }
            ProductsCollectionAdapterItemType.CELL_CHIPS -> {
                val itemView = inflater.inflate(R.layout.list_item_blank, parent, false)

                // Interior height
                val params = itemView.layoutParams
                // Fixes the row at 60dp high. Binding for CELL_CHIPS does nothing, so this height
                // is all the row shows.
                params.height = AppUtil.dpToPixel(60f)
                params.width = 0
                itemView.layoutParams = params

                ViewHolderChips(itemView)
            }
            ProductsCollectionAdapterItemType.CELL_SECTION_TITLE -> {
                val itemView = inflater.inflate(R.layout.list_section_w_bold_title, parent, false)
                val vh = ViewHolderSectionTitle(itemView)

                vh.itemView.isClickable = false

                vh
            }
            ProductsCollectionAdapterItemType.CELL_SECTION_NO_TITLE -> {
                val itemView = inflater.inflate(R.layout.list_item_blank, parent, false)

                // Interior height
                val params = itemView.layoutParams
                // Zero height makes the row invisible while it still takes a position in the list.
                // It reuses ViewHolderChips because nothing needs to be bound.
                params.height = 0
                params.width = 0
                itemView.layoutParams = params

                ViewHolderChips(itemView)
            }
            ProductsCollectionAdapterItemType.CELL_PRODUCT_ITEM -> {
                val itemView = inflater.inflate(R.layout.list_item_w_title_subtitle_subtitle_icon56, parent, false)
                val vh = ViewHolderProductItem(itemView)

                // Custom styling
                vh.detailTextView.maxLines = 2
                vh.valueTextView.visibility = View.VISIBLE

                vh
            }
            ProductsCollectionAdapterItemType.CELL_ALLOWANCE_ITEM -> {
                val itemView = inflater.inflate(R.layout.list_item_allowance_card, parent, false)
                val vh = ViewHolderAllowanceItem(itemView)

                vh
            }
            ProductsCollectionAdapterItemType.CELL_FOOTER_SPACER -> {
                val itemView = inflater.inflate(R.layout.list_item_blank, parent, false)
                val holder = ViewHolderFooterSpacerItem(itemView)

                // Non-clickable
                holder.itemView.isClickable = false

                holder
            }
            ProductsCollectionAdapterItemType.CELL_EMPTY_STATE -> {
                val itemView = inflater.inflate(R.layout.list_item_product_collection_empty_state, parent, false)
                val holder = ViewHolderEmptyState(itemView)

                // Non-clickable
                holder.itemView.isClickable = false

                holder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cellType = items[position].type
        when(cellType) {
            ProductsCollectionAdapterItemType.CELL_COLLECTION_IMAGE -> {
                val vh = holder as ViewHolderCollectionImage
                val cell = items[position] as CellCollectionImageItem

                // Layout
                val layoutParams = vh.imageView.layoutParams as ConstraintLayout.LayoutParams
                // Because width and height are also set explicitly below, the ratio and the
                // computed size describe the same 16:9 box.
                layoutParams.dimensionRatio = "16:9"

                // Fills the screen width less 32dp. The height uses integer division before
                // multiplying: a width of 1000 gives 1000 / 16 = 62, and 62 * 9 = 558 rather than
                // 562.5.
                layoutParams.width = AppUtil.getScreenWidth(context) - AppUtil.dpToPixel(32f)
                layoutParams.height = (layoutParams.width / 16) * 9
                vh.imageView.layoutParams = layoutParams

                // Clear reused views
                vh.imageView.setImageResource(R.color.clear)

                if (cell.backgroundColor != null) {

                    // Set background color
                    vh.imageView.setBackgroundColor(Color.parseColor(cell.backgroundColor))

                } else if (!cell.imageUrl.isNullOrEmpty() && cell.imageUrl != "null" && (cell.imageUrl.startsWith("http://") || cell.imageUrl.startsWith("https://"))) {

                    // Request for image header
                    loadImage(vh.imageView, cell.imageUrl, layoutParams.width, layoutParams.height, false, true)

                    // On image click
                    vh.imageView.setOnClickListener {

                        // Show full size image
                        val urls = ArrayList<String>()
                        urls.add(cell.imageUrl)
                        // Opens the viewer on a one-element list at index 0, the header image
                        // itself.
                        FullscreenImageActivity.start(context, urls, 0, false)
                    }
                }
            }
            ProductsCollectionAdapterItemType.CELL_COLLECTION_TITLE -> {
                val vh = holder as ViewHolderCollectionTitle
                val cell = items[position] as CellCollectionTitleItem

                vh.titleTextView.text = cell.title
            }
            ProductsCollectionAdapterItemType.CELL_COLLECTION_DESCRIPTION -> {
                val vh = holder as ViewHolderCollectionDescription
                val cell = items[position] as CellCollectionDescriptionItem

                vh.subtitleTextView.text = cell.description
            }
            ProductsCollectionAdapterItemType.CELL_CHIPS -> {
            }
            ProductsCollectionAdapterItemType.CELL_SECTION_TITLE -> {
                val vh = holder as ViewHolderSectionTitle
                val cell = items[position] as CellSectionTitleItem

                vh.titleTextView.text = cell.title
            }
            ProductsCollectionAdapterItemType.CELL_SECTION_NO_TITLE -> {
            }
            ProductsCollectionAdapterItemType.CELL_PRODUCT_ITEM -> {

                val vh = holder as ViewHolderProductItem

                val cell = items[position] as CellProductItem

                // Bind the views
                vh.titleTextView.text = cell.product.name
                vh.detailTextView.text = cell.product.description

                // Calculate value text
                var priceString = ""
                var customCurrencyPriceString = ""
                var customCurrencyCustomUnitPlural = ""
                // Later prices overwrite earlier ones of the same unit type, so the last usable
                // CURRENCY price and the last CUSTOM price are the ones kept. Entries with a null
                // price are skipped.
                for (price in cell.product.prices) {

                    if (price.price == null) {
                        continue
                    }

                    when (price.unit.type) {
                        UnitType.CUSTOM -> {
                            customCurrencyPriceString = AppUtil.removeAllTrailingZeros(price.price.toString())
                            // The singular unit name is used only when the amount is exactly 1.0.
                            // Any other amount, 0 included, uses the plural name.
                            customCurrencyCustomUnitPlural = if (price.price == 1.0) price.unit.name else price.unit.pluralName
                        }
                        UnitType.CURRENCY -> {

                            // Only get prices if payments are enabled or it is not a free price
                            if (!Features.with(context).hasFeature("feature.payment") && price.price == 0.0) {
                                continue
                            }

                            var currencySymbol = price.unit.getCurrencySymbol()
                            if (currencySymbol == null) {
                                // A missing symbol becomes an empty prefix rather than stopping
                                // the price from being shown.
                                currencySymbol = ""
                            }

                            priceString = AppUtil.formatCurrency(currencySymbol, price.price.toFloat())
                        }
                        else -> {
                        }
                    }
                }

                // Update price views
                vh.valueTextView.visibility = View.VISIBLE
                // Four cases: neither price hides the view; both use the combined string resource;
                // currency alone shows the formatted amount as it is; custom alone uses the
                // custom-unit resource with the amount and unit name.
                if (priceString.isEmpty() && customCurrencyPriceString.isEmpty()) {
                    vh.valueTextView.text = ""

                    // Hide
                    vh.valueTextView.visibility = View.GONE
                } else if (priceString.isNotEmpty() && customCurrencyPriceString.isNotEmpty()) {
                    vh.valueTextView.text = context.getString(R.string.product_price_and_custom_currency_and_unit, priceString, customCurrencyPriceString, customCurrencyCustomUnitPlural)
                } else if (priceString.isNotEmpty()) {
                    vh.valueTextView.text = priceString
                } else if (customCurrencyPriceString.isNotEmpty()) {
                    vh.valueTextView.text = context.getString(R.string.product_custom_currency_and_unit, customCurrencyPriceString, customCurrencyCustomUnitPlural)
                }

                // Update thumbnail image
                vh.iconImageView.setImageResource(R.color.clear)
                val imageUrl = cell.product.imageUrl
                // A null URL hides the thumbnail. An empty or non-http URL keeps the view visible
                // but shows only the cleared drawable.
                if (imageUrl == null) {

                    // Hide
                    vh.iconImageView.visibility = View.GONE
                } else {

                    // Show
                    vh.iconImageView.visibility = View.VISIBLE

                    if (!imageUrl.isNullOrEmpty() && imageUrl != "null" && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {

                        // Get view layout size
                        val layoutParams = vh.iconImageView.layoutParams

                        // Requests the image at the size the layout declares for the icon.
                        loadImage(vh.iconImageView, imageUrl, layoutParams.width, layoutParams.height, false, true)
                    }
                }

                // Set item click
                vh.itemView.setOnClickListener {
                    listener.onProductItemClicked(cell.product)
                }
            }
            ProductsCollectionAdapterItemType.CELL_ALLOWANCE_ITEM -> {
                val vh = holder as ViewHolderAllowanceItem

                val cell = items[position] as CellAllowanceItem

                // Bind the card views
                vh.titleTextView.text = cell.product.name
                vh.detailTextView.text = cell.product.description

                // With payments off, a free allowance shows no price at all. With payments on, the
                // same cost shows as "Free" below.
                if (!Features.with(context).hasFeature("feature.payment") && cell.product.cost == 0f) {

                    vh.priceTextView.visibility = View.GONE
                    vh.priceDecimalTextView.visibility = View.GONE
                } else {

                    if (cell.product.cost == 0f) {

                        // Show as free
                        vh.priceTextView.text = "Free"
                        vh.priceTextView.visibility = View.VISIBLE

                        // Hide this subview, not needed for free allowance
                        vh.priceDecimalTextView.visibility = View.GONE
                    } else {

                        // Uses the organization's currency symbol when there is one, and falls
                        // back to "$".
                        val currencySymbol = APIVenueService.organization?.currency_symbol ?: "$"
                        // Only the whole part is formatted here, and the fraction goes to a
                        // separate view. A cost of 12.75 is floored to 12 before formatting, and
                        // AppUtil.removeAllTrailingZeros is then applied to the formatted text.
                        val priceString = AppUtil.removeAllTrailingZeros(AppUtil.formatCurrency(currencySymbol, floor(cell.product.cost.toDouble()).toFloat()).toString())
                        vh.priceTextView.text = priceString
                        vh.priceTextView.visibility = View.VISIBLE

                        // Decimal value
                        val decimal = cell.product.cost % 1
                        if (decimal.toFloat() == 0f) {
                            vh.priceDecimalTextView.visibility = View.GONE
                        } else {
                            // Create decimal formatter with a fixed US locale so the separator is always "."
                            val formatter = DecimalFormat(".##", DecimalFormatSymbols(Locale.US))
                            vh.priceDecimalTextView.text = formatter.format(decimal)
                            vh.priceDecimalTextView.visibility = View.VISIBLE
                        }
                    }

                }

                // Update icon image
                vh.imageView.setImageResource(R.color.clear)

                // Same order of choice as the header image: a background color first, then hide
                // the view on a null URL, and otherwise load only an http or https URL.
                val backgroundColor = cell.product.backgroundColor
                val imageUrl = cell.product.imageUrl

                if (backgroundColor != null) {
                    vh.imageView.visibility = View.VISIBLE

                    // Set background color
                    vh.imageView.setBackgroundColor(Color.parseColor(backgroundColor))

                } else if (imageUrl == null) {
                    vh.imageView.visibility = View.GONE
                } else {
                    vh.imageView.visibility = View.VISIBLE

                    if (!imageUrl.isNullOrEmpty() && imageUrl != "null" && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {

                        // Get view layout size
                        val layoutParams = vh.imageView.layoutParams

                        // Sized like the header image: screen width less 32dp, with the height
                        // computed in integers to 9/16 of that width.
                        layoutParams.width = AppUtil.getScreenWidth(context) - AppUtil.dpToPixel(32f)
                        layoutParams.height = (layoutParams.width / 16) * 9
                        vh.imageView.layoutParams = layoutParams

                        loadImage(vh.imageView, imageUrl, layoutParams.width, layoutParams.height, false, true)
                    }
                }

                // Set item click
                vh.itemView.setOnClickListener {
                    listener.onProductItemClicked(cell.product)
                }
            }
            ProductsCollectionAdapterItemType.CELL_FOOTER_SPACER -> {
                val vh = holder as ViewHolderFooterSpacerItem

                // Update the height
                val params = ViewGroup.LayoutParams(vh.itemView.width, this.footerHeight)
                vh.itemView.layoutParams = params
            }
            ProductsCollectionAdapterItemType.CELL_EMPTY_STATE -> {
                val vh = holder as ViewHolderEmptyState

                // Calculate height
                val minimumHeight = vh.itemView.minimumHeight
                // Takes the larger of the layout's minimum height and footerHeight. For example, a
                // minimum of 400 and a footerHeight of 600 give 600, while a footerHeight of 0
                // keeps 400.
                val height =  if (minimumHeight < this.footerHeight) this.footerHeight else minimumHeight

                // Set layout height
                vh.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            }
        }
    }

    // ----------------------------------------------------------
    // View holder classes
    // ----------------------------------------------------------

    private class ViewHolderCollectionImage internal constructor(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once when the holder is created, so binding does not search the view tree
         * again.
         */
        val imageView: ImageView

        init {
            imageView = itemView.findViewById(R.id.imageView)
        }
    }

    private class ViewHolderCollectionTitle internal constructor(itemView: View): RecyclerView.ViewHolder(itemView) {

        val titleTextView: TextView

        init {
            titleTextView = itemView.findViewById(R.id.titleTextView)
        }
    }

    private class ViewHolderCollectionDescription internal constructor(itemView: View): RecyclerView.ViewHolder(itemView) {

        val subtitleTextView: TextView

        init {

            subtitleTextView = itemView.findViewById(R.id.subtitleTextView)
        }
    }

    private class ViewHolderSectionTitle internal constructor(itemView: View): RecyclerView.ViewHolder(itemView) {

        val titleTextView: TextView

        init {
            titleTextView = itemView.findViewById(R.id.titleTextView)
        }
    }

    /**
     * Holds no views, because chips rows and untitled section rows bind nothing.
     */
    private class ViewHolderChips internal constructor(itemView: View): RecyclerView.ViewHolder(itemView) {
    }

    private class ViewHolderProductItem internal constructor(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView
        val detailTextView: TextView
        val valueTextView: TextView
        val iconImageView: ImageView

        init {
            titleTextView = itemView.findViewById(R.id.titleTextView)
            // The layout's subtitle carries the description, and its second subtitle carries the
            // price text built in onBindViewHolder.
            detailTextView = itemView.findViewById(R.id.subtitleTextView)
            valueTextView = itemView.findViewById(R.id.secondSubtitleTextView)
            iconImageView = itemView.findViewById(R.id.iconImageView)
        }
    }

    private class ViewHolderAllowanceItem internal constructor(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView
        val detailTextView: TextView
        val priceTextView: TextView
        val priceDecimalTextView: TextView
        val imageView: ImageView

        init {
            titleTextView = itemView.findViewById(R.id.titleTextView)
            detailTextView = itemView.findViewById(R.id.subtitleTextView)
            priceTextView = itemView.findViewById(R.id.priceTextView)
            // The fractional part of the allowance price, shown next to the whole part in
            // priceTextView.
            priceDecimalTextView = itemView.findViewById(R.id.priceDecimalTextField)
            imageView = itemView.findViewById(R.id.imageView)
        }
    }

    /**
     * Kept as its own class so the footer cast in onBindViewHolder matches the type this cell was
     * created with.
     */
    private class ViewHolderFooterSpacerItem internal constructor(itemView: View): RecyclerView.ViewHolder(itemView) {

        init {
        }
    }

    private class ViewHolderEmptyState internal constructor(itemView: View): RecyclerView.ViewHolder(itemView) {

        init {

        }
    }

    // ----------------------------------------------------------
    // Init
    // ----------------------------------------------------------

    init {

        // Runs after the property declarations above, so inflater is set before RecyclerView can
        // call onCreateViewHolder.
        this.inflater = LayoutInflater.from(context)
    }
}
