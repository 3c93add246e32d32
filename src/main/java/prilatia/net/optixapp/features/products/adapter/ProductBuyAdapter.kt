/*
 * Feeds a RecyclerView with the rows of a product purchase screen, built from a caller-supplied
 * list of CellItem objects. Each item's enum value is reported as its view type.
 * onCreateViewHolder maps that value to one of seven private holder classes and a layout, and
 * onBindViewHolder casts both the holder and the item back to concrete classes to fill them. Nine
 * row types share the title/detail layout and differ only in which listener callback a tap
 * reaches. The list is read on every count, type and bind call, so setItems changes what those
 * calls see from then on.
 */
package prilatia.net.optixapp.features.products.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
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
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.image.loadImage

private class ViewHolderProductImage(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.imageView)
}

private class ViewHolderProductTitle(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
}

private class ViewHolderProductDescription(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
}

private class ViewHolderTitleDetail(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    val detailTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
}

private class ViewHolderAllowanceImage(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.imageView)
    val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    val priceTextView: TextView = itemView.findViewById(R.id.priceTextView)
    val priceDecimalTextView: TextView = itemView.findViewById(R.id.priceDecimalTextField)
}

private class ViewHolderAllowanceDetail(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val descriptionTextView: TextView = itemView.findViewById(R.id.descriptionTextView)
    val allowanceExpiryTextView: TextView = itemView.findViewById(R.id.allowanceExpiryTextView)
    /**
     * The collapsed header and the expanded panel are toggled as a pair by listeners set in
     * onCreateViewHolder: showing one hides the other.
     */
    val allowanceAccessPanelCollapsedHeader: View = itemView.findViewById(R.id.allowanceAccessesPanelCollapsedHeader)
    val allowanceAccessPanelExpandedHeader: View = itemView.findViewById(R.id.allowanceAccessesPanelExpandedHeader)
    val allowanceAccessPanelExpanded: LinearLayout = itemView.findViewById(R.id.allowanceAccessesPanelExpanded)
    /**
     * Emptied and refilled with one inflated row per access string on every bind.
     */
    val allowanceAccessPanelItemsContainer: LinearLayout = itemView.findViewById(R.id.allowanceAccessesPanelItemsContainer)
}

/**
 * Has no fields; its only setup is the height forced in onCreateViewHolder.
 */
private class ViewHolderGridLine(itemView: View) : RecyclerView.ViewHolder(itemView)

