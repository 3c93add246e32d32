/*
 * Robolectric tests of push handling from receipt to tap. receive hands a data map to
 * PushMessagingService as Firebase would; deliver also runs the NotificationHandlerService job and
 * then cancels it; push waits for the resulting notification and returns it. Notifications are
 * looked up by the hashCode of the push type. tap starts the activity in a notification's saved
 * intent, and action buttons are exercised by starting their target services directly with the
 * saved intents.
 */
package prilatia.net.optixapp.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.features.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.features.feed.ui.FeedDetailActivity;
import prilatia.net.optixapp.features.invoicing.InvoiceDetailActivity;
import prilatia.net.optixapp.services.ScheduledJobs;
import prilatia.net.optixapp.services.UpdateDeviceInfoService;

/** Pushes: Firebase hands a message to the app, the app shows it, the member taps it or one of its actions. */
public class NotificationHandlerServiceTest extends AppTest {

    /**
     * The system service from the Robolectric application, whose shadow lists posted
     * notifications.
     */
    private final NotificationManager notifications =
            RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    @Test
    public void aNewPostPushShowsANotificationThatOpensThePost() {
        logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        Notification shown = push("type", "new-post", "title", "New post from Summit Golf School",
                "body", "Short-game clinic Friday", "post_id", "602", "badge", "1");
        assertEquals("New post from Summit Golf School", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Short-game clinic Friday", shown.extras.getString(Notification.EXTRA_TEXT));

        tap(shown.contentIntent);
        host.awaitScreen(FeedDetailActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> host.describe().contains("Short-game clinic Friday 6pm in Bay 1, all welcome."), WAIT));
    }

    @Test
    public void twoPushesInQuickSuccessionAreBothShown() {
        logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        // Both messages arrive before the handler job runs, and both notifications must then be
        // shown, each under its own type's id.
        receive(data("type", "new-post", "title", "New post", "body", "Clinic Friday", "post_id", "602"));
        receive(data("type", "booking-invitation", "title", "You are invited", "body", "Morning practice", "booking_id", "2004"));
        runScheduledJobs(NotificationHandlerService.class);
        assertTrue(host.await(() -> shadowOf(notifications).getNotification("booking-invitation".hashCode()) != null, WAIT));
        assertTrue(host.await(() -> shadowOf(notifications).getNotification("new-post".hashCode()) != null, WAIT));
    }

    @Test
    public void aBookingInvitationOpensTheBookingAndAGenericPushFollowsItsInAppLink() {
        logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        tap(push("type", "booking-invitation", "title", "You are invited", "body", "Morning practice", "booking_id", "2004").contentIntent);
        host.awaitScreen(BookingDetailActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> host.describe().contains("Morning practice"), WAIT));

