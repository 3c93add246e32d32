/*
 * Adapts a booking's participant list into a sectioned ListView. updateParticipants copies the
 * list, groups people by invitation status in a fixed order, and flattens each non-empty group
 * into a header row followed by participant rows. getView inflates one of two layouts by row type
 * and fills in the name, avatar and remove button. Tapping a participant's button reports that
 * participant through EditBookingEvent, drops them from the adapter's own copy and rebuilds the
 * rows. The read-only flag and the organizer id are read at bind time.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.image.ImageLoader;
import prilatia.net.optixapp.utilities.image.InitialAvatarImage;
import prilatia.net.optixapp.widgets.CircleImageView;

public class BookingInviteesAdapter extends BaseAdapter {

    public static final int SECTION = 0;
    public static final int NORMAL_CELL = 1;

    /**
     * The context is used for string lookup, view inflation and reading the authenticated user.
     */
    private final Context context;
    private final EditBookingEvent editBookingEvent;
    /**
     * The flattened rows actually displayed; positions passed to getView and isEnabled index into
     * this list.
     */
    private ArrayList<CellInfo> cellInfoList = new ArrayList<CellInfo>();
    private ArrayList<Participant> participants;
    private boolean readOnly = false;
    /**
     * With the default MIN_VALUE, no participant is labelled organizer unless one has that id or
     * setOrganizerUserId is called.
     */
    private int organizatorUserId = Integer.MIN_VALUE;

    public BookingInviteesAdapter(Context ctx, EditBookingEvent editBookingEvent, ArrayList<Participant> participants) {
        context = ctx;
        this.editBookingEvent = editBookingEvent;
        updateParticipants(participants);
    }

    public void setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly;
    }
    public void setOrganizerUserId(int id) { this.organizatorUserId = id; }

    public void updateParticipants(ArrayList<Participant> participants) {
        // The adapter keeps its own copy, so later removals do not change the caller's list.
        this.participants = new ArrayList<>(participants);

        ArrayList<Participant> newParticipants = new ArrayList<Participant>();
        ArrayList<Participant> attending = new ArrayList<Participant>();
        ArrayList<Participant> notAttending = new ArrayList<Participant>();
        ArrayList<Participant> maybe = new ArrayList<Participant>();
        ArrayList<Participant> unknown = new ArrayList<Participant>();

        // A null or unrecognised status falls into the unknown group, so every participant appears
        // exactly once.
        for (Participant p : participants) {
            if (p.invitationStatus == Participant.InvitationStatus.NEW)
                newParticipants.add(p);
            else if (p.invitationStatus == Participant.InvitationStatus.ATTENDING)
                attending.add(p);
            else if (p.invitationStatus == Participant.InvitationStatus.NOT_ATTENDING)
                notAttending.add(p);
            else if (p.invitationStatus == Participant.InvitationStatus.MAYBE)
                maybe.add(p);
            else
                unknown.add(p);
        }

        // Sections follow a fixed order: new, attending, not attending, maybe, unknown. Empty
        // groups get no header. Example: 2 attending and 1 maybe give [header "2", A, A, header
        // "1", M], 5 rows.
        cellInfoList = new ArrayList<CellInfo>();

        if (newParticipants.size() > 0) {
            String textForSectionHeader = String.format(context.getString(R.string.adapterEditBookingInvitees_NewInvitees),
                    newParticipants.size());
            // Every row is built with selectable=false, so isEnabled returns false for all
            // positions and list rows do not take clicks; only the extra button reacts.
            cellInfoList.add(new CellInfo(SECTION, textForSectionHeader, false));
            for (Participant p : newParticipants)
                cellInfoList.add(new CellInfo(NORMAL_CELL, p, false));
        }

        if (attending.size() > 0) {
            String textForSectionHeader = String.format(context.getString(R.string.adapterEditBookingInvitees_Attending),
                    attending.size());
            cellInfoList.add(new CellInfo(SECTION, textForSectionHeader, false));
            for (Participant p : attending)
                cellInfoList.add(new CellInfo(NORMAL_CELL, p, false));
        }

        if (notAttending.size() > 0) {
            String textForSectionHeader = String.format(context.getString(R.string.adapterEditBookingInvitees_NotAttending),
                    notAttending.size());
            cellInfoList.add(new CellInfo(SECTION, textForSectionHeader, false));
            for (Participant p : notAttending)
                cellInfoList.add(new CellInfo(NORMAL_CELL, p, false));
        }

        if (maybe.size() > 0) {
            String textForSectionHeader = String.format(context.getString(R.string.adapterEditBookingInvitees_Maybe),
                    maybe.size());
            cellInfoList.add(new CellInfo(SECTION, textForSectionHeader, false));
            for (Participant p : maybe)
                cellInfoList.add(new CellInfo(NORMAL_CELL, p, false));
        }

        if (unknown.size() > 0) {
            String textForSectionHeader = String.format(context.getString(R.string.adapterEditBookingInvitees_Unknown),
                    unknown.size());
            cellInfoList.add(new CellInfo(SECTION, textForSectionHeader, false));
            for (Participant p : unknown)
                cellInfoList.add(new CellInfo(NORMAL_CELL, p, false));
        }


        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cellInfoList.size();
    }

    @Override
    public CellInfo getItem(int i) {
        return cellInfoList.get(i);
    }

    /**
     * Every row returns id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CellViewHolder holder = null;
        CellInfo cellInfo = getItem(position);
        // Rows are recycled only when the old view has the same type, because headers and
        // participant rows use different layouts and holder fields.
        if (convertView != null) {
            holder = (CellViewHolder) convertView.getTag();
            //when the type doesn't match cancel the conversionview so it gets recreated for the new type
            if (holder.type != cellInfo.type)
                convertView = null;
        }

        if (convertView == null) {
            holder = new CellViewHolder();
            holder.type = cellInfo.type;

            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (cellInfo.type == SECTION) {
                convertView = vi.inflate(R.layout.list_section_dense_w_title, null);
                holder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                holder.indentationSpace = convertView.findViewById(R.id.indentationSpace);
            } else if (cellInfo.type == NORMAL_CELL) {
                convertView = vi.inflate(R.layout.list_item_dense_w_avatar_title_button, null);
                holder.circleImageView = (CircleImageView) convertView.findViewById(R.id.avatarImageView);
                holder.extraButton = (Button) convertView.findViewById(R.id.extra_button);
                holder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                holder.indentationSpace = convertView.findViewById(R.id.indentationSpace);
            }
            convertView.setTag(holder);
        }

        if (cellInfo.type == SECTION) {
            holder.titleTextView.setText((String) cellInfo.content);
            if (!readOnly)
                holder.indentationSpace.setVisibility(View.VISIBLE);
        } else if (cellInfo.type == NORMAL_CELL) {
            Participant p = (Participant) cellInfo.content;

            if (!readOnly)
                holder.indentationSpace.setVisibility(View.VISIBLE);

            // The label is appended directly to the displayed name or email.
            String organizerText = "";
            if(organizatorUserId == p.userId)
                organizerText = (String) context.getString(R.string.activityBookingInviteesActivity_organizer_label);

            // When both names are the literal "null" or empty, the email is shown instead, e.g. ""
            // and "null" show the email address.
            if ((p.firstname.compareTo("null") == 0 || p.firstname.compareTo("") == 0) && (p.lastname.compareTo("null") == 0 || p.lastname.compareTo("") == 0))
                holder.titleTextView.setText(p.email+ organizerText);
            else
                holder.titleTextView.setText(AppUtil.formatUserName(p.firstname, p.lastname)+ organizerText);

            User user = APIAuthService.getAuthenticatedUser(context);
            // The remove button is shown in edit mode for everyone except the signed-in user, or
            // for all participants when no user is signed in. INVISIBLE keeps the row layout
            // stable.
            if (!readOnly && (user == null || p.userId != user.userId)) {
                holder.extraButton.setVisibility(View.VISIBLE);
            } else {
                holder.extraButton.setVisibility(View.INVISIBLE);
            }

            // The listener captures this bind's position, which is valid because every change to
            // the rows goes through updateParticipants and notifyDataSetChanged, forcing a rebind.
            holder.extraButton.setOnClickListener(v -> BookingInviteesAdapter.this.extraButtonClicked(position));

            // Any pending load on the recycled view is cancelled first, so an earlier request
            // cannot overwrite the generated initials avatar.
            if (User.isUsingDefaultPhoto(p.imageThumbPath)) {
                ImageLoader.Companion.cancelImage(holder.circleImageView);
                // The avatar is a 40dp bitmap made from the user id and an initial taken from the
                // names or email.
                Bitmap initialAvatar = InitialAvatarImage.getBitmapFromInitial(context, p.userId, User.getInitial(p.firstname, p.lastname, p.email), AppUtil.dpToPixel(40), 14);
                holder.circleImageView.setImageBitmap(initialAvatar);
            } else {
                ImageLoader.Companion.loadImage(
                        holder.circleImageView,
                        p.imageThumbPath,
                        R.drawable.sd_avatar_blue,
                        40,
                        40,
                        true,
                        false);
            }
        }

        return convertView;
    }

    /**
     * Header rows hold a String, so the instanceof check makes taps on them do nothing. The
     * callback runs before removal, and the rebuild renumbers the rows after it.
     */
    private void extraButtonClicked(int position) {
        CellInfo ci = cellInfoList.get(position);
        if (ci.content instanceof Participant) {
            editBookingEvent.ParticpantSelected((Participant) ci.content);
            participants.remove(ci.content);
            updateParticipants(participants);
        }
    }

    @Override
    public boolean isEnabled(int position) {
        CellInfo ci = cellInfoList.get(position);
        return ci.selectable;
    }

    public interface EditBookingEvent {
        void ParticpantSelected(Participant participant);
    }

    /**
     * The stored type is what getView compares to decide whether a recycled view can be reused.
     */
    static class CellViewHolder {
        int type;

        TextView titleTextView;

        CircleImageView circleImageView;
        Button extraButton;
        View indentationSpace;
    }

    /**
     * content is a header String for SECTION rows and a Participant for NORMAL_CELL rows.
     */
    private static class CellInfo {
        public final int type;
        public final Object content;
        public final boolean selectable;

        public CellInfo(int type, Object content, boolean selectable) {
            this.type = type;
            this.content = content;
            this.selectable = selectable;
        }
    }

}
