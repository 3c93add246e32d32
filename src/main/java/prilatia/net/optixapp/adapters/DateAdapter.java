/*
 * Horizontal date picker for a RecyclerView: each item shows a month abbreviation, day of month
 * and the first letter of the weekday, all formatted in the given time zone. One date is
 * highlighted as selected. Tapping an item changes selectedDate, rebinds all items so the
 * highlight moves, and reports the date through the callback.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import prilatia.net.optixapp.R;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.ViewHolder> {

    /**
     * All three formats use the supplied time zone, so labels and equality checks follow that zone
     * rather than the device's.
     */
    private final DateFormat monthFormat;
    private final DateFormat dayFormat;
    private final Context context;
    private final List<Date> datesArrayList;
    public Date selectedDate;
    private final DateFormat dateFormat;
    /**
     * Must be assigned before any item is tapped, because the click handler calls it without a
     * null check.
     */
    public DateAdapterCallback callback;

    public DateAdapter(Context context, TimeZone timeZone, List<Date> datesArrayList, Date selectedDate) {
        this.datesArrayList = datesArrayList;
        monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        monthFormat.setTimeZone(timeZone);

        dayFormat = new SimpleDateFormat("E", Locale.getDefault());
        dayFormat.setTimeZone(timeZone);

        dateFormat = new SimpleDateFormat("d", Locale.getDefault());
        dateFormat.setTimeZone(timeZone);

        this.context = context;
        this.selectedDate = selectedDate;
    }

    /**
     * Returns the index of the first date matching selectedDate, or -1 when nothing is selected or
     * no date matches, e.g. for scrolling the list to the selection.
     */
    public int getSelectedStartTimeIndex() {
        int index = -1;

        // Check if there is a selected date
        if (selectedDate != null) {
            // loop through all dates
            for (int i = 0; i < datesArrayList.size(); i++) {
                // compare dates
                if (dateEquals(datesArrayList.get(i), selectedDate)) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    @Override
    public DateAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Create a new view
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.date_item, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(view);

        // The holder is also stored as the view's tag, besides RecyclerView's own link.
        view.setTag(viewHolder);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Get the current date
        Date date = datesArrayList.get(position);

        holder.monthTextView.setText(monthFormat.format(date));

        holder.dateTextView.setText(dateFormat.format(date));

        // Only the first character of the short weekday name is shown, e.g. "Mon" becomes "M".
        holder.dayTextView.setText("" + dayFormat.format(date).charAt(0));

        if (dateEquals(date,selectedDate)){
            holder.contentLayout.setBackgroundResource(R.drawable.date_rounded_corner_layout_primary);

            holder.monthTextView.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.dateTextView.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.dayTextView.setTextColor(ContextCompat.getColor(context,R.color.white));

        }else {

            holder.contentLayout.setBackgroundResource(R.drawable.date_rounded_corner_layout_white);

            holder.monthTextView.setTextColor(ContextCompat
                    .getColor(context,R.color.quantum_black_secondary_text));
            holder.dateTextView.setTextColor(ContextCompat
                    .getColor(context,R.color.black));
            holder.dayTextView.setTextColor(ContextCompat
                    .getColor(context,R.color.black));

        }

        // The position is captured at bind time; notifyDataSetChanged rebinds every item, so the
        // position stays current and the old highlight is cleared.
        holder.itemView.setOnClickListener(v -> {

            selectedDate = datesArrayList.get(position);

            notifyDataSetChanged();

            callback.dateSelected(selectedDate);

        });
    }

    @Override
    public int getItemCount() {
        return datesArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView dateTextView;
        public final TextView dayTextView;
        public final TextView monthTextView;

        // Layout for background color
        public final View contentLayout;

        public ViewHolder(View itemView) {

            super(itemView);

            dateTextView = (TextView)itemView.findViewById(R.id.dateTextView);

            dayTextView = (TextView)itemView.findViewById(R.id.dayTextView);

            monthTextView = (TextView)itemView.findViewById(R.id.monthTextView);

            contentLayout = (View)itemView.findViewById(R.id.contentLayout);
        }

    }

    /**
     * Compares only the month abbreviation and day of month in the adapter's time zone, so times
     * of day and years are ignored: 5 Mar 2023 and 5 Mar 2024 count as equal.
     */
    private Boolean dateEquals(Date date1, Date date2){
        return monthFormat.format(date1).equals(monthFormat.format(date2))
                && dateFormat.format(date1).equals(dateFormat.format(date2));
    }

    public interface DateAdapterCallback{

        void dateSelected(Date date);
    }
}
