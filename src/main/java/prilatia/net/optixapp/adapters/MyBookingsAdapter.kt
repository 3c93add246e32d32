/*
 * Shows a list of bookings broken up by section headers in a RecyclerView. Each Item's enum type
 * doubles as the view type, so getItemViewType, onCreateViewHolder and onBindViewHolder agree on
 * which layout, holder and item subclass a position uses. Booking rows show date and times in the
 * adapter's timezone, add a second line in the venue's timezone when the offsets differ, and
 * report taps through the listener. The items list is copied into filteredItems only at
 * construction, so later changes to items are not shown.
 */
package prilatia.net.optixapp.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.TimeZone
import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

class MyBookingsAdapter(val context: Context, val timezone: TimeZone, val items: ArrayList<Item>, val listener: MyBookingsAdapterActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface MyBookingsAdapterActionListener {
        fun onItemClicked(booking: BookingsQuery.Data1)
    }

    private var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * One calendar is reused for every booking bind and reset on each, so it carries nothing from
     * one row to the next.
     */
    private var calendar = AppUtil.getCalendarInstance(timezone)
    /**
     * Every position lookup reads this copy, never items.
     */
    private val filteredItems = ArrayList<Item>()


    init {
        filteredItems.addAll(items)
    }


    override fun getItemViewType(position: Int): Int {
        // Returns 1 for sections and 2 for bookings; onCreateViewHolder maps 1 to the section
        // layout and any other value to the booking layout.
        return filteredItems[position].type.type
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        var holder: RecyclerView.ViewHolder

        when (viewType) {
            MyBookingsAdapterItemType.SECTION.type -> {
                val view = inflater.inflate(R.layout.list_section_dense_w_title, parent, false)
                holder = SectionViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.list_item_dense_w_date_title_subtitle, parent, false)
                holder = BookingViewHolder(view)
            }
        }

        return holder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The casts below rely on SectionItem always carrying SECTION and BookingItem always
        // carrying CELL_BOOKING; a bare Item built with either type would fail its cast.
        when (filteredItems[position].type) {
            MyBookingsAdapterItemType.SECTION -> {
                holder as SectionViewHolder
                val item = filteredItems[position] as SectionItem

                holder.sectionGridLine.setVisibility(View.VISIBLE)

                holder.titleTextView.setText(item.title)

                // Both branches set typeface and colour, so a recycled holder never keeps the
                // style of the section it showed before.
                if (item.bold) {
                    holder.titleTextView.setTypeface(null, Typeface.BOLD)
                    holder.titleTextView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                } else {
                    holder.titleTextView.setTypeface(null, Typeface.NORMAL)
                    holder.titleTextView.setTextColor(ContextCompat.getColor(context, R.color.black_secondary))
                }
            }

            MyBookingsAdapterItemType.CELL_BOOKING -> {
                holder as BookingViewHolder
                val item = filteredItems[position] as BookingItem

                // Timestamps are seconds and are scaled to milliseconds; for example 1,700,000,000
                // becomes 1,700,000,000,000, and 1000L keeps the product in Long.
                calendar.setTimeInMillis(item.booking.start_timestamp * 1000L)
                holder.dateMonthTextView.setText(AppUtil.month3Letters(context, calendar.get(Calendar.MONTH)))
                // Pads single-digit days, so day 5 shows as "05".
                holder.dateDayTextView.setText(String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)))

                // A missing resource or name sets empty text, clearing any name left in a recycled
                // row.
                if (item.booking.resource == null) holder.nameTextView.setText("") else holder.nameTextView.setText(item.booking.resource.resourceFragment.name ?: "")

                val startTimeTimestamp = AppUtil.getDayMinutes(item.booking.start_timestamp, timezone)
                val startTimeString = AppUtil.timeString(context, startTimeTimestamp)

                val endTimeTimestamp = AppUtil.getDayMinutesWithHour0As24(item.booking.end_timestamp, timezone)
                val endTimeString = AppUtil.timeString(context, endTimeTimestamp)

                // A booking with no location passes -1 as the location id.
                val venueLocationTimezone = AppUtil.getVenueLocationTimezone(context, item.booking.location?.location_id?.toInt() ?: -1, false)

                // When the venue's timezone differs, the venue's local times are shown on a second line
                if (venueLocationTimezone.getOffset(item.booking.start_timestamp * 1000L) == timezone.getOffset(item.booking.start_timestamp * 1000L)) {
                    // Offsets are compared at the booking's start instant, so zones with different
                    // names but the same offset at that moment get a single line.
                    holder.timeTextView.setText("$startTimeString - $endTimeString")
                } else {
                    val venueStartTimeTimestamp = AppUtil.getDayMinutes(item.booking.start_timestamp, venueLocationTimezone)
                    val venueStartTimeString = AppUtil.timeString(context, venueStartTimeTimestamp)

                    val venueEndTimeString = AppUtil.timeStringWithTimezone(context, item.booking.end_timestamp, venueLocationTimezone)

                    holder.timeTextView.setText("$startTimeString - $endTimeString\n" + venueStartTimeString + " - " + venueEndTimeString)
                }

                // The icon is set in one branch and cleared in the other, so a recycled row never
                // keeps a repeat icon it should not show.
                if (item.booking.recurrence != null) {

                    holder.timeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.repeat_small, 0, 0, 0)
                    holder.timeTextView.setCompoundDrawablePadding(AppUtil.dpToPixel(4f))

                } else {
                    holder.timeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    holder.timeTextView.setCompoundDrawablePadding(0)
                }

                // On a non-recurring row all compound drawables are null and the ?. skips them.
                for (drawable in holder.timeTextView.compoundDrawables) {
                    drawable?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.black_secondary), PorterDuff.Mode.SRC_IN))
                }

                // The listener is set again on every bind, so a tap reports the booking now bound
                // to this holder and not one from an earlier position.
                holder.itemView.setOnClickListener {
                    listener.onItemClicked(item.booking)
                }
            }
        }
    }


    private class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val sectionGridLine: View = itemView.findViewById(R.id.sectionTopBorder)
    }

    open class Item(val type: MyBookingsAdapterItemType)

    class SectionItem(val title: String, val bold: Boolean) : Item(MyBookingsAdapterItemType.SECTION)

    class BookingItem(val booking: BookingsQuery.Data1) : Item(MyBookingsAdapterItemType.CELL_BOOKING)

    private class BookingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateMonthTextView: TextView = itemView.findViewById(R.id.dateMonthTextView)
        val dateDayTextView: TextView = itemView.findViewById(R.id.dateDayTextView)
        /**
         * The name and time map to the layout's title and subtitle views.
         */
        val nameTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val timeTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
    }

    /**
     * These ints are the view types returned by getItemViewType and must stay distinct.
     */
    enum class MyBookingsAdapterItemType(val type: Int) {
        SECTION(1),
        CELL_BOOKING(2)
    }

}