class ProductBuyAdapter(
    val context: Context,
    private var items: ArrayList<CellItem>,
    val listener: ProductBuyAdapterActionListener?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each type value doubles as a RecyclerView view type. The values skip 8, so 8 and any number
     * outside this set cannot be turned back into an entry.
     */
    enum class ProductBuyAdapterItemType(val type: Int) { CELL_PRODUCT_IMAGE(1), CELL_PRODUCT_TITLE(2), CELL_PRODUCT_DESCRIPTION(3), CELL_QUANTITY(4), CELL_NOTES(5), CELL_ACCOUNT(6), CELL_TITLE_DETAIL(7), CELL_ALLOWANCE_IMAGE(9), CELL_ALLOWANCE_DETAIL(10), CELL_USABLE_USER(11), CELL_GRID_LINE(12), CELL_WALLET(13), CELL_SUB_TOTAL(14), CELL_TAX(15), CELL_TERMS(16);
        /**
         * Linear search over the entries; first() throws NoSuchElementException when no entry
         * carries the value, for example fromInt(8).
         */
        companion object { fun fromInt(value: Int) = ProductBuyAdapterItemType.values().first { it.type == value } }
    }
    /**
     * Open so each row kind can add its own data. Binding casts by type, so an item must be the
     * subclass that matches its type. A bare CellItem only works as CELL_GRID_LINE, whose bind
     * does nothing; as CELL_PRODUCT_TITLE it would fail the cast.
     */
    open class CellItem(val type: ProductBuyAdapterItemType)

    /**
     * Receives taps on the clickable title/detail rows, one method per row type. The adapter calls
     * it through a null-safe call, so with a null listener those taps do nothing.
     */
    interface ProductBuyAdapterActionListener {
        fun openQuantity()
        fun openNotes()
        fun openAccounts()
        fun openTerms()
        fun openWallet()
        fun openUsableUser()
    }

    /**
     * Created once from the adapter's context and reused for every row and every access entry this
     * adapter inflates.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Only the reference is replaced. Counts, view types and binds all read this field, so the new
     * list applies to whichever of those calls comes next.
     */
    fun setItems(items: ArrayList<CellItem>) {
        this.items = items
    }

    class CellProductImageItem(val imageUrl: String): CellItem(ProductBuyAdapterItemType.CELL_PRODUCT_IMAGE)
    class CellProductTitleItem(val title: String): CellItem(ProductBuyAdapterItemType.CELL_PRODUCT_TITLE)
    class CellProductDescriptionItem(val description: String): CellItem(ProductBuyAdapterItemType.CELL_PRODUCT_DESCRIPTION)
    class CellGridLineItem(): CellItem(ProductBuyAdapterItemType.CELL_GRID_LINE)

    /**
     * The only item whose type is chosen by the caller. Pass one of the nine types grouped with
     * CELL_TITLE_DETAIL, because any other type makes binding cast it to the wrong class.
     */
    class CellTitleDetailItem(type: ProductBuyAdapterItemType, val title: String, val detail: String): CellItem(type)

    /**
     * When both are set, backgroundColor wins over imageUrl. On bind, price is split into a whole
     * part and a fraction of at most two digits.
     */
    class CellAllowanceImageItem(
        val imageUrl: String?,
        val backgroundColor: String?,
        val name: String,
        val price: Float
    ): CellItem(ProductBuyAdapterItemType.CELL_ALLOWANCE_IMAGE)

    /**
     * Each access string becomes one checked row, in list order. expiry is shown as given.
     */
    class CellAllowanceDetailItem(
        val description: String,
        val accesses: List<String>,
        val expiry: String
    ): CellItem(ProductBuyAdapterItemType.CELL_ALLOWANCE_DETAIL)

    override fun getItemViewType(position: Int): Int {
        return items[position].type.type
    }

    override fun getItemCount(): Int = items.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The when is exhaustive over the enum, so every type that fromInt returns gets a holder.
        return when (ProductBuyAdapterItemType.fromInt(viewType)) {
            ProductBuyAdapterItemType.CELL_PRODUCT_IMAGE -> {
                val view = inflater.inflate(R.layout.list_item_w_image, parent, false)
                ViewHolderProductImage(view)
            }
            ProductBuyAdapterItemType.CELL_PRODUCT_TITLE -> {
                val view = inflater.inflate(R.layout.list_item_w_title24, parent, false)
                // Zero minimum height and zero bottom padding let the title sit directly above the
                // description row, whose top padding is removed in the next branch.
                ViewHolderProductTitle(view).apply {
                    itemView.minimumHeight = 0
                    itemView.setPadding(itemView.paddingLeft, itemView.paddingTop, itemView.paddingRight, 0)
                }
            }
            ProductBuyAdapterItemType.CELL_PRODUCT_DESCRIPTION -> {
                val view = inflater.inflate(R.layout.list_item_w_subtitle, parent, false)
                ViewHolderProductDescription(view).apply {
                    itemView.minimumHeight = 0
                    itemView.setPadding(itemView.paddingLeft, 0, itemView.paddingRight, itemView.paddingBottom)
                }
            }
            // All nine share one layout and holder class, so a recycled holder can move between
            // them; only the tap handler set on bind differs.
            ProductBuyAdapterItemType.CELL_QUANTITY,
            ProductBuyAdapterItemType.CELL_ACCOUNT,
            ProductBuyAdapterItemType.CELL_USABLE_USER,
            ProductBuyAdapterItemType.CELL_NOTES,
            ProductBuyAdapterItemType.CELL_TERMS,
            ProductBuyAdapterItemType.CELL_SUB_TOTAL,
            ProductBuyAdapterItemType.CELL_WALLET,
            ProductBuyAdapterItemType.CELL_TAX,
            ProductBuyAdapterItemType.CELL_TITLE_DETAIL -> {
                val view = inflater.inflate(R.layout.list_item_w_title_subtitle, parent, false)
                ViewHolderTitleDetail(view)
            }
            ProductBuyAdapterItemType.CELL_ALLOWANCE_IMAGE -> {
                val view = inflater.inflate(R.layout.list_item_allowance_card_detail_header, parent, false)
                ViewHolderAllowanceImage(view)
            }
            ProductBuyAdapterItemType.CELL_ALLOWANCE_DETAIL -> {
                val view = inflater.inflate(R.layout.list_item_allowance_card_detail_accesses, parent, false)
                // The listeners capture this holder, so each card toggles only its own panel.
                ViewHolderAllowanceDetail(view).apply {
                    this.allowanceAccessPanelExpandedHeader.setOnClickListener {
                        this.allowanceAccessPanelExpanded.visibility = View.GONE
                        this.allowanceAccessPanelCollapsedHeader.visibility = View.VISIBLE
                    }
                    this.allowanceAccessPanelCollapsedHeader.setOnClickListener {
                        this.allowanceAccessPanelExpanded.visibility = View.VISIBLE
                        this.allowanceAccessPanelCollapsedHeader.visibility = View.GONE
                    }
                    // Starts collapsed. This is set once per holder; binding never touches the
                    // panel visibility, so a recycled holder keeps whichever state it was left in.
                    this.allowanceAccessPanelExpanded.visibility = View.GONE
                    this.allowanceAccessPanelCollapsedHeader.visibility = View.VISIBLE
                }
            }
            ProductBuyAdapterItemType.CELL_GRID_LINE -> {
                val view = inflater.inflate(R.layout.list_item_gridline_16side, parent, false)
                ViewHolderGridLine(view).apply {
                    // Inflating with the RecyclerView as parent, without attaching, gives the view
                    // RecyclerView.LayoutParams, which is what lets this cast hold.
                    val layoutParams: RecyclerView.LayoutParams = this.itemView.layoutParams as RecyclerView.LayoutParams
                    // Forces a hairline row 0.5dp tall, whatever height the layout declares.
                    layoutParams.height = AppUtil.dpToPixel(0.5f)
                    this.itemView.layoutParams = layoutParams
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder was created for this same type value, so the casts in each branch hold as
        // long as the item's subclass matches its type.
        when(items[position].type) {
            ProductBuyAdapterItemType.CELL_PRODUCT_IMAGE -> {
                holder as ViewHolderProductImage
                val item = items[position] as CellProductImageItem

                // Width is the screen width minus 32dp, and height is derived by integer division
                // before multiplying. If the screen is 1080px and dpToPixel(32f) gives 84, width
                // is 996, 996 / 16 = 62, and height is 62 * 9 = 558.
                holder.imageView.layoutParams = (holder.imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "16:9"
                    width = AppUtil.getScreenWidth(context) - AppUtil.dpToPixel(32f)
                    height = width / 16 * 9
                }
                // Clears any image left from a previous binding of a recycled holder, so the old
                // picture does not show while loading or when the URL is rejected below.
                holder.imageView.setImageResource(R.color.clear)

                // Only absolute http or https URLs are loaded. An empty string or the literal text
                // "null" skips loading and leaves the cleared image.
                if (item.imageUrl.isNotEmpty() && item.imageUrl != "null" && (item.imageUrl.startsWith("http://") || item.imageUrl.startsWith("https://"))) {
                    holder.imageView.loadImage(
                        item.imageUrl,
                        (holder.imageView.layoutParams as ConstraintLayout.LayoutParams).width,
                        (holder.imageView.layoutParams as ConstraintLayout.LayoutParams).height,
                        false,
                        true
                    )

                    // Wraps the single URL in a list and opens it at index 0; the lambda captures
                    // this binding's item.
                    holder.imageView.setOnClickListener {
                        val list = ArrayList<String>().apply {
                            add(item.imageUrl)
                        }
                        FullscreenImageActivity.start(context, list, 0, false)
                    }
                }
            }
            ProductBuyAdapterItemType.CELL_PRODUCT_TITLE -> {
                holder as ViewHolderProductTitle
                val item = items[position] as CellProductTitleItem
                holder.titleTextView.text = item.title
            }
            ProductBuyAdapterItemType.CELL_PRODUCT_DESCRIPTION -> {
                holder as ViewHolderProductDescription
                val item = items[position] as CellProductDescriptionItem
                holder.subtitleTextView.text = item.description
            }
            ProductBuyAdapterItemType.CELL_QUANTITY,
            ProductBuyAdapterItemType.CELL_ACCOUNT,
            ProductBuyAdapterItemType.CELL_USABLE_USER,
            ProductBuyAdapterItemType.CELL_NOTES,
            ProductBuyAdapterItemType.CELL_TERMS,
            ProductBuyAdapterItemType.CELL_SUB_TOTAL,
            ProductBuyAdapterItemType.CELL_WALLET,
            ProductBuyAdapterItemType.CELL_TAX,
            ProductBuyAdapterItemType.CELL_TITLE_DETAIL -> {
                holder as ViewHolderTitleDetail
                val item = items[position] as CellTitleDetailItem
                holder.titleTextView.text = item.title
                // A blank detail (empty or whitespace only) collapses the detail view entirely
                // instead of leaving an empty line.
                if (item.detail.isBlank()) {
                    holder.detailTextView.visibility = View.GONE
                } else {
                    holder.detailTextView.visibility = View.VISIBLE
                    holder.detailTextView.text = item.detail
                }
                // Picks the listener callback for the row type. Each branch sets clickable,
                // enabled and the listener together, so no state from an earlier binding of this
                // holder survives.
                when (items[position].type) {
                    ProductBuyAdapterItemType.CELL_TERMS -> {
                        holder.itemView.apply {
                            isClickable = true
                            isEnabled = true
                            setOnClickListener {
                                listener?.openTerms()
                            }
                        }
                    }
                    ProductBuyAdapterItemType.CELL_QUANTITY -> {
                        holder.itemView.apply {
                            isClickable = true
                            isEnabled = true
                            setOnClickListener {
                                listener?.openQuantity()
                            }
                        }
                    }
                    ProductBuyAdapterItemType.CELL_NOTES -> {
                        holder.itemView.apply {
                            isClickable = true
                            isEnabled = true
                            setOnClickListener {
                                listener?.openNotes()
                            }
                        }
                    }
                    ProductBuyAdapterItemType.CELL_ACCOUNT -> {
                        holder.itemView.apply {
                            isClickable = true
                            isEnabled = true
                            setOnClickListener {
                                listener?.openAccounts()
                            }
                        }
                    }
                    ProductBuyAdapterItemType.CELL_WALLET -> {
                        holder.itemView.apply {
                            isClickable = true
                            isEnabled = true
                            setOnClickListener {
                                listener?.openWallet()
                            }
                        }
                    }
                    ProductBuyAdapterItemType.CELL_USABLE_USER -> {
                        holder.itemView.apply {
                            isClickable = true
                            isEnabled = true
                            setOnClickListener {
                                listener?.openUsableUser()
                            }
                        }
                    }
                    else -> {
                        // Rows without an action, such as CELL_SUB_TOTAL, CELL_TAX and
                        // CELL_TITLE_DETAIL, must clear these. A holder last bound as CELL_TERMS,
                        // for example, would otherwise keep its tap handler.
                        holder.itemView.apply {
                            isClickable = false
                            isEnabled = false
                            setOnClickListener(null)
                        }
                    }
                }
            }
            ProductBuyAdapterItemType.CELL_ALLOWANCE_IMAGE -> {
                holder as ViewHolderAllowanceImage
                val item = items[position] as CellAllowanceImageItem
                holder.titleTextView.text = item.name
                // A zero price hides both price views when the payment-feature check fails. With
                // the feature it shows "Free". A nonzero price is shown either way.
                if (!Features.with(context).hasFeature("feature.payment") && item.price == 0f) {
                    holder.priceTextView.visibility = View.GONE
                    holder.priceDecimalTextView.visibility = View.GONE
                } else {
                    if (item.price == 0f) {
                        holder.priceTextView.text = "Free"
                        holder.priceTextView.visibility = View.VISIBLE
                        holder.priceDecimalTextView.visibility = View.GONE
                    } else {
                        // Falls back to "$" when there is no organization or its symbol is null.
                        val organization = APIVenueService.organization
                        val currency = organization?.currency_symbol ?: "$"
                        // The whole part is formatted separately from the fraction. For 12.5f,
                        // floor gives 12.0, which is passed to formatCurrency and then through
                        // removeAllTrailingZeros.
                        val price = AppUtil.formatCurrency(currency, floor(item.price.toDouble()).toFloat())
                        val priceStr = AppUtil.removeAllTrailingZeros(price.toString())
                        holder.priceTextView.text = priceStr
                        holder.priceTextView.visibility = View.VISIBLE
                        // Float remainder by 1 keeps only the fraction, for example 12.5f % 1 =
                        // 0.5f. A whole price gives exactly 0f and hides the decimal view.
                        val decimal = item.price % 1
                        if (decimal == 0f) {
                            holder.priceDecimalTextView.visibility = View.GONE
                        } else {
                            // The US symbols force "." as the separator whatever the device
                            // locale. The pattern requires no integer digit and at most two
                            // fraction digits, so 0.5 prints as ".5" and 0.25 as ".25".
                            val df = DecimalFormat(".##", DecimalFormatSymbols(Locale.US))
                            val decimalStr = df.format(decimal)
                            val decimalString = decimalStr
                            holder.priceDecimalTextView.text = decimalString
                            holder.priceDecimalTextView.visibility = View.VISIBLE
                        }
                    }
                }
                // Clears a previous image before choosing between a colour fill, a loaded image or
                // hiding the view.
                holder.imageView.setImageResource(R.color.clear)
                // Each branch evaluates to a non-null Unit, so the elvis chain falls through only
                // when the value is null. Color.parseColor throws IllegalArgumentException on a
                // string it cannot parse.
                item.backgroundColor?.let {
                    holder.imageView.visibility = View.VISIBLE
                    holder.imageView.setBackgroundColor(Color.parseColor(it))
                } ?: item.imageUrl?.let {
                    holder.imageView.visibility = View.VISIBLE
                    if (it.isNotEmpty() && it != "null" && (it.startsWith("http://") || it.startsWith("https://"))) {
                        // Uses the same width and 16:9 integer-division height as the product
                        // image row, mutating the existing layout params in place.
                        holder.imageView.layoutParams.apply {
                            width = AppUtil.getScreenWidth(context) - AppUtil.dpToPixel(32f)
                            height = width / 16 * 9
                        }
                        holder.imageView.loadImage(
                            it,
                            holder.imageView.layoutParams.width,
                            holder.imageView.layoutParams.height,
                            false,
                            true
                        )
                    }
                } ?: run {
                    // Reached only when both backgroundColor and imageUrl are null.
                    holder.imageView.visibility = View.GONE
                }
            }
            ProductBuyAdapterItemType.CELL_ALLOWANCE_DETAIL -> {
                holder as ViewHolderAllowanceDetail
                val item = items[position] as CellAllowanceDetailItem

                holder.descriptionTextView.text = item.description
                holder.allowanceExpiryTextView.text = item.expiry

                // Clears the rows added by an earlier binding, otherwise a recycled holder would
                // show its access list twice.
                holder.allowanceAccessPanelItemsContainer.removeAllViews()
                for (access in item.accesses) {
                    // Inflated without a parent and then added to the container; every row gets
                    // the same check icon and its own text.
                    val view = inflater.inflate(R.layout.list_item_allowance_card_detail_access_item, null)
                    view.findViewById<TextView>(R.id.titleTextView).text = access
                    view.findViewById<ImageView>(R.id.iconImageView).setImageDrawable(context.getDrawable(R.drawable.check))
                    holder.allowanceAccessPanelItemsContainer.addView(view)
                }
            }
            else -> {}
        }
    }
}
