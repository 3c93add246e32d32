/*
 * Drives the community tab, the member directory with its skill filter, and the chats through real
 * activities against the in-process backend, then checks both the screen and the stored rows. Each
 * test logs in as the member and moves between screens by clicking views or their text. It waits
 * with host.await or host.awaitScreen, which poll for up to WAIT, because every screen loads
 * asynchronously. screen flattens a window to text for contains checks, and messagesTo reads the
 * conversations and messages tables behind the app. The history test writes through the backend's
 * GraphQL endpoint as another user, then replays the push and the scheduled jobs, in that order.
 */
package prilatia.net.optixapp.features.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.features.connect.chat.ChatActivity;
import prilatia.net.optixapp.features.connect.chat.ConversationsActivity;
import prilatia.net.optixapp.features.connect.directory.DirectoryActivity;
import prilatia.net.optixapp.features.connect.directory.DirectoryPickerActivity;
import prilatia.net.optixapp.notifications.NotificationHandlerService;
import prilatia.net.optixapp.notifications.PushMessagingService;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import standin.host.AndroidHost;

/** Connect: the community tab, the member directory and its filters, the chats. */
public class ConnectTest extends AppTest {

    /**
     * Joins every text AndroidHost finds under the activity's decor view, one per line, so a
     * failed contains check prints the whole screen as its message.
     */
    static String screen(Activity activity) {
        return String.join("\n", AndroidHost.texts(activity.getWindow().getDecorView()));
    }

    /**
     * Selects a bottom-navigation tab by its visible title rather than by its position, so callers
     * still work when the tab order changes. It resolves titleRes once, compares it with each
     * item's title and selects the first match. The feed tests reuse it, which is why it is public
     * and static.
     */
    public static void openTab(AppTest test, AndroidHost host, HomeActivity home, int titleRes) {
        AHBottomNavigation tabs = home.findViewById(R.id.navigation);
        String title = home.getString(titleRes);
        for (int i = 0; i < tabs.getItemsCount(); i++) {
            if (title.equals(tabs.getItem(i).getTitle(home))) {
                tabs.setCurrentItem(i);
                // Gives the switch 500 ms to show the tab's content before the caller reads the
                // screen.
                host.settle(500, WAIT);
                return;
            }
        }
        // Includes the host's description so a failure shows which screen was up instead of the
        // tab.
        throw new AssertionError("no tab " + title + " on " + host.describe());
    }