        // A generic push with onclick set to deeplink routes by the deeplink path, and invoice_id
        // picks the invoice shown.
        tap(push("type", "generic", "title", "Invoice ready", "body", "INV-1002", "onclick", "deeplink",
                "deeplink", "invoice/?invoice_id=1002").contentIntent);
        host.awaitScreen(InvoiceDetailActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> host.describe().contains("INV-1002"), WAIT));
    }

    @Test
    public void checkInAndBookingEndingPushesCarryActionsAndAWakeUpOnlyUpdatesTheDevice() {
        logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        Notification checkIn = push("type", "check-in", "title", "Welcome", "body", "Check in at Summit Downtown?",
                "location_id", "1", "venue_id", "24713", "organization_uuid", "5f0c2a7e-24713-4d1b-9c53-summitgolf");
        assertEquals(List.of("CHECK IN", "SETTINGS"), titles(checkIn));
        // The action's PendingIntent is unwrapped to its Intent, and the service is started by
        // hand, as a tap would start it.
        Intent checkInAction = shadowOf(checkIn.actions[0].actionIntent).getSavedIntent();
        Robolectric.buildService(NotificationCheckInService.class, checkInAction).create().startCommand(0, 1);
        host.await(() -> !backend.state().where("checkins", "user_id", 101).isEmpty(), WAIT);
        // Exactly one check-in is recorded for user 101.
        assertEquals(1, backend.state().where("checkins", "user_id", 101).size());

        // The availability window runs from now to 40 minutes later, in epoch seconds sent as JSON
        // strings.
        long start = System.currentTimeMillis() / 1000;
        Notification ending = push("type", "booking-ending", "title", "Your booking ends soon", "body", "Morning practice",
                "booking_id", "2004", "availability", "{\"start\":\"" + start + "\",\"end\":\"" + (start + 40 * 60) + "\"}");
        assertEquals(List.of("Extend 15 Min", "Extend 30 Min"), titles(ending));
        // The old end is kept so the wait can notice a change; the new end must then be exactly
        // 1800 seconds later.
        Object endBefore = backend.state().find("bookings", "booking_id", 2004).get("end_timestamp");
        Intent extend30 = shadowOf(ending.actions[1].actionIntent).getSavedIntent();
        Robolectric.buildService(NotificationBookingExtendService.class, extend30).create().startCommand(0, 2);
        host.await(() -> !endBefore.equals(backend.state().find("bookings", "booking_id", 2004).get("end_timestamp")), WAIT);
        assertEquals(((Number) endBefore).longValue() + 30 * 60,
                ((Number) backend.state().find("bookings", "booking_id", 2004).get("end_timestamp")).longValue());

        // All jobs are cancelled first, so the pending check below can only see a job scheduled by
        // the wake-up push.
        RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).cancelAll();
        deliver(data("type", "wakey-wakey"));
        assertTrue(host.await(() -> ScheduledJobs.pending(1105) != null, WAIT));
        // This type must post no notification.
        assertNull(shadowOf(notifications).getNotification("wakey-wakey".hashCode()));
        // Running that job must store device info on the user.
        ScheduledJobs.run(UpdateDeviceInfoService.class, 1105);
        assertTrue(host.await(() -> backend.state().user(101).get("devices") != null, WAIT));
    }

    private static List<String> titles(Notification n) {
        List<String> out = new ArrayList<>();
        for (Notification.Action a : n.actions) out.add(a.title.toString());
        return out;
    }

    private static Map<String, String> data(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        // Keys and values alternate; an odd count reads past the end of the array and throws.
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        return data;
    }

    /** Firebase delivers the push; the notification it leads to, once shown. */
    private Notification push(String... keyValues) {
        Map<String, String> data = data(keyValues);
        NotificationHandlerService job = deliver(data);
        // The notification is expected under the hashCode of the push type.
        int id = data.get("type").hashCode();
        host.await(() -> shadowOf(notifications).getNotification(id) != null, WAIT);
        Notification shown = shadowOf(notifications).getNotification(id);
        // Failing with the data map makes a missing notification easy to trace.
        if (shown == null) throw new AssertionError("no notification for " + data);
        assertTrue("the job is finished once its push is shown", shadowOf(job).getIsJobFinished());
        return shown;
    }

    /** Firebase hands the message to the app's messaging service; the job it schedules then runs, and is dropped as done. */
    private NotificationHandlerService deliver(Map<String, String> data) {
        receive(data);
        NotificationHandlerService job = ScheduledJobs.run(NotificationHandlerService.class, NotificationHandlerService.JOB_ID);
        // Cancelling after the run keeps the job from staying pending into the next deliver.
        RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).cancel(NotificationHandlerService.JOB_ID);
        return job;
    }

    private static void receive(Map<String, String> data) {
        PushMessagingService fcm = Robolectric.buildService(PushMessagingService.class).create().get();
        // Only the data map is set, as for a data-only message.
        fcm.onMessageReceived(new RemoteMessage.Builder("24713@fcm.googleapis.com").setData(data).build());
    }

    /** The member taps the notification: the activity its intent names starts. */
    private void tap(PendingIntent contentIntent) {
        Intent intent = shadowOf(contentIntent).getSavedIntent();
        host.start(intent);
        // Settling gives the started activity time to load before the caller waits on its screen.
        host.settle(300, WAIT);
    }
}
