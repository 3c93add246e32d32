/*
 * A RecyclerView adapter that shows one mixed list of section headers, collection cards, product
 * rows and allowance rows, all held in a single list of Item subclasses. Each Item carries an enum
 * whose Int code becomes the view type. onCreateViewHolder maps that code to a layout and holder
 * class, and onBindViewHolder switches on the same enum, casting both the holder and the item to
 * the matching subclass. Product price text is put together from the product's price list and
 * depends on the payment feature flag. Row taps go to the listener.
 */
package prilatia.net.optixapp.features.products.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.UnitType
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.image.loadImage

/**
 * The adapter reads items by position on every call and never copies it, so callers that change
 * the list must tell the adapter through RecyclerView's notify methods.
 */
class ProductsHomeAdapter(
    val context: Context,
    val items: ArrayList<Item>,
    val listener: ProductsHomeAdapterActionListener
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Created once from the given context and reused for every holder this adapter inflates.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Open so each row kind can subclass it; the type passed in decides which layout and holder
     * the row gets.
     */
    open class Item(val type: ProductsHomeAdapterItemType)

    /**
     * getItemViewType returns the Int in brackets, so each constant needs a distinct value for
     * onCreateViewHolder to tell the kinds apart.
     */
    enum class ProductsHomeAdapterItemType(val type: Int) {
        SEARCH_HEADER(1),
        CELL_COLLECTION(3),
        CELL_PRODUCT_ITEM(4),
        CELL_ALLOWANCE_ITEM(5)
    }

    class SearchHeaderItem(val title: String) : Item(ProductsHomeAdapterItemType.SEARCH_HEADER)
    /**
     * The text views use !!, so a layout that lacks one of these ids fails as soon as the holder
     * is built rather than later at bind time.
     */
    private class SearchHeaderViewHolder(itemView: View): androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val headerTopBorder = itemView.findViewById<View>(R.id.sectionTopBorder)
        val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)!!
    }

    class CollectionItem(val collectionId: String, val collectionType: ProductType, val title: String, val detail: String, val imageUrl: String?) : Item(ProductsHomeAdapterItemType.CELL_COLLECTION)
    private class CollectionViewHolder(itemView: View): androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)!!
        val detailTextView = itemView.findViewById<TextView>(R.id.detailTextView)!!
        val imageView = itemView.findViewById<ImageView>(R.id.imageView)!!
    }

    /**
     * Shares its simple name with the model class it wraps, which is why the model type is written
     * with its full package everywhere in this adapter.
     */
    class ProductItem(val product: prilatia.net.optixapp.features.products.model.ProductItem) : Item(ProductsHomeAdapterItemType.CELL_PRODUCT_ITEM)
    private class ProductItemViewHolder(itemView: View): androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)!!
        val detailTextView = itemView.findViewById<TextView>(R.id.subtitleTextView)!!
        val secondDetailTextView = itemView.findViewById<TextView>(R.id.secondSubtitleTextView)!!
        val iconImageView = itemView.findViewById<ImageView>(R.id.iconImageView)!!
    }

    class AllowanceItem(val product: prilatia.net.optixapp.features.products.model.ProductItem) : Item(ProductsHomeAdapterItemType.CELL_ALLOWANCE_ITEM)
    private class AllowanceItemViewHolder(itemView: View): androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)!!
        val detailTextView = itemView.findViewById<TextView>(R.id.subtitleTextView)!!
        val secondDetailTextView = itemView.findViewById<TextView>(R.id.secondSubtitleTextView)!!
    }

    /**
     * Tap callbacks: product and allowance rows both report through onProductItemClicked, and
     * collection rows pass all of their fields.
     */
    interface ProductsHomeAdapterActionListener {
        fun onProductItemClicked(product: prilatia.net.optixapp.features.products.model.ProductItem)
        fun onCollectionItemClicked(collectionId: String, collectionType: ProductType, name: String, detail: String, imageUrl: String?)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        var retval: androidx.recyclerview.widget.RecyclerView.ViewHolder
        // Any code not matched below falls to the else branch, which is how SEARCH_HEADER (code 1)
        // gets the section layout.
        when (viewType) {
            ProductsHomeAdapterItemType.CELL_PRODUCT_ITEM.type -> {
                val view = inflater.inflate(
                    R.layout.list_item_w_title_subtitle_subtitle_icon56,
                    parent,
                    false
                )
                retval = ProductItemViewHolder(view)
            }
            ProductsHomeAdapterItemType.CELL_ALLOWANCE_ITEM.type -> {
                val view = inflater.inflate(
                    R.layout.list_item_w_title_subtitle_subtitle,
                    parent,
                    false
                )
                retval = AllowanceItemViewHolder(view)
            }
            ProductsHomeAdapterItemType.CELL_COLLECTION.type -> {
                val view = inflater.inflate(
                    R.layout.list_item_card_img169_title_detail_full_size,
                    parent,
                    false
                )
                retval = CollectionViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(
                    R.layout.list_section_w_title,
                    parent,
                    false
                )
                retval = SearchHeaderViewHolder(view)
            }
        }
        return retval
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int
    ) {
        // The casts in each branch hold because the holder was created from the view type of this
        // same item.
        val item = items[position].type
        when (item) {
            ProductsHomeAdapterItemType.CELL_PRODUCT_ITEM -> {
                val viewHolder = holder as ProductItemViewHolder
                val item = items[position] as ProductItem
                viewHolder.titleTextView.text = item.product.name
                viewHolder.detailTextView.text = item.product.description
                // These are filled from the price list; a later price of the same unit type
                // overwrites an earlier one, so the last qualifying CUSTOM and CURRENCY prices
                // win. Prices whose value is null are skipped.
                var currency = ""
                var customCurrency = ""
                var customUnit: String? = ""
                for (price in item.product.prices) {
                    if (price.price != null) {
                        when (price.unit.type) {
                            UnitType.CUSTOM -> {
                                customCurrency =
                                    AppUtil.removeAllTrailingZeros(price.price.toString())
                                // Only a value of exactly 1.0 takes the singular name: 1.0 gives
                                // unit.name, while 2.0 or 0.5 give pluralName.
                                customUnit = if (price.price == 1.0) {
                                    price.unit.name
                                } else {
                                    price.unit.pluralName
                                }
                            }
                            UnitType.CURRENCY -> {
                                // A non-zero currency price is always shown; a price of 0.0 is
                                // shown only when the payment feature is enabled, and otherwise
                                // currency stays empty.
                                if (Features.with(context).hasFeature("feature.payment") || price.price != 0.0) {
                                    currency = AppUtil.formatCurrency(
                                        price.unit.currencySymbol ?: "",
                                        price.price.toFloat()
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                }
                // Made visible first because a recycled holder may still be GONE from an earlier
                // product that had no prices.
                viewHolder.secondDetailTextView.visibility = View.VISIBLE
                // Four cases: neither price hides the line, both are merged into one string, and
                // either one alone is shown by itself.
                if (currency.isEmpty() && customCurrency.isEmpty()) {
                    viewHolder.secondDetailTextView.text = ""
                    viewHolder.secondDetailTextView.visibility = View.GONE
                } else if (currency.isNotEmpty() && customCurrency.isNotEmpty()) {
                    viewHolder.secondDetailTextView.text =
                        context.getString(
                            R.string.product_price_and_custom_currency_and_unit,
                            currency,
                            customCurrency,
                            customUnit
                        )
                } else if (currency.isNotEmpty()) {
                    viewHolder.secondDetailTextView.text = currency
                } else if (customCurrency.isNotEmpty()) {
                    viewHolder.secondDetailTextView.text =
                        context.getString(
                            R.string.product_custom_currency_and_unit,
                            customCurrency,
                            customUnit
                        )
                }

                // Cleared before any load so a recycled row does not briefly show the previous
                // product's icon.
                viewHolder.iconImageView.setImageResource(R.color.clear)
                // A null URL hides the icon. A non-null URL that fails the check below leaves it
                // visible but blank.
                if (item.product.imageUrl == null) {
                    viewHolder.iconImageView.visibility = View.GONE
                } else {
                    viewHolder.iconImageView.visibility = View.VISIBLE
                    val iconUrl = item.product.imageUrl
                    if (!iconUrl.isNullOrEmpty() && iconUrl != "null" && (iconUrl.startsWith("http://") || iconUrl.startsWith("https://"))) {
                        val imageView = viewHolder.iconImageView
                        imageView.loadImage(
                                iconUrl,
                                imageView.layoutParams.width,
                                imageView.layoutParams.height,
                                crop = false,
                                rounded = true
                            )
                    }
                }

                // Set again on every bind, replacing the old listener, so a recycled row reports
                // its current product.
                viewHolder.itemView.setOnClickListener {
                    listener.onProductItemClicked(item.product)
                }
            }
            ProductsHomeAdapterItemType.CELL_ALLOWANCE_ITEM -> {
                val viewHolder = holder as AllowanceItemViewHolder
                val item = items[position] as AllowanceItem
                viewHolder.titleTextView.text = item.product.name
                viewHolder.detailTextView.text = item.product.description
                // Allowances show the single cost field instead of a price list, with the
                // organization's currency symbol or "$" when the organization or its symbol is
                // null. A zero cost is shown only when the payment feature is on.
                if (Features.with(context).hasFeature("feature.payment") || item.product.cost != 0f) {
                    viewHolder.secondDetailTextView.text =
                        AppUtil.formatCurrencyTwoDecimal(
                            APIVenueService.organization?.currency_symbol
                                ?: "$", item.product.cost
                        )
                    viewHolder.secondDetailTextView.visibility = View.VISIBLE
                } else {
                    viewHolder.secondDetailTextView.text = ""
                    viewHolder.secondDetailTextView.visibility = View.GONE
                }
                viewHolder.itemView.setOnClickListener {
                    listener.onProductItemClicked(item.product)
                }
            }
            ProductsHomeAdapterItemType.CELL_COLLECTION -> {
                val viewHolder = holder as CollectionViewHolder
                val item = items[position] as CollectionItem
                viewHolder.titleTextView.text = item.title
                viewHolder.detailTextView.text = item.detail
                // Detail text is capped at two lines on collection cards.
                viewHolder.detailTextView.maxLines = 2
                // Cleared first for the same recycling reason as the product icon.
                viewHolder.imageView.setImageResource(R.color.clear)
                val imageUrl = item.imageUrl
                if (!imageUrl.isNullOrEmpty() && imageUrl != "null" && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                    val layoutParams = viewHolder.imageView.layoutParams
                    // The card fills the screen width less 2 × 16 dp of side margin. For example,
                    // a 1080 px screen with the margin converting to 96 px gives a width of 984.
                    layoutParams.width =
                        AppUtil.getScreenWidth(context) - AppUtil.dpToPixel(2f * 16f)
                    // Integer division happens before the multiply: 984 / 16 = 61, and 61 × 9 =
                    // 549, slightly under an exact 16:9 height of 553.5.
                    layoutParams.height = layoutParams.width / 16 * 9
                    viewHolder.imageView.layoutParams = layoutParams
                    // The image is requested at the same size just set on the view.
                    viewHolder.imageView.loadImage(
                            imageUrl,
                            layoutParams.width,
                            layoutParams.height,
                            crop = false,
                            rounded = true
                        )
                }
                viewHolder.itemView.setOnClickListener {
                    // All card fields are passed along, so the receiver can show the collection
                    // without looking it up again.
                    listener.onCollectionItemClicked(item.collectionId, item.collectionType, item.title, item.detail, item.imageUrl)
                }
            }
            ProductsHomeAdapterItemType.SEARCH_HEADER -> {
                val viewHolder = holder as SearchHeaderViewHolder
                val item = items[position] as SearchHeaderItem
                // INVISIBLE hides the top border but keeps its space in the layout.
                viewHolder.headerTopBorder.visibility = View.INVISIBLE
                viewHolder.titleTextView.text = item.title
            } else -> {}
        }
    }
}
