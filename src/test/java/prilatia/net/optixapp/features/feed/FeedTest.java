/*
 * Tests the feed tab, a post's detail, its likers, writing a post with an audience or a photo,
 * deleting it, and commenting, against the in-process backend whose feed_posts table the tests
 * read and change directly. feedTab logs in, switches to the feed tab through ConnectTest.openTab
 * and waits for a known post, and four of the tests start from it. Assertions pair what the screen
 * shows with the stored row that post and comments return. optionsMenu builds the detail's menu by
 * hand so its items can be checked. Post 601 is the fixture post that the member has liked and
 * commented on.
 */
package prilatia.net.optixapp.features.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.NotificationHandlerActivity;
import prilatia.net.optixapp.features.feed.service.FeedDetailSetUpService;
import prilatia.net.optixapp.features.feed.ui.CreatePostActivity;
import prilatia.net.optixapp.features.feed.ui.FeedDetailActivity;
import prilatia.net.optixapp.features.feed.ui.FeedLikeActivity;
import prilatia.net.optixapp.features.feed.ui.FeedLocationSelectionActivity;
import standin.host.AndroidHost;

/** The feed: the tab, a post, its likes and comments, writing (with a photo) and deleting a post. */
public class FeedTest extends AppTest {

    /**
     * The text of fixture post 601, used both as the marker that the feed has loaded and as the
     * text clicked to open the post.
     */
    private static final String LAKESIDE_POST = "Lakeside opens an hour earlier on Saturdays from next week!";

    private static String screen(Activity activity) {
        return String.join("\n", AndroidHost.texts(activity.getWindow().getDecorView()));
    }

