/*
 * Lists a user's conversations in a RecyclerView, with an empty-state view, a delayed loading
 * spinner and a filter by name. The injected view model is attached in onResume and detached in
 * onPause. While attached, it calls back showConversations and showLoading through the
 * ChatConversationsLifecycle.View contract. Incoming lists go to the inner adapter, which keeps
 * the full list plus a filtered copy that the rows actually show; filterResultsWithString
 * recomputes that copy. A tapped row is resolved to its adapter position and passed to the hosting
 * Context when that Context implements ConversationClickListener.
 */
package prilatia.net.optixapp.features.connect.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.authUser.BlockedUsers;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.bookings.active.ActiveBookingActivity;
import prilatia.net.optixapp.features.connect.data.Conversation;
import prilatia.net.optixapp.features.connect.data.ConversationSummary;
import prilatia.net.optixapp.fragments.GenericFragment;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.image.ImageLoader;
import prilatia.net.optixapp.utilities.image.InitialAvatarImage;
import prilatia.net.optixapp.widgets.CircleImageView;
import prilatia.net.optixapp.widgets.DividerItemDecoration;

/**
 * A fragment displaying a list of a user's {@link Conversation}s
 */
public class ChatConversationsListFragment extends GenericFragment implements
        ChatConversationsLifecycle.View {

    /**
     * Created in onActivityCreated only when an activity is present, so it stays null before that
     * point.
     */
    private ChatConversationsListAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View emptyView;
    /**
     * Background thread that turns the refresh spinner on after a delay; the reference is kept so
     * showLoading(false) can interrupt it before it fires.
     */
    Thread loadingScreenThread = null;

    /**
     * Filled in onActivityCreated, which runs before onResume first uses it.
     */
    @Inject
    ChatConversationsViewModel viewModel;

    /**
     * Null when the host Context does not implement the interface; taps are then ignored.
     */
    private ConversationClickListener clickListener;

    /**
     * Implemented by the hosting Context to receive the Conversation behind a tapped row.
     */
    public interface ConversationClickListener {
        void onChatConversationClicked(Conversation conversation);
    }

    public static ChatConversationsListFragment instance() {
        return new ChatConversationsListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is allowed; the failed cast just leaves the
        // listener null.
        try {
            clickListener = (ConversationClickListener) context;
        } catch (ClassCastException cce) {
            clickListener = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_chat_conversations, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyView = rootView.findViewById(R.id.emptyLayout);
        swipeRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // The pull gesture is switched off; the layout is used only to show the spinner through
        // setRefreshing.
        swipeRefreshLayout.setEnabled(false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection has to happen before onResume, because onResume hands this fragment to
        // viewModel.
        PrilatiaApplication.appComponent(this).inject(this);

        recyclerView.setHasFixedSize(true);
        // Without an activity the adapter is never built, and setAdapter below receives null.
        if (getActivity() != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new DividerItemDecoration(
                    ContextCompat.getDrawable(getActivity(), R.drawable.list_divider)));

            // Makes the sheet move if the bottomSheet is reached.
            if (getActivity() instanceof ActiveBookingActivity) {
                ((ActiveBookingActivity) getActivity()).getBottomSheetDelegate()
                        .setSheetOffsetForScrollableElement(recyclerView);
            }
            adapter = new ChatConversationsListAdapter(getActivity());
        }
        recyclerView.setAdapter(adapter);
        // Starts the spinner countdown before the view model is attached in onResume.
        showLoading(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onViewAttached(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.onViewDetached();
    }

    @Override
    public void showConversations(List<Conversation> conversations) {
        // An empty list only shows the empty view and leaves the adapter's previous rows in place.
        if (conversations.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            adapter.setConversations(conversations);
        }
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            // A new worker is started only when none exists yet or the last one is flagged as
            // interrupted.
            if (loadingScreenThread == null || loadingScreenThread.isInterrupted()) {
                loadingScreenThread = new Thread() {
                    public void run() {
                        try {
                            if (getActivity() != null) {
                                // The 500 ms wait means a load that finishes sooner can call
                                // showLoading(false), interrupt this sleep and never flash the
                                // spinner.
                                Thread.sleep(500);
                                // View changes are posted to the main thread because this code
                                // runs on the worker thread.
                                getActivity().runOnUiThread(() -> {
                                    try {
                                        swipeRefreshLayout.setRefreshing(true);
                                    } catch (Exception e) {
                                        Log.d("Exception", "loadingscreen1: " + e);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Reached when showLoading(false) interrupts the sleep: the thread
                            // re-flags itself as interrupted and turns the spinner off.
                            Log.d("Exception", "loadingscreen2: " + e);
                            interrupt();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                };

                loadingScreenThread.start();
            }
        } else {
            // The thread is interrupted only while it is still alive, that is, before its delay
            // has ended.
            if (loadingScreenThread != null && loadingScreenThread.isAlive()) {
                loadingScreenThread.interrupt();
            }
            // Clears the spinner in every case, including when the worker has already shown it.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Requires the adapter to exist, i.e. onActivityCreated must have run with an activity.
     */
    public void filterResultsWithString(String queryString) {
        adapter.setQueryString(queryString);
    }

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getChildAdapterPosition returns -1 when the row's position is unknown, for
                // example during a layout change; such taps are dropped.
                int itemPosition = recyclerView.getChildAdapterPosition(view);
                if (itemPosition > -1) {
                    clickListener.onChatConversationClicked(
                            adapter.getItemByPosition(itemPosition));
                }
            }
        }
    };

    /**
     * Keeps conversations as the full list and displayConversations as the filtered view; every
     * position used by the RecyclerView indexes displayConversations.
     */
    private final class ChatConversationsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context context;
        private final LayoutInflater inflater;
        private final List<Conversation> conversations;
        private final List<Conversation> displayConversations;
        /**
         * The last filter text, reapplied by setConversations so the filter survives a refreshed
         * list.
         */
        private String query = "";

        ChatConversationsListAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.conversations = new ArrayList<>();
            this.displayConversations = new ArrayList<>();
        }

        void setQueryString(String query) {
            this.query = query;
            displayConversations.clear();
            // An empty query copies everything. A whitespace-only query such as "  " takes the
            // else branch, but trims to "", which every name contains, so all rows still match.
            if (TextUtils.isEmpty(query) && "".equals(query.trim())) {
                displayConversations.addAll(conversations);
            } else {
                for (Conversation conversation : conversations) {
                    // Case-insensitive substring match on name or surname separately. Query " An "
                    // becomes "an" and matches name "Anna" or surname "Logan". "anna smith"
                    // matches neither part, so a full-name query finds nothing.
                    if (conversation.getName().toLowerCase().contains(query.toLowerCase().trim())
                            || conversation.getSurname().toLowerCase().contains(query.toLowerCase().trim())) {
                        displayConversations.add(conversation);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Replaces the full list, then rebuilds the filtered copy with the current query.
         */
        void setConversations(List<Conversation> conversations) {
            this.conversations.clear();
            this.conversations.addAll(conversations);
            setQueryString(query);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The shared row layout has no date field, so one is added to contentLayout below.
            View chatItemView = inflater.inflate(R.layout.list_item_w_avatar_title_subtitle, parent, false);
            RelativeLayout contentLayout = chatItemView.findViewById(R.id.contentLayout);
            chatItemView.setOnClickListener(itemClickListener);

            TextView dateTitleTextView = new TextView(context);
            // This id lets ChatConversationsViewHolder find the added view with findViewById.
            dateTitleTextView.setId(R.id.dateTextView);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pins the date to the end edge of contentLayout, inset by the activity horizontal
            // margin.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
            dateTitleTextView.setLayoutParams(layoutParams);
            dateTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            dateTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.black_secondary));
            contentLayout.addView(dateTitleTextView);

            return new ChatConversationsViewHolder(chatItemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Conversation conversation = getItemByPosition(position);
            ConversationSummary attachedSummary = conversation.getAttachedSummary();
            // Returns without setting any of the holder's views when the conversation has no
            // summary.
            if (attachedSummary == null) {
                return;
            }
            ChatConversationsViewHolder viewHolder = (ChatConversationsViewHolder) holder;

            // The conversation id is split on "-" and each piece is checked against the blocked
            // list. For "12-34", both "12" and "34" are checked, and one match is enough to hide
            // the name and the last message.
            String[] userIds = conversation.getConversationId().split("-");
            boolean isBlocked = false;
            for (String userId : userIds) {
                if (BlockedUsers.INSTANCE.isBlocked(userId)) {
                    isBlocked = true;
                    break;
                }
            }
            if (isBlocked) {
                viewHolder.titleTextView.setText("Blocked user" );
                viewHolder.subtitleTextView.setText("");
                viewHolder.dateTextView.setText(getCreatedAtFormatted(attachedSummary.getLastMessageTime()));
            } else {
                viewHolder.titleTextView.setText(String.format("%s %s", conversation.getName(), conversation.getSurname()));
                viewHolder.subtitleTextView.setText(attachedSummary.getLastMessage());
                viewHolder.dateTextView.setText(getCreatedAtFormatted(attachedSummary.getLastMessageTime()));
            }

            int typefaceStyle;
            int subtitleColor;
            int dateColor;
            // Unread messages give bold text and primary colours. The else branch resets the style
            // because holders are recycled between rows.
            if (attachedSummary.getUnreadMessageCount() > 0) {
                typefaceStyle = Typeface.BOLD;
                subtitleColor = ContextCompat.getColor(context, R.color.black_primary);
                dateColor = ContextCompat.getColor(context, R.color.colorPrimary);
            } else {
                typefaceStyle = Typeface.NORMAL;
                subtitleColor = ContextCompat.getColor(context, R.color.black_secondary);
                dateColor = ContextCompat.getColor(context, R.color.black_secondary);
            }
            viewHolder.titleTextView.setTypeface(null, typefaceStyle);
            viewHolder.subtitleTextView.setTypeface(null, typefaceStyle);
            viewHolder.dateTextView.setTypeface(null, typefaceStyle);
            viewHolder.subtitleTextView.setTextColor(subtitleColor);
            viewHolder.dateTextView.setTextColor(dateColor);

            // A blocked conversation always gets the initials bitmap, never the remote image.
            if (isBlocked) {
                viewHolder.avatarImageView.setImageBitmap(
                        InitialAvatarImage.getBitmapFromInitial(
                                context,
                                attachedSummary.getUserId(),
                                User.getInitial(conversation.getName(), conversation.getSurname(), null),
                                AppUtil.dpToPixel(40),
                                14
                        )
                );
            } else if (!TextUtils.isEmpty(attachedSummary.getUserImage())
                    && !(attachedSummary.getUserImage().contains("sd_avatar_blue.png"))) {
                // A remote image loads only when the summary's image URL is non-empty and does not
                // point at the default avatar file; sd_avatar_blue is used as the placeholder.
                ImageLoader.Companion.loadImage(
                        viewHolder.avatarImageView,
                        attachedSummary.getUserImage(),
                        R.drawable.sd_avatar_blue,
                        40, 40,
                        true,
                        false
                );
            } else {
                // Fallback initials bitmap, built from name and surname and keyed by the summary's
                // user id.
                viewHolder.avatarImageView.setImageBitmap(
                        InitialAvatarImage.getBitmapFromInitial(
                                context,
                                attachedSummary.getUserId(),
                                User.getInitial(conversation.getName(), conversation.getSurname(), null),
                                AppUtil.dpToPixel(40),
                                14
                        )
                );
            }
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, not the full one.
            return displayConversations.size();
        }

        public Conversation getItemByPosition(int position) {
            return displayConversations.get(position);
        }

        /**
         * Takes minutes since the Unix epoch, in the default time zone. Today's times show as a
         * time of day, a one-day gap shows the timeYesterday string, and anything else shows a
         * weekday, month and day date.
         */
        private String getCreatedAtFormatted(int minutesSinceUnix) {
            TimeZone tz = TimeZone.getDefault();
            boolean isToday = AppUtil.isToday(minutesSinceUnix, tz);
            if (isToday) {
                int dayMinutes = AppUtil.getDayMinutes(minutesSinceUnix, tz);
                return AppUtil.timeString(context, dayMinutes);
            } else {
                // Uses the fragment's context; a daysSince value of 1 selects the "yesterday"
                // label.
                int daysSince = AppUtil.daysSinceToday(getContext(), minutesSinceUnix);
                if (daysSince == 1) {
                    return getString(R.string.timeYesterday);
                }
                return AppUtil.dateStringEEEMMMdd(minutesSinceUnix, tz);
            }
        }
    }

    /**
     * Caches the row's four views so onBindViewHolder does not look them up on every bind.
     */
    private static final class ChatConversationsViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView avatarImageView;
        final TextView titleTextView;
        final TextView subtitleTextView;
        final TextView dateTextView;

        ChatConversationsViewHolder(View itemView) {
            super(itemView);
            this.avatarImageView = itemView.findViewById(R.id.avatarImageView);
            this.titleTextView = itemView.findViewById(R.id.titleTextView);
            this.subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
            // Finds the TextView that onCreateViewHolder added and gave this id.
            this.dateTextView = itemView.findViewById(R.id.dateTextView);
        }
    }
}
