/*
 * Backs the suggestion list in SearchInviteesActivity. showContactList rebuilds the rows from the
 * given items, leaving out any whose email address is in addedSuggestions, and then asks the
 * activity to reload. getView uses typeOf to map each item to one of three row layouts, reuses a
 * recycled row only when its stored layout kind matches, and fills in the title, subtitle and
 * avatar. isEnabled makes separator, header and no-result rows unclickable, and
 * getFirstContactItem picks the first real contact row. The activity is held weakly and is used
 * for inflating rows, building avatar bitmaps and the reload callback.
 */
package prilatia.net.optixapp.features.bookings.activity.comfirmation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts.ContactItem;
import prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts.ContactItemType;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.image.ImageLoader;
import prilatia.net.optixapp.utilities.image.InitialAvatarImage;
import prilatia.net.optixapp.widgets.CircleImageView;

/**
 * Adapter class use in SearchInviteesActivity to show suggestions
 * such as emails, current contacts etc.
 */
class ContactSuggestionListAdapter extends BaseAdapter {

    /**
     * Row layout kinds returned by typeOf and stored in ViewHolder.type. getView compares them to
     * each other to decide whether a recycled row can be reused.
     */
    public static final int SEPARATOR_TYPE = 1;
    public static final int SINGLE_LINE = 2;
    public static final int OTHER_TYPE = 3;

    /**
     * Rows currently shown, in display order. showContactList clears and refills this list on each
     * call.
     */
    private final List<ContactItem> suggestions;
    /**
     * Held weakly so the adapter does not keep the activity alive. getView and showContactList
     * dereference it to inflate rows, draw initials avatars and call reloadData.
     */
    private final WeakReference<Activity> activityWeakReference;

    /**
     * Email addresses of contacts already picked. showContactList leaves out any incoming item
     * whose email is in this set.
     */
    private final HashSet<String> addedSuggestions;

    public ContactSuggestionListAdapter(final Activity context) {

        activityWeakReference = new WeakReference<>(context);
        suggestions = new ArrayList<>();
        addedSuggestions = new HashSet<>();

    }

    /**
     * Maps each item type to one of three row layouts: separators and headers use a title-only
     * row, PRILATIA and SUGGESTION contacts use avatar plus name, and all other types use avatar,
     * name and subtitle.
     */
    private int typeOf(final ContactItem item) {

        // Every type not named in the first two branches, including EMAIL and PHONE_CONTACTS,
        // falls to OTHER_TYPE. getView depends on this because those rows write a subtitle, and
        // only the OTHER_TYPE layout has one.
        if(item.type == ContactItemType.NO_RESULT || item.type == ContactItemType.EMAIL_SEPARATOR ||
                item.type == ContactItemType.PHONE_SEPARATOR || item.type == ContactItemType.SUGGESTION_HEADER) {

            return SEPARATOR_TYPE;
        } else if(item.type == ContactItemType.PRILATIA_CONTACTS || item.type == ContactItemType.SUGGESTION_CONTACTS) {

            return SINGLE_LINE;
        } else {
            return OTHER_TYPE;
        }
    }

    /**
     * Keys the set by email address, so two items that share an address are hidden together on the
     * next showContactList.
     */
    public void addSelectedSuggestion(final ContactItem item) {

        if(addedSuggestions != null) {

            if(!addedSuggestions.contains(item)) {

                this.addedSuggestions.add(item.getEmailAddress());
            }
        }
    }

    /**
     * Drops the item's email from the set, so the next showContactList can show that contact
     * again.
     */
    public void removeSelectedSuggestion(final ContactItem item) {

        if(addedSuggestions != null) {

            if(!addedSuggestions.contains(item)) {

                this.addedSuggestions.remove(item.getEmailAddress());
            }
        }
    }

    /**
     * Scans in display order and skips separators, the header and no-result rows. Returns the
     * first of the four contact kinds, or null when the list is empty or holds no contact rows.
     */
    public ContactItem getFirstContactItem() {

        ContactItem contactItem = null;

        for (final ContactItem item : suggestions) {

            if(item.type == ContactItemType.PRILATIA_CONTACTS ||
                    item.type == ContactItemType.SUGGESTION_CONTACTS ||
                    item.type == ContactItemType.PHONE_CONTACTS || item.type == ContactItemType.EMAIL) {

                contactItem = item;
                break;
            }
        }

        return contactItem;
    }

    /**
     * Caches a row's child views. type records which layout was inflated, and views that the
     * layout lacks stay null.
     */
    static class ViewHolder {

        TextView name;
        TextView emailAddress;
        CircleImageView imageView;
        int type;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift whenever showContactList rebuilds the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // rows use different layouts depending on the item type
        View view = convertView;
        ViewHolder holder = null;

        ContactItem item = suggestions.get(position);

        //initialize multiple layouts
        final LayoutInflater inflater = activityWeakReference.get().getLayoutInflater();

        if (view != null) {
            holder = (ViewHolder) view.getTag();
            // A recycled row may use a different layout. For example, a reused separator row has
            // no subtitle or avatar view, which an EMAIL item needs. Nulling it forces a fresh
            // inflate of the matching layout below.
            if (holder.type != typeOf(item)) view = null;
        }

