/*
 * Presents hosts and added participants as one list, with an optional add row at the end.
 * Positions are split by the host count: rows below it come from hostParticipants, rows up to the
 * host plus added count come from addedParticipants, and anything after that is the add row.
 * getItem follows the same split and returns null for the add row. getView draws host and added
 * rows the same way; their separate view types keep them in separate recycling pools.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.image.ImageExtensionsKt;

/**
 * The members of a team being edited: the hosts first (view type 0, not editable), then the added
 * members (view type 1), then an "add person" row (view type 2) when showAddRow is set.
 */
public class TeamUserListAdapter extends BaseAdapter {
    private static final int TYPE_HOST = 0;
    private static final int TYPE_ADDED = 1;
    private static final int TYPE_ADD_ROW = 2;

    private final Context context;
    private final LayoutInflater inflater;
    private final List<Participant> addedParticipants;
    private final List<Participant> hostParticipants;
    private final boolean showAddRow;

    public TeamUserListAdapter(Context context, List<Participant> addedParticipants, List<Participant> hostParticipants, boolean showAddRow) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addedParticipants = addedParticipants;
        this.hostParticipants = hostParticipants;
        this.showAddRow = showAddRow;
    }

    @Override
    public int getCount() {
        // For example, two hosts, three added members and the add row give six rows, with position
        // 5 being the add row.
        return hostParticipants.size() + addedParticipants.size() + (showAddRow ? 1 : 0);
    }

    @Override
    public Participant getItem(int position) {
        if (position < hostParticipants.size()) return hostParticipants.get(position);
        int addedPosition = position - hostParticipants.size();
        // In that example, position 5 gives addedPosition 3, which is past the added list, so the
        // result is null.
        return addedPosition < addedParticipants.size() ? addedParticipants.get(addedPosition) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < hostParticipants.size()) return TYPE_HOST;
        if (position < hostParticipants.size() + addedParticipants.size()) return TYPE_ADDED;
        return TYPE_ADD_ROW;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The add row is handled first because getItem returns null for it.
        if (getItemViewType(position) == TYPE_ADD_ROW) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_w_title, parent, false);
            ((TextView) view.findViewById(R.id.titleTextView)).setText(R.string.teams_add_person);
            return view;
        }
        // Host and added rows use the same layout, so a recycled view from either type fits.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_w_avatar_title_subtitle, parent, false);
        Participant participant = getItem(position);
        ((TextView) view.findViewById(R.id.titleTextView)).setText(AppUtil.formatUserName(participant.firstname, participant.lastname));
        String subtitle = participant.email;
        // A team admin's subtitle shows the admin label in place of the email.
        if (participant.teamAdmin) {
            subtitle = context.getString(R.string.teams_admin_label);
        }
        ((TextView) view.findViewById(R.id.subtitleTextView)).setText(subtitle);
        ImageView avatarImageView = view.findViewById(R.id.avatarImageView);
        ImageExtensionsKt.loadAvatar(avatarImageView, participant.imagePath, 40, participant.userId, participant.firstname, participant.lastname, participant.email, true, true);
        return view;
    }
}
