/*
 * Lists venues in a RecyclerView. Rows flagged isTitle show a fixed section heading, and every
 * other row shows a venue card with a logo, a name and a location or request subtitle. setVenues
 * fills two lists: originalData keeps the full set, and data holds what is shown. filter rebuilds
 * data from originalData, so filtering with an empty string undoes a search. getItemCount,
 * getItemViewType and binding all read data, so positions always refer to the currently shown
 * rows.
 */
package prilatia.net.optixapp.features.login.adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.features.login.model.VenueListItem;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.image.ImageLoader;
import prilatia.net.optixapp.utilities.image.InitialAvatarImage;

public final class VenueListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * View type for section heading rows. Venue rows use 1, as returned by getItemViewType.
     */
    private final int IS_TITLE = 0;

    private final Context context;
    private final List<VenueListItem> data;
    /**
     * The full, unfiltered list. Only setVenues changes it, and filter uses it as its source.
     */
    private final List<VenueListItem> originalData;
    private final LayoutInflater inflater;
    private final View.OnClickListener onClickListener;

    public VenueListAdapter(Context context, View.OnClickListener onClickListener)
    {
        this.context = context;
        originalData = new ArrayList<>();
        data = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.onClickListener = onClickListener;
    }

    public void setVenues(List<VenueListItem> venues)
    {
        originalData.clear();
        originalData.addAll(venues);

        data.clear();
        data.addAll(venues);
        notifyDataSetChanged();
    }

    /**
     * Returns how many rows match, ignoring case.
     */
    public int filter(String searhText) {

        data.clear();
        // An empty search restores every row, heading rows included, in their original order.
        if(searhText.isEmpty()){
            data.addAll(originalData);
        }  else {
            Iterator it = originalData.iterator();
            while (it.hasNext()) {
                VenueListItem venueListItem = (VenueListItem) it.next();
                // Both strings are lower-cased with the default locale, so "Lon" matches a venue
                // named "LONDON". Heading rows are kept only when their own name matches.
                if (venueListItem.name.toLowerCase().contains(searhText.toLowerCase()))
                    data.add(venueListItem);
            }
        }
        notifyDataSetChanged();
        return  data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if(viewType == IS_TITLE)
        {
            View view = inflater.inflate(R.layout.list_section_w_title, parent, false);
            TitleViewHolder viewHolder = new TitleViewHolder(view);
            return viewHolder;
        }
        else
        {
            View view = inflater.inflate(R.layout.list_item_w_card_icon_title_subtitle, parent, false);

            VenueViewHolder viewHolder = new VenueViewHolder(view);

            // Heading rows get no listener, so tapping them does nothing.
            view.setOnClickListener(onClickListener);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // 0 is IS_TITLE. Heading rows always show the same fixed text, with the top border hidden.
        if(getItemViewType(position) == 0)
        {
            ((TitleViewHolder)holder).titleTextView.setText("REQUESTED ACCESS");
            ((TitleViewHolder)holder).topBorder.setVisibility(View.INVISIBLE);
        }
        else
        {
            VenueViewHolder holder_ = (VenueViewHolder)holder;
            VenueListItem item = data.get(position);
            holder_.titleTextView.setText(item.name);

            if(item.locations != null && item.locations.size() > 0)
            {
                NumberFormat format = NumberFormat.getNumberInstance();
                format.setMinimumFractionDigits(2);
                format.setMaximumFractionDigits(2);

                // -1 marks that no distance has been seen yet. The loop keeps the smallest
                // distance among the venue's locations, so for distances 1.2 and 0.25 it ends at
                // 0.25.
                float distance = -1;
                double distance_;
                for (VenueListItem.VenueListItemLocation location : item.locations) {
                    if (location.distance < distance || distance == -1)
                        distance = location.distance;
                }
                // If every location reported -1, the marker is turned into 0 so that the
                // zero-distance branches below apply.
                if(distance == -1) distance = 0;
                distance_ = (double)distance;

                String distanceString = format.format(distance_);

                // A distance under half a kilometre is shown in whole metres, so 0.25 becomes
                // "(250 m)". A larger one is shown in kilometres with exactly two decimals, so 1.2
                // becomes "(1.20 km)" with the locale's decimal separator. With no positive
                // distance, a venue with several locations shows their count, and one with a
                // single location shows its city and country alone. City and country always come
                // from the first location, not the nearest one.
                if(distance_ < 0.5 && distance > 0)
                    holder_.subtitleTextView.setText(String.format(context.getString(R.string.VenueListAdapter_subtitle_2), item.locations.get(0).city, item.locations.get(0).country, "(" + (int)(distance * 1000) + " m)"));
                else if(distance > 0)
                    holder_.subtitleTextView.setText(String.format(context.getString(R.string.VenueListAdapter_subtitle_2), item.locations.get(0).city, item.locations.get(0).country, "(" + distanceString + " km)"));
                else if(item.locations.size() > 1 )
                    holder_.subtitleTextView.setText(String.format(context.getString(R.string.VenueListAdapter_subtitle_1), item.locations.size() + ""));
                else
                    holder_.subtitleTextView.setText(String.format(context.getString(R.string.VenueListAdapter_subtitle_2), item.locations.get(0).city, item.locations.get(0).country, ""));
            }

            // This runs after the location text, so for a venue with a request timestamp the
            // request date replaces any location subtitle. The timestamp is cast to int before it
            // is formatted.
            if (item.requestedTimestamp > 0) {
                holder_.subtitleTextView.setText("Requested on " + AppUtil.dateStringMMMD_YYYY(context, (int) item.requestedTimestamp));
            }

            // The initials avatar is built on every bind. It is the final image when there is no
            // logo URL, and the placeholder while a logo loads.
            BitmapDrawable placeHolder = new BitmapDrawable(context.getResources(),
                    InitialAvatarImage.getBitmapFromInitial(context, item.venueId, item.getAcronym(), AppUtil.dpToPixel(56), 20));

            if(!AppUtil.isNull(item.logoUrl))
            {
                ImageLoader.Companion.loadImage(holder_.iconImageView, item.logoUrl, placeHolder, 256, 256, true, false);
            }
            else
            {
                holder_.iconImageView.setImageDrawable(placeHolder);
            }

            // The plus icon in the card layout is always hidden in this list.
            holder_.plusImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount()
    {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This reads the filtered list, so the position must be below the current getItemCount().
        VenueListItem item = data.get(position);
        return item.isTitle ? IS_TITLE : 1;
    }

    public VenueListItem getItemFromPosition(int position) {
        // Returns null for a negative position or one equal to the number of shown rows.
        if (position >= 0 && position != data.size()) {
            VenueListItem item = data.get(position);
            return item;
        }
        return null;
    }

    public static final class VenueViewHolder extends RecyclerView.ViewHolder
    {
        public final ImageView iconImageView;
        public final ImageView plusImageView;
        public final TextView titleTextView;
        public final TextView subtitleTextView;

        public VenueViewHolder(View itemView)
        {
            super(itemView);
            iconImageView = itemView.findViewById(R.id.iconImageView);
            plusImageView = itemView.findViewById(R.id.plusImageView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
        }
    }

    public static final class TitleViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView titleTextView;
        public final View topBorder;

        public TitleViewHolder(View itemView)
        {
            super(itemView);
            topBorder = itemView.findViewById(R.id.sectionTopBorder);
            titleTextView = itemView.findViewById(R.id.titleTextView);
        }
    }
}
