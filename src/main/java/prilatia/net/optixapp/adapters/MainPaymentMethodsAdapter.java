/*
 * Shows a flat list of MainOptionItem rows: Header items become non-clickable section titles, and
 * every other type shares one avatar row layout. The two view types make the list recycle header
 * and account views separately, so a convertView passed to getView always has the layout its type
 * expects. Account rows show the title, a subtitle that turns red and is wrapped in an unverified
 * message when the item's flag is set, and an avatar from a URL, a drawable resource or a default.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.image.ImageLoader;

/**
 * Rows of the payment methods overview: section headers, and account rows showing the default
 * payment method (in red with a note while a method waits for verification).
 */
public class MainPaymentMethodsAdapter extends BaseAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Context context;
    private final LayoutInflater inflater;
    private final ArrayList<MainOptionItem> items;

    public MainPaymentMethodsAdapter(Context context, ArrayList<MainOptionItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MainOptionItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Personal, AdminTeam and UserTeam all map to the same item type.
        return items.get(position).itemType == MainOptionItem.MainOptionItemType.Header ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers return false, so the list does not treat them as tappable.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MainOptionItem item = items.get(position);
        if (getItemViewType(position) == TYPE_HEADER) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.list_section_w_title, parent, false);
            ((TextView) view.findViewById(R.id.titleTextView)).setText(item.title);
            return view;
        }
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_w_avatar_title_subtitle, parent, false);
        ((TextView) view.findViewById(R.id.titleTextView)).setText(item.title);
        TextView subtitleTextView = view.findViewById(R.id.subtitleTextView);
        // Both branches set the colour, because a recycled view may still carry the red from an
        // earlier unverified row.
        if (item.unverified) {
            subtitleTextView.setText(context.getString(R.string.PaymentMethods_unverified_subtitle, item.subtitle));
            subtitleTextView.setTextColor(ContextCompat.getColor(context, R.color.alert_red));
        } else {
            subtitleTextView.setText(item.subtitle);
            subtitleTextView.setTextColor(ContextCompat.getColor(context, R.color.black_secondary));
        }
        ImageView avatarImageView = view.findViewById(R.id.avatarImageView);
        // A URL takes precedence over imageRes; an imageRes of -1 or 0 falls back to the default
        // avatar.
        if (item.imageUrl != null) {
            ImageLoader.Companion.loadImage(avatarImageView, item.imageUrl, R.drawable.sd_avatar_blue, 40, 40, true, true);
        } else if (item.imageRes > 0) {
            avatarImageView.setImageResource(item.imageRes);
        } else {
            avatarImageView.setImageResource(R.drawable.sd_avatar_blue);
        }
        return view;
    }
}
