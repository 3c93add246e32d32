/*
 * Shows a sectioned list of resource assignments in a RecyclerView, with header rows, assignment
 * cells and a footer row that can show a progress spinner. Each Item carries an enum type:
 * getItemViewType turns it into an int code, onCreateViewHolder turns the code back into the enum
 * to pick a layout and holder, and onBindViewHolder casts both holder and item according to that
 * same type. Tapping an assignment cell passes its assignmentId to the listener. The items list is
 * held by reference, so the caller must notify the adapter after changing it.
 */
package prilatia.net.optixapp.features.resourceAssignments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.image.loadImage

class ResourceAssignmentsAdapter
(
    val context: Context,
    val items: ArrayList<Item>,
    val listener: ResourceAssignmentsAdapterActionListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Created once from the context and reused for every row inflation.
    private val inflater: LayoutInflater
    init {
        inflater = LayoutInflater.from(context)
    }

    // Returns the item's integer code, so an AssignmentItem gives 2 and a SectionHeaderItem gives
    // 1.
    override fun getItemViewType(position: Int): Int {
        return items[position].type.type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // viewType is the code from getItemViewType, and fromInt maps it back to the enum. Because the
    // when covers every enum value, each path returns a holder. Rows are inflated with
    // attachToRoot false because RecyclerView attaches them itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(ResourceAssignmentsAdapterItemType.fromInt(viewType)) {
            ResourceAssignmentsAdapterItemType.SECTION_HEADER -> {
                return SectionHeaderViewHolder(inflater.inflate(R.layout.list_section_dense_w_title, parent, false))
            }
            ResourceAssignmentsAdapterItemType.CELL_ASSIGNMENT -> {
                val holder = ResourceAssignmentViewHolder(inflater.inflate(R.layout.list_item_w_title_subtitle_subtitle_logo56, parent, false))
                // This setup runs once per created holder rather than on every bind, so recycled
                // cells keep a two-line subtitle, a visible value text and clickability.
                holder.detailTextView.maxLines = 2
                holder.valueTextView.visibility = View.VISIBLE
                holder.itemView.isClickable = true

                return holder
            }
            ResourceAssignmentsAdapterItemType.SECTION_FOOTER -> {
                return SectionFooterViewHolder(inflater.inflate(R.layout.list_item_progress_bar, parent, false))
            }
        }
    }

    // The casts below are valid because the holder was created for the view type derived from this
    // same item's type.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(items[position].type) {
            ResourceAssignmentsAdapterItemType.SECTION_HEADER -> {
                (holder as SectionHeaderViewHolder).let { sectionHolder ->
                    (items[position] as SectionHeaderItem).let { item ->
                        sectionHolder.sectionTopPadding.visibility = View.VISIBLE
                        // The first header hides its top line with INVISIBLE, which keeps the
                        // space so headers stay aligned, while later headers show the line as a
                        // separator.
                        if (position == 0)
                            sectionHolder.sectionGridLine.visibility = View.INVISIBLE
                        else
                            sectionHolder.sectionGridLine.visibility = View.VISIBLE
                        sectionHolder.titleTextView.text = item.title
                    }
                }
            }
            ResourceAssignmentsAdapterItemType.CELL_ASSIGNMENT -> {
                (holder as ResourceAssignmentViewHolder).let { assignmentHolder ->
                    (items[position] as AssignmentItem).let { item ->
                        assignmentHolder.titleTextView.text = item.title
                        assignmentHolder.detailTextView.text = item.subtitle
                        assignmentHolder.valueTextView.text = item.detail
                        // Clears any image left over from the row this recycled view showed
                        // before, so a cell whose URL is not loaded does not display someone
                        // else's icon.
                        assignmentHolder.iconImageView.setImageResource(R.color.clear)
                        if (item.imageUrl == null)
                            assignmentHolder.iconImageView.visibility = View.GONE
                        else {
                            assignmentHolder.iconImageView.visibility = View.VISIBLE
                            if (!item.imageUrl.isNullOrEmpty() && item.imageUrl != "null"
                                && (item.imageUrl.startsWith("http://") || item.imageUrl.startsWith("https://"))
                            ) {
                                // The requested size comes from the icon's layout params, so it
                                // follows the fixed dimensions set in the layout.
                                assignmentHolder.iconImageView
                                    .loadImage(
                                        item.imageUrl,
                                        assignmentHolder.iconImageView.layoutParams.width,
                                        assignmentHolder.iconImageView.layoutParams.height,
                                        false,
                                        true
                                    )
                            }
                        }
                        // The listener is reassigned on every bind so that a recycled row reports
                        // the id of the item it currently shows, not the one it showed earlier.
                        holder.itemView.setOnClickListener {
                            listener.onItemClicked(item.assignmentId)
                        }
                    }
                }
            }
            ResourceAssignmentsAdapterItemType.SECTION_FOOTER -> {
                (holder as SectionFooterViewHolder).let { footerHolder ->
                    (items[position] as SectionFooterItem).let { item ->
                        if (item.showLoading)
                            // The spinner is shown or hidden on every bind because a recycled
                            // footer may still hold the state from an earlier bind.
                            footerHolder.progressBar.visibility = View.VISIBLE
                        else
                            footerHolder.progressBar.visibility = View.GONE
                    }
                }
            }
        }
    }

    //region --------------------------HELPER CLASSES---------------------------

    interface ResourceAssignmentsAdapterActionListener
    {
        // Receives the assignmentId of the tapped AssignmentItem.
        fun onItemClicked(assignmentId: String)
    }

    // Looks up its child views once at creation so that binding does not search the view tree
    // again.
    private class ResourceAssignmentViewHolder(itemView: View):
        RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView
        val detailTextView: TextView
        val valueTextView: TextView
        val iconImageView: ImageView

        init {
            titleTextView = itemView.findViewById(R.id.titleTextView)
            // The subtitle is bound to subtitleTextView and the detail value to
            // secondSubtitleTextView.
            detailTextView = itemView.findViewById(R.id.subtitleTextView)
            valueTextView = itemView.findViewById(R.id.secondSubtitleTextView)
            iconImageView = itemView.findViewById(R.id.iconImageView)
        }
    }

    private class SectionHeaderViewHolder(itemView: View):
        RecyclerView.ViewHolder(itemView) {
        val sectionTopPadding: View
        val sectionGridLine: View
        val titleTextView: TextView

        init {
            titleTextView = itemView.findViewById(R.id.titleTextView)
            sectionTopPadding = itemView.findViewById(R.id.sectionTopPadding)
            sectionGridLine = itemView.findViewById(R.id.sectionTopBorder)
        }
    }

    private class SectionFooterViewHolder(itemView: View):
        RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar

        init {
            progressBar = itemView.findViewById(R.id.progressBar)
        }
    }

    //endregion------------------------HELPER CLASSES---------------------------

    //DATA CLASSES

    open class Item(val type: ResourceAssignmentsAdapterItemType)

    class SectionHeaderItem(val title: String,
                            val bold: Boolean): Item(ResourceAssignmentsAdapterItemType.SECTION_HEADER)

    class AssignmentItem(val assignmentId: String,
                         val title: String,
                         val subtitle: String,
                         val detail: String?,
                         val imageUrl: String?): Item(ResourceAssignmentsAdapterItemType.CELL_ASSIGNMENT)

    class SectionFooterItem(val showLoading: Boolean): Item(ResourceAssignmentsAdapterItemType.SECTION_FOOTER)

    // The codes must stay distinct, because fromInt returns the first entry whose code matches.
    enum class ResourceAssignmentsAdapterItemType(val type: Int) {
        SECTION_HEADER(1),
        CELL_ASSIGNMENT(2),
        SECTION_FOOTER(3);
        companion object {
            /**
             * An unmatched value such as 4 makes first throw NoSuchElementException, which would
             * end onCreateViewHolder with an exception.
             */
            fun fromInt(value: Int) = ResourceAssignmentsAdapterItemType.values().first { it.type == value }

        }
    }

}