    /**
     * Returns only once the fixture post is listed, so callers can read or click the feed at once.
     */
    private HomeActivity feedTab() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        prilatia.net.optixapp.features.connect.ConnectTest.openTab(this, host, home, R.string.main_navigation_item_feed_title);
        assertTrue(host.describe(), host.await(() -> screen(home).contains(LAKESIDE_POST), WAIT));
        return home;
    }

    /**
     * The stored row of a post; the deletion test expects null once the post is gone.
     */
    private Map<String, Object> post(Object id) {
        return backend.state().find("feed_posts", "post_id", id);
    }

    @Test
    public void aPostOpensFromTheFeedIsUnlikedShowsItsLikersAndTheFeedFollows() {
        HomeActivity home = feedTab();
        assertTrue(screen(home), screen(home).contains("Short-game clinic Friday 6pm in Bay 1, all welcome."));
        // The card's counts as fixed by the fixture; the first test expects them to drop to one
        // like after the unlike.
        assertTrue(screen(home), screen(home).contains("2 likes · 1 comments"));
        clickText(home.getWindow().getDecorView(), LAKESIDE_POST);
        FeedDetailActivity detail = host.awaitScreen(FeedDetailActivity.class, WAIT);
        // the member liked Dana's post; it is not theirs, so it can't be deleted
        assertNull(optionsMenu(detail).findItem(R.id.action_delete_post));
        // The button is found by its label, which reads unlike while the member likes the post.
        clickText(detail.getWindow().getDecorView(), detail.getString(R.string.feed_unlike));
        // like_user_ids goes from two users to one, so the unlike reached the backend, and the
        // label flips to like.
        assertTrue(host.await(() -> ((List<?>) post(601).get("like_user_ids")).size() == 1, WAIT));
        assertTrue(screen(detail), screen(detail).contains(detail.getString(R.string.feed_like)));

        // Tapping the like count opens the likers list, which must now leave out the member.
        click(detail.findViewById(R.id.likeCountTextView));
        FeedLikeActivity likers = host.awaitScreen(FeedLikeActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screen(likers).contains("Bea Lindqvist"), WAIT));
        assertFalse(screen(likers), screen(likers).contains("Alex Morgan"));
        // Two backs: one closes the likers list, one closes the detail.
        host.back();
        host.back();
        host.settle(500, WAIT);
        assertEquals(home, host.current());
        // The feed card reflects the unlike without a manual refresh.
        assertTrue(host.await(() -> screen(home).contains("1 likes · 1 comments"), WAIT));
    }

    @Test
    public void memberPostsToTheWholeCommunityThenDeletesTheirPost() {
        HomeActivity home = feedTab();
        click(home.findViewById(R.id.fab));
        CreatePostActivity create = host.awaitScreen(CreatePostActivity.class, WAIT);
        // Posting with an empty message shows a toast and sends nothing.
        shadowOf(create).clickMenuItem(R.id.menu_item_feed_post);
        assertEquals("Your post is empty.", ShadowToast.getTextOfLatestToast());

        type(create, R.id.messageEditText, "Range balls restocked.");
        // The audience defaults to the member's own location until it is changed.
        assertTrue(host.await(() -> screen(create).contains("Post to: Summit Downtown"), WAIT));
        click(create.findViewById(R.id.locationSwitcher));
        FeedLocationSelectionActivity locations = host.awaitScreen(FeedLocationSelectionActivity.class, WAIT);
        assertTrue(host.await(() -> screen(locations).contains("Summit Lakeside"), WAIT));
        clickText(locations.getWindow().getDecorView(), "Whole community");
        // The choice takes effect only on the menu's confirm, and 500 ms lets the create screen
        // show the new audience.
        shadowOf(locations).clickMenuItem(R.id.confirm);
        host.settle(500, WAIT);
        assertTrue(host.describe(), host.await(() -> screen(create).contains("Post to: Whole community"), WAIT));

        shadowOf(create).clickMenuItem(R.id.menu_item_feed_post);
        assertTrue(host.await(() -> host.current() == home, WAIT));
        assertEquals("Your post was shared with Whole community.", ShadowToast.getTextOfLatestToast());
        Map<String, Object> made = backend.state().table("feed_posts").stream()
                .filter(p -> "Range balls restocked.".equals(p.get("message"))).findFirst().orElseThrow();
        // Whole community is stored as the list of both location ids, 1 and 2.
        assertEquals("[1, 2]", String.valueOf(made.get("location_ids")));
        assertTrue(host.await(() -> screen(home).contains("Range balls restocked."), WAIT));

        clickText(home.getWindow().getDecorView(), "Range balls restocked.");
        FeedDetailActivity detail = host.awaitScreen(FeedDetailActivity.class, WAIT);
        // The member's own post has the delete item, unlike the fixture post in the first test.
        shadowOf(detail).clickMenuItem(R.id.action_delete_post);
        assertTrue(host.await(() -> host.current() == home, WAIT));
        // post returns null once the backend has removed the row.
        assertNull(post(made.get("post_id")));
        assertTrue(host.await(() -> !screen(home).contains("Range balls restocked."), WAIT));
    }

    @Test
    public void aPhotoIsAttachedToAPostWithoutAskingForTheLocation() throws Exception {
        HomeActivity home = feedTab();
        click(home.findViewById(R.id.fab));
        CreatePostActivity create = host.awaitScreen(CreatePostActivity.class, WAIT);
        type(create, R.id.messageEditText, "New grips on the rental clubs.");
        click(create.findViewById(R.id.changePhotoLayout));
        // the member declined the location at onboarding: the photo asks for the camera alone
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(shadowOf(create).getLastRequestedPermission().requestedPermissions));
        pickPhotoFromGallery(create);
        // The image card becomes visible only once the picked photo is attached.
        assertTrue(host.describe(), host.await(() -> create.findViewById(R.id.imageCardView).isShown(), WAIT));
        shadowOf(create).clickMenuItem(R.id.menu_item_feed_post);
        assertTrue(host.await(() -> host.current() == home, WAIT));
        Map<String, Object> made = backend.state().find("feed_posts", "message", "New grips on the rental clubs.");
        // The stored post carries an image field, so the photo was sent along with the text.
        assertNotNull(made.get("image"));
    }

    @Test
    public void memberCommentsDeletesTheirOwnCommentAndAPushedCommentShowsOnTheOpenPost() {
        HomeActivity home = feedTab();
        clickText(home.getWindow().getDecorView(), LAKESIDE_POST);
        FeedDetailActivity detail = host.awaitScreen(FeedDetailActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screen(detail).contains("Great news!"), WAIT));

        type(detail, R.id.commentEditText, "See you at 7 then.");
        click(detail.findViewById(R.id.sendCommentTextView));
        assertTrue(host.await(() -> screen(detail).contains("See you at 7 then."), WAIT));
        // Stored comments keep their order: the existing one first, then the new one appended.
        assertEquals(List.of("Great news!", "See you at 7 then."), comments(601));
        // The delete control of a row deletes that comment on the server as well.
        click(commentRow(detail, "Great news!").findViewById(R.id.deleteTextView));
        assertTrue(host.await(() -> !screen(detail).contains("Great news!"), WAIT));
        assertEquals(List.of("See you at 7 then."), comments(601));

        // Bea comments too; the member taps the push about it: the open post shows her comment, which is not theirs to delete
        @SuppressWarnings("unchecked") List<Object> stored = (List<Object>) post(601).get("comments");
        // Adds the comment straight to the stored list, with user 102 as its author, so only the
        // app's next fetch can show it.
        stored.add(new java.util.HashMap<>(Map.of("comment_id", 6099, "user_id", 102, "message", "Count me in.", "created_timestamp", 1736100000)));
        // Starts NotificationHandlerActivity with post 601 as tapping the push would; the same
        // detail instance must come back to the front and show the comment.
        host.start(NotificationHandlerActivity.getIntent(detail, 601));
        assertTrue(host.describe(), host.await(() -> host.current() == detail && screen(detail).contains("Count me in."), WAIT));
        // The delete control is hidden on a comment by another user.
        assertFalse(commentRow(detail, "Count me in.").findViewById(R.id.deleteTextView).isShown());

        host.back();
        // Two comments: one was deleted and two were added since the feed showed one.
        assertTrue(host.await(() -> screen(home).contains("2 likes · 2 comments"), WAIT));
    }

    private List<Object> comments(Object postId) {
        // Maps the stored comment maps to their message fields, in stored order.
        return ((List<?>) post(postId).get("comments")).stream().map(c -> ((Map<?, ?>) c).get("message")).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Scans only the direct children of commentsLayout and returns the first row whose texts
     * contain text; otherwise it fails with the whole screen as the message.
     */
    private static android.view.View commentRow(FeedDetailActivity detail, String text) {
        android.view.ViewGroup rows = detail.findViewById(R.id.commentsLayout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AndroidHost.texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        throw new AssertionError("no comment \"" + text + "\" on " + screen(detail));
    }

    /** The detail's options menu, as its action bar builds it. */
    private static android.view.Menu optionsMenu(FeedDetailActivity detail) {
        // Calls onCreateOptionsMenu on a fresh MenuBuilder, so any item the activity does not add
        // is absent and findItem returns null for it. onPrepareOptionsMenu is not called, so
        // changes made only there do not appear.
        android.view.Menu menu = new androidx.appcompat.view.menu.MenuBuilder(detail);
        detail.onCreateOptionsMenu(menu);
        return menu;
    }
}
