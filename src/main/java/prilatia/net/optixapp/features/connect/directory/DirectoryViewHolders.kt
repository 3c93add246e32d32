/*
 * Both view holders find their child views once, when created, so the adapter can bind rows
 * without further lookups.
 */
package prilatia.net.optixapp.features.connect.directory

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import prilatia.net.optixapp.R

/**
 * A member row of the directory list (list_item_w_avatar_title_subtitle).
 */
class MembersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each lookup runs in the constructor; a layout missing one of these ids fails as soon as the
     * holder is created, not when the row is bound.
     */
    val contentLayout: View = itemView.findViewById(R.id.contentLayout)
    val avatarImageView: ImageView = itemView.findViewById(R.id.avatarImageView)
    val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
}

/**
 * The chip header of the directory list (list_item_horizontal_flex_box).
 */
class FlexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Container the adapter fills with the filter chips.
     */
    val flexboxLayout: FlexboxLayout = itemView.findViewById(R.id.flexboxLayout)
}
