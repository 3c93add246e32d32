/*
 * Adapter over a caller-supplied list of NavigationItem. Each item's type is also its view type,
 * which picks the layout and decides what gets bound. Rows get title, warning icon, border and
 * click. The profile header gets name, email and avatar. The version line gets its title, and
 * footers get nothing. SpaceDecorator reads the same list to paint coloured gaps above section
 * starts. The click listener and warning flag are set from outside.
 */
package prilatia.net.optixapp.features.menu.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.image.loadImage

/**
 * The menu rows (see [NavigationItem] for the row types). Rows that open something report the
 * click to the [MenuItemClickListener].
 */
class DrawerRecyclerViewAdapter(private val context: Context, private val items: ArrayList<NavigationItem>) :
    RecyclerView.Adapter<DrawerRecyclerViewAdapter.ViewHolder>() {

    interface MenuItemClickListener {
        fun onItemClick(item: NavigationItem)
    }

    private var menuItemClickListener: MenuItemClickListener? = null
    private var unverifiedItemWarning = false

    fun setMenuItemClickListener(listener: MenuItemClickListener) {
        menuItemClickListener = listener
    }

    /** Flags the payment methods row. */
    fun setUnverifiedItemWarning(unverified: Boolean) {
        // Only stores the flag. Rows read it at their next bind, so rows already on screen change
        // only after the caller notifies the adapter.
        unverifiedItemWarning = unverified
    }

    /**
     * Using the item type as view type means holders are recycled only between rows of the same
     * kind.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any other type, TYPE_ROW included, gets the plain row layout.
        val layout = when (viewType) {
            TYPE_PROFILE -> R.layout.list_item_drawer_profile
            TYPE_VERSION -> R.layout.list_item_drawer_version
            TYPE_FOOTER_BRANDING -> R.layout.list_item_drawer_footer_branding
            TYPE_FOOTER -> R.layout.list_item_drawer_footer
            else -> R.layout.list_item_drawer_row
        }
        return ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The footer types have no case here, so they keep their layout as inflated and take no
        // clicks.
        when (item.type) {
            TYPE_ROW -> {
                holder.titleTextView?.text = item.title
                // The payment row is found by comparing its title with the localized string. Only
                // a row whose title matches it exactly is flagged.
                holder.warningImageView?.visibility =
                    if (unverifiedItemWarning && item.title == context.getString(R.string.drawer_item_payment_methods)) View.VISIBLE else View.GONE
                // INVISIBLE, unlike GONE, keeps the border's space, so rows keep the same height.
                holder.bottomBorder?.visibility = if (item.showSectionBottomBorder) View.VISIBLE else View.INVISIBLE
                holder.itemView.setOnClickListener { menuItemClickListener?.onItemClick(item) }
            }
            TYPE_PROFILE -> {
                holder.titleTextView?.text = AppUtil.formatUserName(item.firstname, item.lastname)
                holder.subtitleTextView?.text = item.email
                holder.avatarImageView?.let {
                    // A null or blank URL shows the default avatar. Otherwise the image loads at
                    // 128×128, with the same drawable as placeholder.
                    if (item.imageUrl.isNullOrBlank()) it.setImageResource(R.drawable.sd_avatar_blue)
                    else it.loadImage(item.imageUrl, R.drawable.sd_avatar_blue, 128, 128, true, true)
                }
                holder.itemView.setOnClickListener { menuItemClickListener?.onItemClick(item) }
            }
            TYPE_VERSION -> holder.titleTextView?.text = item.title
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * A layout without one of these ids leaves that field null, hence the ?. calls in binding.
         */
        val titleTextView: TextView? = view.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView? = view.findViewById(R.id.subtitleTextView)
        val avatarImageView: ImageView? = view.findViewById(R.id.avatarImageView)
        val warningImageView: ImageView? = view.findViewById(R.id.warningImageView)
        val bottomBorder: View? = view.findViewById(R.id.sectionBottomBorder)
    }

    /**
     * Leaves a gap of the given colour above the first row of every section but the first.
     */
    class SpaceDecorator(color: Int) : RecyclerView.ItemDecoration() {
        private val paint = Paint().apply { this.color = color }
        /**
         * 16dp, converted to pixels once per decorator.
         */
        private val gap = AppUtil.dpToPixel(16f)

        private fun startsSection(parent: RecyclerView, view: View): Boolean {
            val position = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter as? DrawerRecyclerViewAdapter ?: return false
            // Position 0 never gets a gap, and neither does NO_POSITION (-1), which is returned
            // for a view being removed.
            if (position <= 0 || position >= adapter.items.size) return false
            val item = adapter.items[position]
            // With items [profile, row first, row, row first], gaps go above positions 1 and 3.
            return item.type == TYPE_ROW && item.isFirstSectionRow
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Pushes the row down by the gap; onDraw then paints that band.
            if (startsSection(parent, view)) outRect.top = gap
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (startsSection(parent, child)) {
                    // The band spans from gap pixels above the child's top to its top, between the
                    // list's left and right padding.
                    c.drawRect(parent.paddingLeft.toFloat(), (child.top - gap).toFloat(),
                        (parent.width - parent.paddingRight).toFloat(), child.top.toFloat(), paint)
                }
            }
        }
    }

    companion object {
        const val TYPE_ROW = 1
        const val TYPE_PROFILE = 2
        const val TYPE_VERSION = 3
        const val TYPE_FOOTER_BRANDING = 5
        const val TYPE_FOOTER = 6
    }
}
