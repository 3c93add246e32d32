/*
 * Shows the bookable time slots for a scheduler screen, keeping only the slots that fall inside
 * the min/max advance booking window. The window limits come through the constructor. setTimeSlot
 * filters each new list and either shows the list or a full-size "no time slot" message. It then
 * passes the kept slots to the adapter and tells the host BookingSchedulerActivity which slot to
 * save and how to set its button layout. setTimeSlot relies on fields assigned in onCreateView, so
 * it can only run after the view exists.
 */
package prilatia.net.optixapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.features.bookings.activity.BookingSchedulerActivity
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.type.TimeUnit
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.widgets.WarningMessageLayout

/**
 * The booking window limits arrive through the constructor, not through arguments. The defaults
 * give the no-argument constructor that a restore needs; the scheduler then replaces that
 * fragment once its availability has loaded again.
 */
class SchedulerTimeSlotFragment(val minAdvanceBooking:Int = 0, val maxAdvanceBooking: Int = 0,
                                private val minAdvanceBookingUnit: TimeUnit = TimeUnit.UNKNOWN__, private val maxAdvanceBookingUnit: TimeUnit = TimeUnit.UNKNOWN__) : GenericFragment() {

    /**
     * These lateinit fields are assigned in onCreateView and read by setTimeSlot, which throws if
     * it is called before the view is created.
     */
    private lateinit var adapter: TimeSlotListAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var titleTextView: TextView

    interface TimeSlotClickListener {
        /**
         * The callback gets the adapter's selected slots; only the first one is ever saved.
         */
        fun onClick(timeSlots: List<ResourceAvailability.Times>?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_time_slot_list, container, false)
        titleTextView = v.findViewById(R.id.titleTextView)
        recyclerView = v.findViewById(R.id.listView)
        val linearLayoutManager = LinearLayoutManager(v.context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        adapter = TimeSlotListAdapter(context!!, object : TimeSlotClickListener {
            override fun onClick(timeSlots: List<ResourceAvailability.Times>?) {
                // The callback casts the host straight to BookingSchedulerActivity. A non-empty
                // selection saves its first slot and passes true to animateButtonLayout, and a
                // null or empty selection passes false.
                if (timeSlots != null && timeSlots.isNotEmpty()) {
                    (activity as BookingSchedulerActivity).saveTimeSlotTime(timeSlots[0])
                    (activity as BookingSchedulerActivity).animateButtonLayout(true, true)
                } else {
                    (activity as BookingSchedulerActivity).animateButtonLayout(false, true)
                }
            }
        }, false)
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        // This step checks the host type first, so under any other host the button layout is left
        // alone; the second argument follows shouldAnimateButton().
        if (activity is BookingSchedulerActivity) {
            if ((activity as BookingSchedulerActivity).shouldAnimateButton()) {
                    (activity as BookingSchedulerActivity).animateButtonLayout(false, true)
                } else {
                    (activity as BookingSchedulerActivity).animateButtonLayout(false, false)
                }
        }
        return v
    }

    fun setTimeSlot(timeSlotList: List<ResourceAvailability.Times>, filteredStartTime: Int, filteredEndTime: Int) {
        // The child fragment with this id must exist and be a FullsizeMessageFragment, or this
        // cast throws.
        val messageFragment = childFragmentManager.findFragmentById(R.id.fullsize_message_fragment) as FullsizeMessageFragment

        var filteredTimeSlotList = ArrayList<ResourceAvailability.Times>()
        // This is the reference point each slot's start is compared with, in the same seconds that
        // the subtraction below uses.
        val pastDateSeconds = AppUtil.getCurrentRoundDownTimeInterval()
        // Keep only slots that fall inside the min/max advance booking window
        for (time in timeSlotList) {
            val timeInSeconds = time.getStartTimeInSeconds()
            val daysDifference = AppUtil.daysBetweenDates(context, pastDateSeconds, timeInSeconds.toInt())

            // A slot matching any clause falls into the empty branch and is dropped. For example,
            // with a minimum of 3600 SECOND, a slot 1800 s out is dropped, and with a maximum of 2
            // DAY, a slot 3 days out is dropped. A bound whose unit is neither SECOND nor DAY,
            // such as the UNKNOWN__ default, matches no clause and so sets no limit. Values
            // exactly equal to a bound are kept.
            if (minAdvanceBookingUnit == TimeUnit.SECOND && timeInSeconds - pastDateSeconds < minAdvanceBooking
                || minAdvanceBookingUnit == TimeUnit.DAY && daysDifference < minAdvanceBooking
                || maxAdvanceBookingUnit == TimeUnit.SECOND && timeInSeconds - pastDateSeconds > maxAdvanceBooking
                || maxAdvanceBookingUnit == TimeUnit.DAY && daysDifference > maxAdvanceBooking) {

            }
            else {
                filteredTimeSlotList.add(time)
            }
        }

        // When nothing is left, only the message shows. The adapter is not given the empty list,
        // so it keeps its previous slots behind the hidden list.
        if (filteredTimeSlotList.isEmpty()) {
            messageFragment.view?.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            titleTextView.visibility = View.GONE
            messageFragment.setType(WarningMessageLayout.MessageType.NO_TIME_SLOT)
        } else {
            messageFragment.view?.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            titleTextView.visibility = View.VISIBLE
            // For example, 3 kept slots read "3 time slots available" and a single slot reads "1
            // time slot available".
            titleTextView.text = if (filteredTimeSlotList.size > 1) filteredTimeSlotList.size.toString() + " time slots available" else "1 time slot available"
            // The filtered start and end times are passed through to the adapter unchanged.
            adapter.setTimeSlots(filteredTimeSlotList, filteredStartTime, filteredEndTime)
        }

        // The button layout is first reset using shouldAnimateButton, then shown again if the
        // adapter still reports a selection.
        if (activity is BookingSchedulerActivity) {
            if ((activity as BookingSchedulerActivity).shouldAnimateButton()) {
                (activity as BookingSchedulerActivity).animateButtonLayout(false, true)
            } else {
                (activity as BookingSchedulerActivity).animateButtonLayout(false, false)
            }

            // The first selected position is used as an index into filteredTimeSlotList, so the
            // adapter's positions must refer to this newly filtered list.
            if (adapter.getSelectedPositions().size > 0) {
                (activity as BookingSchedulerActivity).saveTimeSlotTime(filteredTimeSlotList[adapter.getSelectedPositions().first().toInt()])
                (activity as BookingSchedulerActivity).animateButtonLayout(true, true)
            } else {
                (activity as BookingSchedulerActivity).animateButtonLayout(false, true)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(minAdvanceBooking:Int, maxAdvanceBooking:Int, minAdvanceBookingUnit:TimeUnit, maxAdvanceBookingUnit:TimeUnit) =
            SchedulerTimeSlotFragment(minAdvanceBooking, maxAdvanceBooking, minAdvanceBookingUnit, maxAdvanceBookingUnit)
    }
}
