/*
 * Shows a purchase detail screen as one scrolling list of typed rows: a product image, a title,
 * one or two title/detail pairs, and blank footer spacers. Each CellItem subclass fixes an enum
 * value in its constructor, and that value's int code is what getItemViewType returns.
 * onCreateViewHolder turns the code back into the enum to pick a layout and holder.
 * onBindViewHolder switches on the item's enum and casts both holder and item, so each item class
 * must carry the enum that matches its holder.
 */
package prilatia.net.optixapp.features.products.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.shared.FullscreenImageActivity
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.image.loadImage

/**
 * The adapter reads items directly by position, so a caller that changes this list must then call
 * the matching RecyclerView notify method.
 */
class ProductsPurchaseDetailAdapter(val context: Context, val items: ArrayList<CellItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once from the constructor's context and reused for every row this adapter inflates.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Each int code becomes a RecyclerView view type, so codes must stay unique: fromInt returns
     * the first entry that matches.
     */
    enum class ProductsPurchaseDetailAdapterItemType(val type: Int) {
        CELL_PRODUCT_IMAGE(1),
        CELL_PRODUCT_TITLE(2),
        CELL_TITLE_DETAIL(3),
        CELL_TITLE_DETAIL_2X(4),
        SECTION_FOOTER(5);

        companion object {
            /**
             * For example, fromInt(4) gives CELL_TITLE_DETAIL_2X, while a code with no entry makes
             * first throw NoSuchElementException.
             */
            fun fromInt(value: Int) = values().first { it.type == value }
        }
    }

    /**
     * The base class holds only the row type, and each subclass below passes its own fixed type in
     * its constructor.
     */
    open class CellItem(val type: ProductsPurchaseDetailAdapterItemType)

    class CellProductImageItem(val imageUrl: String): CellItem(ProductsPurchaseDetailAdapterItemType.CELL_PRODUCT_IMAGE)

    class CellProductTitleItem(val title: String): CellItem(ProductsPurchaseDetailAdapterItemType.CELL_PRODUCT_TITLE)

    class CellTitleDetailItem(val title: String, val detail: String): CellItem(ProductsPurchaseDetailAdapterItemType.CELL_TITLE_DETAIL)

    class CellTitleDetailX2Item(val title: String, val detail: String, val title2: String, val detail2: String): CellItem(ProductsPurchaseDetailAdapterItemType.CELL_TITLE_DETAIL_2X)

    /**
     * Carries no data, because the footer row is only vertical space.
     */
    class SectionFooterItem : CellItem(ProductsPurchaseDetailAdapterItemType.SECTION_FOOTER)

    /**
     * Each holder looks up its views once, when it is created, so binding only sets values on
     * them.
     */
    private class ViewHolderProductImage(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }

    private class ViewHolderProductTitle(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    }

    private class ViewHolderTitleDetail(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
    }

    private class ViewHolderTitleDetailX2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
        val titleTextView2: TextView = itemView.findViewById(R.id.titleTextView2)
        val subtitleTextView2: TextView = itemView.findViewById(R.id.subtitleTextView2)
    }

    private class SectionFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * For example, a CellTitleDetailItem at this position gives 3.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (ProductsPurchaseDetailAdapterItemType.fromInt(viewType)) {
            ProductsPurchaseDetailAdapterItemType.CELL_PRODUCT_IMAGE -> {
                val itemView = inflater.inflate(R.layout.list_item_w_image, parent, false)
                return ViewHolderProductImage(itemView)
            }
            ProductsPurchaseDetailAdapterItemType.CELL_PRODUCT_TITLE -> {
                val itemView = inflater.inflate(R.layout.list_item_w_title24, parent, false)
                val viewHolder = ViewHolderProductTitle(itemView)
                // Zeroing the minimum height and the bottom padding lets the title row be only as
                // tall as its text and top padding.
                viewHolder.itemView.minimumHeight = 0
                viewHolder.itemView.setPadding(viewHolder.itemView.paddingLeft, viewHolder.itemView.paddingTop, viewHolder.itemView.paddingRight, 0)
                return viewHolder
            }
            ProductsPurchaseDetailAdapterItemType.CELL_TITLE_DETAIL -> {
                val itemView = inflater.inflate(R.layout.list_item_w_title_subtitle_primary, parent, false)
                return ViewHolderTitleDetail(itemView)
            }
            ProductsPurchaseDetailAdapterItemType.CELL_TITLE_DETAIL_2X -> {
                val itemView = inflater.inflate(R.layout.list_item_w_title_subtitle_primary_x2, parent, false)
                val viewHolder = ViewHolderTitleDetailX2(itemView)
                return viewHolder
            }
            ProductsPurchaseDetailAdapterItemType.SECTION_FOOTER -> {
                val itemView = inflater.inflate(R.layout.list_item_blank, parent, false)
                val viewHolder = SectionFooterViewHolder(itemView)

                // Inflating with the parent but without attaching gives the view layout params to
                // edit; only the height is changed, to 16dp.
                val params = viewHolder.itemView.layoutParams
                params.height = AppUtil.dpToPixel(16f)
                viewHolder.itemView.layoutParams = params

                return viewHolder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below hold because RecyclerView passes a holder created for this position's
        // view type.
        when (items[position].type) {
            ProductsPurchaseDetailAdapterItemType.CELL_PRODUCT_IMAGE -> {
                holder as ViewHolderProductImage
                val item = items[position] as CellProductImageItem
                // This cast requires the image view's parent in the layout to be a
                // ConstraintLayout.
                val layoutParams = holder.imageView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio = "16:9"
                layoutParams.width = AppUtil.getScreenWidth(context) - AppUtil.dpToPixel(32f)
                // Integer division: if the width is 984px, then 984 / 16 = 61 and 61 * 9 = 549px
                // tall, so the height can fall a few pixels short of an exact 16:9.
                layoutParams.height = ((layoutParams.width) / 16) * 9
                holder.imageView.layoutParams = layoutParams
                // A recycled holder may still show an earlier row's image, so the view is cleared
                // before any new load begins.
                holder.imageView.setImageResource(R.color.clear)
                val imageUrl = item.imageUrl
                // Only remote http(s) URLs are loaded
                if (imageUrl.isNotEmpty() && "null" != imageUrl && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                    loadImage(holder.imageView, imageUrl, layoutParams.width, layoutParams.height, false, true)
                }
                // Uses the raw URL without the check above and opens it as the only entry of a
                // one-item list, starting at index 0.
                holder.imageView.setOnClickListener {
                    val list = arrayListOf(item.imageUrl)
                    FullscreenImageActivity.start(context, list, 0, false)
                }
            }
            ProductsPurchaseDetailAdapterItemType.CELL_PRODUCT_TITLE -> {
                holder as ViewHolderProductTitle
                val item = items[position] as CellProductTitleItem
                holder.titleTextView.text = item.title
            }
            ProductsPurchaseDetailAdapterItemType.CELL_TITLE_DETAIL -> {
                holder as ViewHolderTitleDetail
                val item = items[position] as CellTitleDetailItem
                holder.titleTextView.text = item.title
                holder.subtitleTextView.text = item.detail
            }
            ProductsPurchaseDetailAdapterItemType.CELL_TITLE_DETAIL_2X -> {
                holder as ViewHolderTitleDetailX2
                val item = items[position] as CellTitleDetailX2Item
                holder.titleTextView.text = item.title
                holder.subtitleTextView.text = item.detail
                holder.titleTextView2.text = item.title2
                holder.subtitleTextView2.text = item.detail2
            }
            // A footer has nothing to bind; its height was already set when the holder was
            // created.
            ProductsPurchaseDetailAdapterItemType.SECTION_FOOTER -> {}
        }
    }
}
