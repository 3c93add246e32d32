/*
 * Shows city rows, each with a title and a subtitle, in a RecyclerView. The caller passes a list
 * to setCities, which replaces the adapter's own copy and redraws every row. Binding then reads
 * rows by position from that copy. One click listener, given at construction, is attached to every
 * row view, so that listener has to work out which row was tapped itself, for example by looking
 * the position up through getCity.
 */
package prilatia.net.optixapp.features.login.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.R;

public final class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {

    private final List<CityItem> data = new ArrayList<>();
    private final LayoutInflater inflater;
    private final View.OnClickListener onClickListener;

    public CityListAdapter(Context context, View.OnClickListener onClickListener) {
        inflater = LayoutInflater.from(context);
        this.onClickListener = onClickListener;
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not appear until setCities is called again. An empty list clears the view.
     */
    public void setCities(List<CityItem> cityItems) {
        data.clear();
        data.addAll(cityItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_w_title_subtitle, parent, false);
        CityViewHolder viewHolder = new CityViewHolder(view);
        // This is set once for each created view. Row views are recycled across positions, so the
        // same listener stays attached to whichever city the view shows later.
        view.setOnClickListener(onClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        CityItem item = data.get(position);
        holder.titleTextView.setText(item.title);
        holder.subtitleTextView.setText(item.subTitle);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Like List.get, this throws IndexOutOfBoundsException for a position outside 0 to
     * getItemCount() minus one.
     */
    public CityItem getCity(int position) {
        return data.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the default view type, so all rows share the one layout inflated in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    public static final class CityViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleTextView;
        public final TextView subtitleTextView;

        CityViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
        }
    }

    public static final class CityItem {
        public final String title;
        public final String subTitle;

        public CityItem(String title, String subTitle) {
            this.title = title;
            this.subTitle = subTitle;
        }
    }
}
