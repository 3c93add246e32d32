/*
 * Builds a fixed list of month entries around a given date and shows each as a tappable chip with
 * its short month name and year. The constructor moves the date to the first of its month and
 * stores that as the selection. It then steps a Calendar forward one month per entry, starting
 * pastMonthsDisplayed months earlier. Binding compares each entry with the selection to pick its
 * colours. A tap replaces the selection, redraws the old and new rows, and then calls the
 * listener.
 */
package prilatia.net.optixapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.DateYMD
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A horizontal strip of months, pastMonthsDisplayed before the month of selectedDate to
 * futureMonthsDisplayed after it. Tapping a month selects it (its first day) and tells the
 * listener.
 */
class DateMonthYearAdapter(
    private val context: Context,
    private val timeZone: TimeZone,
    pastMonthsDisplayed: Int,
    futureMonthsDisplayed: Int,
    selectedDate: Date,
    private val actionListener: DateMonthYearAdapterActionListener
) : RecyclerView.Adapter<DateMonthYearAdapter.ViewHolder>() {

    interface DateMonthYearAdapterActionListener {
        fun onItemClicked(date: DateYMD)
    }

    private val months: List<DateYMD>
    private var selected: DateYMD
    /**
     * Formats in the adapter's time zone rather than the device's, so the label matches the
     * calendar fields the entries were built from.
     */
    private val monthFormat = SimpleDateFormat("MMM", Locale.getDefault()).apply { timeZone = this@DateMonthYearAdapter.timeZone }

    init {
        val calendar = Calendar.getInstance(timeZone)
        calendar.time = selectedDate
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        selected = DateYMD(timeZone, calendar.time)
        calendar.add(Calendar.MONTH, -pastMonthsDisplayed)
        // The range is inclusive, so it yields past + future + 1 entries; for example, 2 past and
        // 3 future months give six entries, with the selected month at index 2.
        months = (0..pastMonthsDisplayed + futureMonthsDisplayed).map {
            val month = DateYMD(timeZone, calendar.time)
            calendar.add(Calendar.MONTH, 1)
            month
        }
    }

    /**
     * Returns -1 when the selected month is not in the list, which the click handler checks before
     * notifying.
     */
    fun positionForSelectedDate(): Int = months.indexOfFirst { it.isEqual(selected) }

    fun getSelectedYMD(): DateYMD = selected

    override fun getItemCount(): Int = months.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.date_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val month = months[position]
        val calendar = Calendar.getInstance(timeZone)
        calendar.clear()
        // Calendar months are zero-based while DateYMD.month is used here as one-based, hence the
        // minus one; clear() first drops the current time fields that getInstance filled in.
        calendar.set(month.year, month.month - 1, month.day)
        holder.monthTextView.text = monthFormat.format(calendar.time)
        holder.dateTextView.text = month.year.toString()
        holder.dayTextView.text = ""
        val isSelected = month.isEqual(selected)
        holder.contentLayout.setBackgroundResource(if (isSelected) R.drawable.date_rounded_corner_layout_primary else R.drawable.date_rounded_corner_layout_white)
        val textColor = ContextCompat.getColor(context, if (isSelected) R.color.white else R.color.black_primary)
        holder.monthTextView.setTextColor(textColor)
        holder.dateTextView.setTextColor(textColor)
        holder.itemView.setOnClickListener {
            // The old position must be looked up before selected is replaced, or the search would
            // find the newly tapped month instead.
            val previous = positionForSelectedDate()
            selected = month
            if (previous >= 0) notifyItemChanged(previous)
            notifyItemChanged(holder.adapterPosition)
            actionListener.onItemClicked(month)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val monthTextView: TextView = itemView.findViewById(R.id.monthTextView)
        val dateTextView: TextView = itemView.findViewById(R.id.dateTextView)
        val dayTextView: TextView = itemView.findViewById(R.id.dayTextView)
        val contentLayout: View = itemView.findViewById(R.id.contentLayout)
    }
}
