package prilatia.net.optixapp.features.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.features.feed.service.FeedDetailSetUpService;
import prilatia.net.optixapp.features.feed.ui.CreatePostActivity;
import prilatia.net.optixapp.features.feed.ui.FeedDetailActivity;
import prilatia.net.optixapp.features.feed.ui.FeedLikeActivity;
import prilatia.net.optixapp.features.feed.ui.FeedLocationSelectionActivity;
import standin.host.AndroidHost;

/** The feed: the tab, a post and its likes, writing and deleting a post, a post's notification. */
public class FeedTest extends AppTest {

    private static final String LAKESIDE_POST = "Lakeside opens an hour earlier on Saturdays from next week!";

    private static String screen(Activity activity) {
        return String.join("\n", AndroidHost.texts(activity.getWindow().getDecorView()));
    }

    private HomeActivity feedTab() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        prilatia.net.optixapp.features.connect.ConnectTest.openTab(this, host, home, R.string.main_navigation_item_feed_title);
        assertTrue(host.describe(), host.await(() -> screen(home).contains(LAKESIDE_POST), WAIT));
        return home;
    }

    private Map<String, Object> post(Object id) {
        return backend.state().find("feed_posts", "post_id", id);
    }

    @Test
    public void aPostOpensFromTheFeedIsUnlikedShowsItsLikersAndTheFeedFollows() {
        HomeActivity home = feedTab();
        assertTrue(screen(home), screen(home).contains("Short-game clinic Friday 6pm in Bay 1, all welcome."));
        assertTrue(screen(home), screen(home).contains("2 likes · 1 comments"));
        clickText(home.getWindow().getDecorView(), LAKESIDE_POST);
        FeedDetailActivity detail = host.awaitScreen(FeedDetailActivity.class, WAIT);
        // the member liked Dana's post; it is not theirs, so it can't be deleted
        assertNull(optionsMenu(detail).findItem(R.id.action_delete_post));
        clickText(detail.getWindow().getDecorView(), detail.getString(R.string.feed_unlike));
        assertTrue(host.await(() -> ((List<?>) post(601).get("like_user_ids")).size() == 1, WAIT));
        assertTrue(screen(detail), screen(detail).contains(detail.getString(R.string.feed_like)));

        click(detail.findViewById(R.id.likeCountTextView));
        FeedLikeActivity likers = host.awaitScreen(FeedLikeActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screen(likers).contains("Bea Lindqvist"), WAIT));
        assertFalse(screen(likers), screen(likers).contains("Alex Morgan"));
        host.back();
        host.back();
        host.settle(500, WAIT);
        assertEquals(home, host.current());
        assertTrue(host.await(() -> screen(home).contains("1 likes · 1 comments"), WAIT));
    }

    @Test
    public void memberPostsToTheWholeCommunityThenDeletesTheirPost() {
        HomeActivity home = feedTab();
        click(home.findViewById(R.id.fab));
        CreatePostActivity create = host.awaitScreen(CreatePostActivity.class, WAIT);
        shadowOf(create).clickMenuItem(R.id.menu_item_feed_post);
        assertEquals("Your post is empty.", ShadowToast.getTextOfLatestToast());

        type(create, R.id.messageEditText, "Range balls restocked.");
        assertTrue(host.await(() -> screen(create).contains("Post to: Summit Downtown"), WAIT));
        click(create.findViewById(R.id.locationSwitcher));
        FeedLocationSelectionActivity locations = host.awaitScreen(FeedLocationSelectionActivity.class, WAIT);
        assertTrue(host.await(() -> screen(locations).contains("Summit Lakeside"), WAIT));
        clickText(locations.getWindow().getDecorView(), "Whole community");
        shadowOf(locations).clickMenuItem(R.id.confirm);
        host.settle(500, WAIT);
        assertTrue(host.describe(), host.await(() -> screen(create).contains("Post to: Whole community"), WAIT));

        shadowOf(create).clickMenuItem(R.id.menu_item_feed_post);
        assertTrue(host.await(() -> host.current() == home, WAIT));
        assertEquals("Your post was shared with Whole community.", ShadowToast.getTextOfLatestToast());
        Map<String, Object> made = backend.state().table("feed_posts").stream()
                .filter(p -> "Range balls restocked.".equals(p.get("message"))).findFirst().orElseThrow();
        assertEquals("[1, 2]", String.valueOf(made.get("location_ids")));
        assertTrue(host.await(() -> screen(home).contains("Range balls restocked."), WAIT));

        clickText(home.getWindow().getDecorView(), "Range balls restocked.");
        FeedDetailActivity detail = host.awaitScreen(FeedDetailActivity.class, WAIT);
        shadowOf(detail).clickMenuItem(R.id.action_delete_post);
        assertTrue(host.await(() -> host.current() == home, WAIT));
        assertNull(post(made.get("post_id")));
        assertTrue(host.await(() -> !screen(home).contains("Range balls restocked."), WAIT));
    }

    /** The detail's options menu, as its action bar builds it. */
    private static android.view.Menu optionsMenu(FeedDetailActivity detail) {
        android.view.Menu menu = new androidx.appcompat.view.menu.MenuBuilder(detail);
        detail.onCreateOptionsMenu(menu);
        return menu;
    }
}