        if(view == null) {

            // Each branch inflates one layout and finds only the views that layout contains. It
            // stores the kind in the holder so the check above works on the next reuse.
            if(typeOf(item) == SEPARATOR_TYPE) {

                view = inflater.inflate(R.layout.list_section_dense_w_title, null);
                holder = new ViewHolder();
                holder.name = view.findViewById(R.id.titleTextView);
                holder.type = typeOf(item);
                view.setTag(holder);

            } else if(typeOf(item) == SINGLE_LINE) {

                view = inflater.inflate(R.layout.list_item_w_avatar_title, null);
                holder = new ViewHolder();
                holder.name = view.findViewById(R.id.titleTextView);
                holder.imageView = view.findViewById(R.id.avatarImageView);
                holder.type = typeOf(item);
                view.setTag(holder);
            }
            else {

                view = inflater.inflate(R.layout.list_item_w_avatar_title_subtitle, null);
                holder = new ViewHolder();
                holder.name = view.findViewById(R.id.titleTextView);
                holder.emailAddress = view.findViewById(R.id.subtitleTextView);
                holder.imageView = view.findViewById(R.id.avatarImageView);
                holder.type = typeOf(item);
                view.setTag(holder);
            }
        }

        // Use the views inside ViewHolder instance to add data in the rows
        if(item.type == ContactItemType.PHONE_CONTACTS || item.type == ContactItemType.EMAIL) {

            // These types map to OTHER_TYPE, so the holder has all three views. Visibility is set
            // explicitly because the row may be recycled.
            holder.name.setVisibility(View.VISIBLE);
            holder.emailAddress.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.VISIBLE);

            holder.name.setText(item.getName());
            holder.emailAddress.setText(item.getEmailAddress());

            // With the default photo, any pending load into this reused image view is cancelled
            // first so it cannot overwrite the generated 40dp initials bitmap. Otherwise imagePath
            // is loaded with sd_avatar_blue as the placeholder.
            if(User.isUsingDefaultPhoto(item.imagePath)) {

                ImageLoader.Companion.cancelImage(holder.imageView);
                holder.imageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(activityWeakReference.get(),
                        item.userId,
                        User.getInitial(item.getFirstname(), item.getLastname(), item.getEmailAddress()),
                        AppUtil.dpToPixel(40.0F), 14));
            } else {

                ImageLoader.Companion.loadImage(holder.imageView, item.imagePath, R.drawable.sd_avatar_blue,
                        40, 40, true, false);
            }

        } else if(item.type == ContactItemType.PRILATIA_CONTACTS || item.type == ContactItemType.SUGGESTION_CONTACTS) {

            // SINGLE_LINE rows have no subtitle view, so only the name and avatar are set, using
            // the same avatar logic as above.
            holder.name.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.VISIBLE);

            holder.name.setText(item.getName());

            if(User.isUsingDefaultPhoto(item.imagePath)) {

                ImageLoader.Companion.cancelImage(holder.imageView);
                holder.imageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(activityWeakReference.get(),
                        item.userId,
                        User.getInitial(item.getFirstname(), item.getLastname(), item.getEmailAddress()),
                        AppUtil.dpToPixel(40.0F), 14));
            } else {

                ImageLoader.Companion.loadImage(holder.imageView, item.imagePath, R.drawable.sd_avatar_blue,
                        40, 40,
                        true, false);
            }

        } else {

            // Title-only rows show a fixed string resource chosen by item type. No avatar or
            // subtitle exists in this layout.
            if(item.type == ContactItemType.NO_RESULT) {

                holder.name.setText(R.string.SearchInvitee_No_Result);
        }
            else if(item.type == ContactItemType.PHONE_SEPARATOR) {

                holder.name.setText(R.string.SearchInvitee_device_contacts);
            }
            else if(item.type == ContactItemType.EMAIL_SEPARATOR) {

                holder.name.setText(R.string.SearchInvitee_add_email);
            }
            else if(item.type == ContactItemType.SUGGESTION_HEADER) {

                holder.name.setText(R.string.SearchInvitee_suggestion_header);
            }
        }

        return view;
    }

    @Override
    public boolean isEnabled(int position) {

        final ContactItem item = (ContactItem) getItem(position);
        final ContactItemType type = item.type;

        // Separators, the suggestion header and the no-result row return false so the list does
        // not treat them as selectable. Every other type, such as EMAIL or PRILATIA_CONTACTS, is
        // enabled.
        if(type == ContactItemType.EMAIL_SEPARATOR) {

            return false;
        }

        if(type == ContactItemType.PHONE_SEPARATOR) {

            return false;
        }

        if(type == ContactItemType.NO_RESULT) {

            return false;
        }

        if(type == ContactItemType.SUGGESTION_HEADER) {

            return false;
        }

        return true;
    }

    public void showContactList(final List<ContactItem> contactItems) {

        suggestions.clear();
            for(int i = 0; i < contactItems.size(); i++) {

                final ContactItem item = contactItems.get(i);

                // Keeps the input order. For example, for three items where the second's email was
                // already selected, the rows become the first and third.
                if (!addedSuggestions.contains(item.getEmailAddress())) {

                    suggestions.add(item);
                }
            }

        //means only separator is returned
        if(suggestions.size() == 1 && suggestions.get(0).type == ContactItemType.SUGGESTION_HEADER) {

            // If filtering left only the suggestion header, for example because every suggested
            // contact was already picked, the list is emptied so a lone header is not shown.
            suggestions.clear();
        }

        ((SearchInviteesActivity)activityWeakReference.get()).reloadData();
    }
}