    /**
     * Collects the stored messages whose text equals text exactly, across every conversation whose
     * user_ids contains userId. That check is a substring test on the string form of user_ids, not
     * a comparison of ids. A test asserts size() == 1 on the result, so a message stored twice
     * fails it just as a missing one does.
     */
    private List<Map<String, Object>> messagesTo(Object userId, String text) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : backend.state().table("conversations")) {
            if (!String.valueOf(c.get("user_ids")).contains(String.valueOf(userId))) continue;
            for (Map<String, Object> m : backend.state().where("messages", "conversation_id", c.get("conversation_id"))) {
                // text.equals(...) rather than m.get(...).equals(...), so a message row without
                // text is skipped instead of throwing.
                if (text.equals(m.get("message"))) found.add(m);
            }
        }
        return found;
    }

    @Test
    public void communityTabShowsWhoIsHereTheMembersAndTeamsAndLeadsToTheDirectory() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        openTab(this, host, home, R.string.main_navigation_item_community_title);
        // The community tab fills in after its requests return, so this waits for a known line
        // before taking one snapshot to check.
        assertTrue(host.describe(), host.await(() -> screen(home).contains("Fairway Coaching Co."), WAIT));
        String tab = screen(home);
        // Dana is at Downtown (the member's location), Bea at Lakeside; Chris is not listed, Alex is the member
        assertTrue(tab, tab.contains("Here now") && tab.contains("Dana Reyes") && tab.contains("Bea Lindqvist"));
        assertFalse(tab, tab.contains("Chris Okafor"));
        // The full directory must agree with the tab: the hidden member stays out, and the
        // logged-in member is not listed either.
        clickText(home.getWindow().getDecorView(), "See all");
        DirectoryActivity directory = host.awaitScreen(DirectoryActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screen(directory).contains("Bea Lindqvist"), WAIT));
        String list = screen(directory);
        assertTrue(list, list.contains("Dana Reyes") && !list.contains("Chris Okafor") && !list.contains("Alex Morgan"));
    }

    @Test
    public void directoryFiltersBySkill() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        // Opens the directory straight through OptixNavUtils, skipping the community tab.
        OptixNavUtils.Connect.openDirectory(home);
        DirectoryActivity directory = host.awaitScreen(DirectoryActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screen(directory).contains("Dana Reyes"), WAIT));

        // Skills: typing suggests the members' skills, a picked one narrows the count and the list
        clickText(directory.getWindow().getDecorView(), "Skills");
        // The filter sheet is a dialog with its own window, so its views must be reached through
        // sheet, not through the activity's decor view.
        View sheet = sheet(directory, "skills_filter_dialog_fragment");
        ((TextView) sheet.findViewById(R.id.input_new_item_edit_text)).setText("jun");
        host.settle(300, WAIT);
        clickText(sheet, "Juniors");
        // The sheet's button label carries the match count, so "Show 1 member" proves the picked
        // skill narrowed the directory to one person before it is applied.
        assertTrue(host.await(() -> String.join(" ", AndroidHost.texts(sheet)).contains("Show 1 member"), WAIT));
        clickText(sheet, "Show 1 member");
        assertTrue(host.await(() -> !screen(directory).contains("Dana Reyes"), WAIT));
        assertTrue(screen(directory), screen(directory).contains("Bea Lindqvist"));
    }

    /**
     * Waits until the fragment manager holds a fragment under tag, then settles 300 ms so its
     * dialog exists, and returns that dialog window's root. The cast and getDialog() assume the
     * tagged fragment is a DialogFragment that is already showing.
     */
    private View sheet(DirectoryActivity directory, String tag) {
        assertTrue(host.await(() -> directory.getSupportFragmentManager().findFragmentByTag(tag) != null, WAIT));
        host.settle(300, WAIT);
        DialogFragment fragment = (DialogFragment) directory.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.getDialog().getWindow().getDecorView();
    }

    @Test
    public void conversationsOpenTheChatWhereASentMessageShowsOnceAsSent() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        // The messages icon on Home opens the conversation list.
        click(home.findViewById(R.id.messagesImageLayout));
        ConversationsActivity conversations = host.awaitScreen(ConversationsActivity.class, WAIT);
        // Waits for a conversation's last-message preview, which shows the list has loaded.
        assertTrue(host.describe(), host.await(() -> screen(conversations).contains("Sure, I'll be there."), WAIT));
        assertTrue(screen(conversations), screen(conversations).contains("Dana Reyes"));

        clickText(conversations.getWindow().getDecorView(), "Bea Lindqvist");
        ChatActivity chat = host.awaitScreen(ChatActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screen(chat).contains("Can you cover my 3pm clinic on Thursday?"), WAIT));
        type(chat, R.id.messageEditText, "See you at 3");
        click(chat.findViewById(R.id.sendButton));
        // User 102 is the recipient, and exactly one stored copy must exist, so a double send
        // fails here.
        assertTrue(host.await(() -> messagesTo(102, "See you at 3").size() == 1, WAIT));
        // the server's copy replaces the local one: shown once, not dimmed as unsent
        host.settle(1500, WAIT);
        // Only the rows currently laid out as RecyclerView children are counted, so the sent
        // message must be on screen.
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (AndroidHost.texts(item).contains("See you at 3")) shown.add(item);
        }
        assertEquals(screen(chat), 1, shown.size());
        // Alpha 1.0, within 0.01, means the row is drawn fully opaque.
        assertEquals(1.0f, shown.get(0).getAlpha(), 0.01f);
    }

    @Test
    public void theChatKeepsItsHistoryWhenNewMessagesArriveAndAfterAReply() throws Exception {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        // Goes straight to the conversation list through OptixNavUtils, not through the messages
        // icon.
        OptixNavUtils.Connect.openChatHistory(home);
        ConversationsActivity conversations = host.awaitScreen(ConversationsActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screen(conversations).contains("Dana Reyes"), WAIT));
        clickText(conversations.getWindow().getDecorView(), "Dana Reyes");
        ChatActivity chat = host.awaitScreen(ChatActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screen(chat).contains("Your locker key is at the desk."), WAIT));

        // Both messages are written on the server outside the app, so the open chat only learns of
        // them through the push below.
        danaSends("Locker 14 is yours from Monday.");
        danaSends("Bring the spare key back by Friday, please.");
        newMessagePush();
        // Waits for the newest message, then checks that the older ones are still shown rather
        // than replaced.
        assertTrue(host.describe(), host.await(() -> screen(chat).contains("Bring the spare key back by Friday, please."), WAIT));
        String history = screen(chat);
        assertTrue(history, history.contains("Your locker key is at the desk.") && history.contains("Locker 14 is yours from Monday."));

        type(chat, R.id.messageEditText, "Thanks, will do.");
        click(chat.findViewById(R.id.sendButton));
        // The reply goes to user 201, the other party of the same conversation.
        assertTrue(host.await(() -> messagesTo(201, "Thanks, will do.").size() == 1, WAIT));
        // Lets the refresh after sending land, so the check covers the chat as it was redrawn.
        host.settle(1500, WAIT);
        history = screen(chat);
        assertTrue(history, history.contains("Your locker key is at the desk.") && history.contains("Locker 14 is yours from Monday.")
                && history.contains("Bring the spare key back by Friday, please.") && history.contains("Thanks, will do."));
    }

    /** Dana sends the member a message from her own phone: the backend's GraphQL, in her session. */
    private void danaSends(String message) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "/graphql").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The token is issued for user 201, so the server records the mutation as that user's, not
        // the logged-in member's.
        c.setRequestProperty("access_token", backend.state().issueToken(201));
        // Organization 24713 and conversation 4002 are the same ids the push in newMessagePush
        // carries, which ties the stored message to the push.
        String mutation = "mutation($m: String!) { messageCreate(organization_id: \"24713\", target: {conversation_id: \"4002\"}, message: $m) { total } }";
        // The text travels as the GraphQL variable m, so quotes or braces in it need no escaping
        // inside the query.
        c.getOutputStream().write(new com.google.gson.Gson().toJson(Map.of("query", mutation, "variables", Map.of("m", message)))
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // getResponseCode sends the request and blocks until the status arrives, so the message is
        // stored before the next line counts it.
        assertEquals(200, c.getResponseCode());
        assertEquals(1, messagesTo(201, message).size());
    }

    /** The push of Dana's message reaches the phone; the app syncs the chats as it does on one. */
    private void newMessagePush() {
        // from_user_id 201 and conversation_id 4002 match the user and conversation that danaSends
        // wrote to.
        Map<String, String> data = Map.of("type", "new-message", "title", "Dana Reyes", "body", "New message",
                "from_user_id", "201", "conversation_id", "4002");
        // Builds the messaging service through Robolectric and calls onMessageReceived directly,
        // as the device would on a push.
        Robolectric.buildService(PushMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("24713@fcm.googleapis.com").setData(data).build());
        // Runs the jobs the push scheduled: the notification handler's first, then
        // ConnectService's, which syncs the chats.
        runScheduledJobs(NotificationHandlerService.class);
        runScheduledJobs(ConnectService.class);
    }

    @Test
    public void aMemberPickedFromTheDirectoryGetsTheNewMessage() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        OptixNavUtils.Connect.openChatHistory(home);
        ConversationsActivity conversations = host.awaitScreen(ConversationsActivity.class, WAIT);
        // The conversation list's floating button opens the directory picker for starting a chat.
        click(conversations.findViewById(R.id.fab));
        DirectoryPickerActivity picker = host.awaitScreen(DirectoryPickerActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screen(picker).contains("Dana Reyes"), WAIT));
        clickText(picker.getWindow().getDecorView(), "Dana Reyes");
        ChatActivity chat = host.awaitScreen(ChatActivity.class, WAIT);
        type(chat, R.id.messageEditText, "Is Bay 2 free at noon?");
        click(chat.findViewById(R.id.sendButton));
        // Exactly one stored copy to user 201, then the same text must also appear in the chat.
        assertTrue(host.await(() -> messagesTo(201, "Is Bay 2 free at noon?").size() == 1, WAIT));
        assertTrue(host.await(() -> screen(chat).contains("Is Bay 2 free at noon?"), WAIT));
    }
}
