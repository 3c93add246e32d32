/*
 * Shows a list of recurrence conflicts, one row per item. Each row's title is the item's timestamp
 * formatted as a date, and its subtitle is the item's message. Rows are built from the
 * list_item_dense_w_status_title_subtitle layout, and the divider under a row is hidden only on
 * the final row.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.features.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView

class RecurrenceConflictAdapter(val context: Context,
                                private val recurrenceConflicts : ArrayList<RecurrenceConflictItem>) : RecyclerView.Adapter<RecurrenceConflictAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val timestamp = recurrenceConflicts[position].timestamp
        holder.titleTextView.text = AppUtil.dateStringDDDDMMMMDDYY(context, timestamp)
        holder.subtitleTextView.text = recurrenceConflicts[position].message
        // The divider is reset to visible before the last-row check because recycled holders can
        // still be GONE from an earlier binding as the last row; without the reset, a reused row
        // in the middle would lose its line.
        holder.bottomLine.visibility = View.VISIBLE
        if (position == itemCount - 1) {
            holder.bottomLine.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.list_item_dense_w_status_title_subtitle, parent, false))
    }

    override fun getItemCount(): Int  = recurrenceConflicts.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView       = itemView.findTextView(R.id.titleTextView)
        val subtitleTextView    = itemView.findTextView(R.id.subtitleTextView)
        val bottomLine          = itemView.findViewById<View>(R.id.sectionBottomBorder)
    }
}
