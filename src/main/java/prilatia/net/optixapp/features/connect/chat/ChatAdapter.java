package prilatia.net.optixapp.features.connect.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.connect.data.ChatMessage;
import prilatia.net.optixapp.utilities.AppUtil;

/**
 * Holds a flat list of chat items in which date section headers sit between messages from
 * different days.
 */
final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder>{

    private final Context context;
    private final LayoutInflater inflater;
    private final User me;
    private final List<ChatItem> items;

    ChatAdapter(Context context, User user) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.me = user;
        items = new ArrayList<>();
    }

    /**
     * Set a list of messages to the adapter.
     * <p>This is for loading a list of messages for history.</p>
     */
    void setMessages(List<ChatMessage> chatMessages) {
        // The old count is taken before clearing so the notify call below can tell a grown list
        // from a replaced one.
        final int itemCount = getItemCount();
        // Read before items is cleared, so the first new message is compared against the last old
        // one for the date header.
        ChatMessage previous = findLastChatMessageInItems();
        items.clear();
        for(ChatMessage chatMessage : chatMessages) {
            addChatItem(previous, chatMessage);
            previous = chatMessage;
        }
        if (itemCount > 0 && getItemCount() > itemCount) {
            notifyItemRangeInserted(itemCount, getItemCount() - itemCount);
        }
        else {
            notifyDataSetChanged();
        }
    }

    /**
     * Set a message to the adapter.
     * <p>This is for new/real-time message.</p>
     */
    void addMessage(ChatMessage chatMessage) {
        final ChatMessage previous = findLastChatMessageInItems();
        // Skips a message whose id matches the last one shown, so a repeated live delivery is not
        // added twice; only the last message is checked.
        if (previous != null && previous.getMessageId().equals(chatMessage.getMessageId())) return;
        addChatItem(previous, chatMessage);
        notifyDataSetChanged();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId;
        switch(viewType) {
            case ChatItem.VIEW_TYPE_ME:
                layoutResId = R.layout.include_chat_bubble_right;
                break;
            case ChatItem.VIEW_TYPE_PERSON:
                layoutResId = R.layout.include_chat_bubble_left;
                break;
            case ChatItem.VIEW_TYPE_SECTION:
                layoutResId = R.layout.include_chat_section_item;
                break;
            default:
                throw new IllegalStateException("Unknown view type - " + viewType);
        }
        final View view = inflater.inflate(layoutResId, parent, false);
        return new ChatViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        final ChatItem chatItem = items.get(position);
        if (ChatItem.VIEW_TYPE_SECTION == chatItem.type) {
            // Section items carry a String payload; message items carry a ChatMessage.
            holder.messageTextView.setText((String) items.get(position).payload);
        }
        else {
            final ChatMessage chatMessage = (ChatMessage) chatItem.payload;
            // Dim the message while its status is 0.
            if (chatMessage.getStatus() == 0) {
                holder.itemView.setAlpha(0.5f);
            }
            else {
                holder.itemView.setAlpha(1.0f);
            }
            holder.messageTextView.setText(chatMessage.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ChatViewHolder extends RecyclerView.ViewHolder {
        final TextView messageTextView;

        ChatViewHolder(View itemView) {
            super(itemView);
            messageTextView = itemView.findViewById(R.id.textView);
        }
    }

    /**
     * ChatItem class for adapter's RecyclerView.
     */
    static final class ChatItem {

        /**
         * This type is for my message.
         */
        static final int VIEW_TYPE_ME = 1;

        /**
         * This type is for other person's message.
         */
        static final int VIEW_TYPE_PERSON = 2;

        /**
         * This type is for section divider.
         * <p>Section dividers are drawn based on message's date. It tells the day
         * when the previous and current of messages were sent.</p>
         */
        static final int VIEW_TYPE_SECTION = 3;

        /**
         * This can be either a {@link ChatMessage}, or a String
         */
        final Object payload;

        final int type;

        /**
         * Constructor for any item like a section or header
         */
        ChatItem(Object payload, int type) {
            this.payload = payload;
            this.type = type;
        }

        ChatItem(ChatMessage chatMessage, User me) {
            this.payload = chatMessage;
            // Compares user ids with ==, so the view type depends on how both ids are typed.
            this.type = me.userId == chatMessage.getUserId()? VIEW_TYPE_ME : VIEW_TYPE_PERSON;
        }
    }


    private void addChatItem(ChatMessage previous, ChatMessage current) {
        // -1 for a missing previous message forces a header before the first message.
        final int previousDayIdentifier = previous == null? -1 : getDayIdentifier(timestampOf(previous));
        final int currentTimestamp = timestampOf(current);
        final int currentDayIdentifier = getDayIdentifier(currentTimestamp);
        // Rule: When previous date is different from current date,
        // insert a date section header
        // If items is empty, we need to add the date item.
        // Condition - (server or local) timestamp != 0 means the chatMessage is old.
        // Rule: All preloaded old messages should come with a date header.
        if ((previousDayIdentifier != currentDayIdentifier || items.isEmpty())
                && (current.getServerTimestamp() != 0 || current.getLocalTimestamp() != 0)) {
            final String formattedDate = AppUtil.dateStringEEEMMMdd(context, currentTimestamp);
            items.add(new ChatItem(formattedDate, ChatItem.VIEW_TYPE_SECTION));
        }
        items.add(new ChatItem(current, me));
    }

    // The server timestamp, or the local one for a freshly sent message, which has only that.
    private static int timestampOf(ChatMessage chatMessage) {
        return chatMessage.getServerTimestamp() != 0 ? chatMessage.getServerTimestamp() : chatMessage.getLocalTimestamp();
    }

    // Returns a day identifier from a calendar instance: year plus day of year.
    private int getDayIdentifier(int currentServerTimestamp) {
        final Calendar calendar = AppUtil.getCalendarInstance(context, currentServerTimestamp, 0);
        // Year plus day of year, so different dates can give the same number: day 2 of 2020 and
        // day 1 of 2021 both give 2022.
        return calendar.get(Calendar.YEAR) + calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Walks back past trailing section items to the newest message; null when there is none.
     */
    private ChatMessage findLastChatMessageInItems() {
        if (items.isEmpty()) return null;
        for(int i = items.size() - 1; i >= 0; i--) {
            final Object payload = items.get(i).payload;
            if (payload instanceof ChatMessage) {
                return (ChatMessage) payload;
            }
        }
        return null;
    }
}
