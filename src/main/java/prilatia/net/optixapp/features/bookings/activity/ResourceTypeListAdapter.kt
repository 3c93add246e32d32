/*
 * Lists resource types by name in a RecyclerView and forwards a tapped row's ResourceType to the
 * supplied ResourceClickListener. Both bind overloads end in the payload version, which sets the
 * title, the divider and the click listener. The divider is hidden only on the final row.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.features.bookings.model.ResourceType

class ResourceTypeListAdapter(context: Context, val resourceTypes : List<ResourceType>,
                              val onClickListener : ResourceClickListener) : RecyclerView.Adapter<ResourceTypeListAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int  = resourceTypes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.resource_type_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Delegates with an empty payload list so all binding lives in one place; the payloads are
        // never inspected.
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        val resourceType = resourceTypes[position]
        holder.titleTextView.text = resourceType.name
        // Hide bottom line for last item
        holder.bottomLine.visibility = View.VISIBLE
        if (position == itemCount - 1)
            holder.bottomLine.visibility = View.GONE
        // The listener is replaced on every bind, so a recycled holder reports the item at its
        // current position rather than a former one.
        holder.itemView.setOnClickListener { onClickListener.onClick(resourceType) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView   : TextView  = itemView.findViewById(R.id.titleTextView)
        val bottomLine      : View      = itemView.findViewById(R.id.sectionBottomBorder)
    }

}
