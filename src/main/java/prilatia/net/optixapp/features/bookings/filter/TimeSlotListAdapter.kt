/*
 * Binds each time slot to a row that shows its name with its hours below, or only the hours when
 * it has no name. Rows whose position is in selectedPositions get a check mark. A tap either
 * toggles that position, in multi-select mode, or replaces the whole selection with it. It then
 * redraws every row and sends the listener the selected slots in list order. Callers can preset
 * the selection with setSelectedPositions and read it back with getSelectedPositions.
 */
package prilatia.net.optixapp.features.bookings.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment

/**
 * Lists time slots by name and hours; a tap selects a slot (or, with [multiSelect], toggles it)
 * and reports the selected slots.
 */
class TimeSlotListAdapter(
    private val context: Context,
    private val timeSlots: List<TimeWithinWeekDaysFragment>,
    private val listener: BookingTimeSlotFilterFragment.TimeSlotClickListener,
    private val multiSelect: Boolean
) : RecyclerView.Adapter<TimeSlotListAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Holds indexes into timeSlots. A single-select tap replaces this list with a new one rather
     * than changing it.
     */
    private var selectedPositions = ArrayList<Int>()

    fun setSelectedPositions(positions: ArrayList<Int>) {
        // Stores the caller's own list, so multi-select toggles change that same list. Nothing is
        // redrawn here; only rows bound afterwards show the new selection.
        selectedPositions = positions
    }

    fun getSelectedPositions(): List<Int> = selectedPositions

    override fun getItemCount(): Int = timeSlots.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.list_item_filter_time_slot, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val slot = timeSlots[position]
        // Hours are cut to hour and minute; e.g. "09:00:00" and "17:30:00" give "09:00 - 17:30".
        val hours = "${shortTime(slot.start_time)} - ${shortTime(slot.end_time)}"
        if (slot.name.isNullOrBlank()) {
            holder.titleTextView.text = hours
            holder.subtitleTextView.visibility = View.GONE
        } else {
            holder.titleTextView.text = slot.name
            holder.subtitleTextView.text = hours
            holder.subtitleTextView.visibility = View.VISIBLE
        }
        // INVISIBLE rather than GONE keeps the space for the check mark, so a row's layout stays
        // the same whether it is checked or not.
        holder.checkImageView.visibility = if (selectedPositions.contains(position)) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            // Uses the holder's current position rather than the bound one, since rows can move.
            // NO_POSITION means the row has no current place in the list, so the tap is ignored.
            val tapped = holder.adapterPosition
            if (tapped == RecyclerView.NO_POSITION) return@setOnClickListener
            if (multiSelect) {
                if (selectedPositions.contains(tapped)) selectedPositions.remove(tapped) else selectedPositions.add(tapped)
            } else {
                selectedPositions = arrayListOf(tapped)
            }
            // Redraws every row, since the previous check mark may be on any of them.
            notifyDataSetChanged()
            // Sorting puts the slots in list order, not tap order; e.g. taps on rows 3 then 1
            // report slot 1, then slot 3.
            listener.onClick(selectedPositions.sorted().map { timeSlots[it] })
        }
    }

    private fun shortTime(time: String): String {
        val parts = time.split(":")
        // Keeps the first two colon-separated parts; a string with no colon is shown unchanged.
        return if (parts.size >= 2) "${parts[0]}:${parts[1]}" else time
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
        val checkImageView: ImageView = itemView.findViewById(R.id.checkImageView)
    }
}
