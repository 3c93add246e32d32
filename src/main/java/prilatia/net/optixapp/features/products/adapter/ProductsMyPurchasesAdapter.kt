/*
 * Shows a purchases list in a RecyclerView from one flat list of header, purchase and footer
 * items, where each item's type code picks its layout and view holder. getItemViewType passes that
 * numeric code to RecyclerView, onCreateViewHolder maps it back to an enum with fromInt to inflate
 * the matching layout, and onBindViewHolder fills the holder from the item at the same position.
 * Tapping a purchase row sends its sales number to the listener. The caller owns the items list,
 * and the adapter only reads it by position.
 */
package prilatia.net.optixapp.features.products.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.features.products.adapter.ProductsMyPurchasesAdapter.ProductsMyPurchasesAdapterItemType.*
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.image.loadImage

class ProductsMyPurchasesAdapter(
    val context: Context,
    val items: ArrayList<Item>,
    val listener: ProductsMyPurchasesAdapterActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each code is used as a RecyclerView view type, so the codes must stay unique for fromInt to
     * map a code back to exactly one entry.
     */
    enum class ProductsMyPurchasesAdapterItemType(val type: Int) {
        SECTION_HEADER(1),
        CELL_PURCHASE(2),
        SECTION_FOOTER(3);

        companion object {
            /**
             * first throws NoSuchElementException when no entry has the code, but the codes only
             * come from getItemViewType, so they are 1, 2 or 3.
             */
            fun fromInt(value: Int) = ProductsMyPurchasesAdapterItemType.values().first { it.type == value }
        }
    }

    interface ProductsMyPurchasesAdapterActionListener {
        fun onItemClicked(salesNumber: String)
    }

    /**
     * BASE ITEM MODEL
     */

    open class Item(val type: ProductsMyPurchasesAdapterItemType)

    /**
     * SECTION HEADER ITEM MODEL - used for section headers
     */

    class SectionHeaderItem(val title: String, val bold: Boolean) : Item(SECTION_HEADER)

    /**
     * SECTION HEADER VIEW HOLDER
     */

    private class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes the holder fail at creation if the layout lacks this view, while the two
         * lookups below would only fail later, when onBindViewHolder uses them.
         */
        val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)!!
        val sectionTopPadding = itemView.findViewById<View>(R.id.sectionTopPadding)
        val sectionGridLine = itemView.findViewById<View>(R.id.sectionTopBorder)
    }

    /**
     * CELL PURCHASE ITEM MODEL
     */

    class PurchaseItem(
        val salesNumber: String,
        val title: String,
        val subtitle: String,
        val cost: String,
        val imageUrl: String?
    ) : Item(CELL_PURCHASE)

    /**
     * CELL PURCHASE VIEW HOLDER
     */

    private class PurchaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)!!
        val detailTextView = itemView.findViewById<TextView>(R.id.subtitleTextView)!!
        val valueTextView = itemView.findViewById<TextView>(R.id.secondSubtitleTextView)!!
        val iconImageView = itemView.findViewById<ImageView>(R.id.iconImageView)!!
    }

    /**
     * SECTION FOOTER ITEM MODEL - a blank spacer closing a section
     */

    class SectionFooterItem : Item(SECTION_FOOTER)

    /**
     * SECTION FOOTER VIEW HOLDER
     */

    private class SectionFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * RECYCLER VIEW METHODS
     */

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * A PurchaseItem returns 2, and RecyclerView passes that value back as viewType when it needs
     * a new holder.
     */
    override fun getItemViewType(position: Int) = items[position].type.type

    override fun getItemCount() = items.size

    /**
     * The when covers every enum entry, so each view type gets a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ProductsMyPurchasesAdapterItemType.fromInt(viewType)) {
            SECTION_HEADER -> {
                val view = inflater.inflate(R.layout.list_section_dense_w_title, parent, false)
                SectionHeaderViewHolder(view)
            }
            CELL_PURCHASE -> {
                val view = inflater.inflate(R.layout.list_item_w_title_subtitle_subtitle_icon56, parent, false)
                val viewHolder = PurchaseViewHolder(view)
                // Long subtitles are cut to two lines so purchase rows keep a steady height.
                viewHolder.detailTextView.maxLines = 2

                // Only the clickable flag is set here; the click handler is attached in
                // onBindViewHolder because it needs the bound item.
                viewHolder.itemView.isClickable = true
                viewHolder
            }
            SECTION_FOOTER -> {
                val view = inflater.inflate(R.layout.list_item_blank, parent, false)
                val viewHolder = SectionFooterViewHolder(view)
                // Turns 8 dp into pixels and writes the params back so the blank row becomes an 8
                // dp spacer closing the section.
                viewHolder.itemView.layoutParams.apply {
                    height = AppUtil.dpToPixel(8f)
                    viewHolder.itemView.layoutParams = this
                }
                viewHolder
            }
        }
    }

    /**
     * The casts below hold because the holder was created for the view type of the item at this
     * same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (items[position].type) {
            SECTION_HEADER -> {
                holder as SectionHeaderViewHolder
                val item = items[position] as SectionHeaderItem

                // show the top padding on every header, and hide the top border on the first
                holder.sectionTopPadding.visibility = View.VISIBLE
                // Only the first header hides its border, and INVISIBLE keeps the space the border
                // takes, so every header has the same height.
                if (position == 0) holder.sectionGridLine.visibility = View.INVISIBLE else holder.sectionGridLine.visibility = View.VISIBLE

                holder.titleTextView.text = item.title
            }
            CELL_PURCHASE -> {
                holder as PurchaseViewHolder
                val item = items[position] as PurchaseItem

                holder.titleTextView.text = item.title
                holder.detailTextView.text = item.subtitle
                // Holders are reused, so the value text is cleared and hidden on every bind.
                holder.valueTextView.text = ""
                holder.valueTextView.visibility = View.GONE

                // Clearing first stops a reused row from showing an earlier icon when this URL is
                // skipped or still loading.
                holder.iconImageView.setImageResource(R.color.clear)
                if (item.imageUrl == null) {
                    holder.iconImageView.visibility = View.GONE
                } else {
                    holder.iconImageView.visibility = View.VISIBLE

                    val iconImageUrl = item.imageUrl
                    if (!iconImageUrl.isNullOrEmpty() && iconImageUrl != "null" && (iconImageUrl.startsWith("http://") || iconImageUrl.startsWith("https://"))) {
                        holder.iconImageView.loadImage(iconImageUrl, holder.iconImageView.layoutParams.width, holder.iconImageView.layoutParams.height, rounded = false, crop = true)
                    }
                }

                // The listener is set on every bind so it captures this row's current salesNumber.
                holder.itemView.setOnClickListener { listener.onItemClicked(item.salesNumber) }
            }
            SECTION_FOOTER -> {
                // Footers are fixed spacers with no data to bind.
                return
            }
        }
    }

}
