/*
 * Shows bookable time slots as rows and tracks which ones are selected. setTimeSlots replaces the
 * list and preselects the slot matching a filtered range. A tap changes selectedPositions and
 * reports the selected slots to the listener. selectedPositions holds indexes into timeSlots, so
 * it is cleared whenever the list is replaced, and each change redraws every row.
 */
package prilatia.net.optixapp.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Rows of bookable time slots ("9:00 AM - 10:00 AM"). A tap selects the slot (or toggles it when
 * several may be selected) and reports the selected slots, in list order, to the listener.
 */
class TimeSlotListAdapter(
    private val context: Context,
    private val listener: SchedulerTimeSlotFragment.TimeSlotClickListener,
    private val multipleSelection: Boolean
) : RecyclerView.Adapter<TimeSlotListAdapter.TimeSlotViewHolder>() {

    private var timeSlots: List<ResourceAvailability.Times> = listOf()
    /**
     * A sorted set holds no duplicates and iterates in ascending order, which is what lets the
     * listener receive slots in list order.
     */
    private val selectedPositions = sortedSetOf<Int>()

    class TimeSlotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeTextView: TextView = itemView.findViewById(R.id.timeTextView)
        val checkImageView: ImageView = itemView.findViewById(R.id.checkImageView)
    }

    /**
     * Replaces the slots. The slot running exactly from filteredStartTime to filteredEndTime
     * (timestamps in seconds) starts selected.
     */
    fun setTimeSlots(timeSlots: List<ResourceAvailability.Times>, filteredStartTime: Int, filteredEndTime: Int) {
        // The list is copied so that later changes to the caller's list cannot shift the indexes
        // kept in selectedPositions.
        this.timeSlots = ArrayList(timeSlots)
        selectedPositions.clear()
        for ((index, slot) in this.timeSlots.withIndex()) {
            // Both sides are compared as Long. For example, a slot running 32400 to 36000 matches
            // only the filter 32400, 36000; a slot that merely overlaps the filter does not.
            if (slot.startTimeInSeconds.toLong() == filteredStartTime.toLong()
                && slot.endTimeInSeconds.toLong() == filteredEndTime.toLong()) {
                selectedPositions.add(index)
                // With single selection, only the first exact match is preselected. With multiple
                // selection, every exact match is.
                if (!multipleSelection) {
                    break
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own set, so callers see later taps reflected in it.
     */
    fun getSelectedPositions(): Collection<Int> = selectedPositions

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_time_slot, parent, false)
        return TimeSlotViewHolder(view)
    }

    override fun getItemCount(): Int = timeSlots.size

    override fun onBindViewHolder(holder: TimeSlotViewHolder, position: Int) {
        val slot = timeSlots[position]
        // Each end is converted from seconds to minutes of the day through AppUtil, and then to a
        // formatted time string.
        val start = AppUtil.timeString(context, AppUtil.getDayMinutes(context, slot.startTimeInSeconds.toInt()).toInt())
        val end = AppUtil.timeString(context, AppUtil.getDayMinutes(context, slot.endTimeInSeconds.toInt()).toInt())
        holder.timeTextView.text = context.getString(R.string.time_slot_range, start, end)
        holder.checkImageView.visibility = if (selectedPositions.contains(position)) View.VISIBLE else View.INVISIBLE

        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than the bound position, because rows can
            // move after binding. NO_POSITION means the row has no current position, and the tap
            // is ignored.
            val clicked = holder.adapterPosition
            if (clicked == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            // Multiple selection toggles the tapped slot: remove returns false when it was not
            // selected, and then it is added. Single selection replaces the set, so tapping the
            // already selected slot keeps it selected.
            if (multipleSelection) {
                if (!selectedPositions.remove(clicked)) {
                    selectedPositions.add(clicked)
                }
            } else {
                selectedPositions.clear()
                selectedPositions.add(clicked)
            }
            notifyDataSetChanged()
            // Positions are mapped to slots in ascending order. With multiple selection,
            // deselecting the last slot reports an empty list.
            listener.onClick(selectedPositions.map { timeSlots[it] })
        }
    }
}
