/*
 * Builds, posts and cancels the app's notifications and decides where a tap on a push notification
 * leads. For an incoming PushMessage, shouldDisplaySystemNotification and maybeScheduleJob decide
 * by type whether to show anything and which syncs or bus events to fire.
 * notificationPendingIntent produces the tap target, using resolveNavigateToIntent for non-feed
 * messages. notifyWithDefault and notifyWithAction post on one shared channel that
 * defaultNotificationManager registers on Oreo and above. The action-list builders feed
 * notifyWithAction, and buildForegroundNotification moves a calling service into the foreground on
 * its own quiet channel.
 */
package prilatia.net.optixapp.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.activities.NotificationHandlerActivity;
import prilatia.net.optixapp.authUser.model.CheckInEvent;
import prilatia.net.optixapp.features.bookings.model.BookingCancelledEvent;
import prilatia.net.optixapp.features.connect.ConnectService;
import prilatia.net.optixapp.features.connect.chat.ChatActivity;
import prilatia.net.optixapp.features.feed.service.FeedDetailSetUpService;
import prilatia.net.optixapp.features.settings.SettingsActivity;
import prilatia.net.optixapp.geolocation.LocationMachine;
import prilatia.net.optixapp.services.BookingService;
import prilatia.net.optixapp.services.GenericNotificationDeepLinkService;
import prilatia.net.optixapp.services.UpdateDeviceInfoService;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.rx.RxBus;
import prilatia.net.optixapp.venue.VenueManagerImpl;

/**
 * Utility class to dynamically create platform appropriate notifications.
 */

public final class NotificationUtils {

  /**
   * Shared by notifyWithDefault and notifyWithAction; the system keeps a channel's user settings
   * under its ID, so changing this value produces a separate channel.
   */
  public final static String NOTIFICATION_CHANNEL_ID = "optix_notification_channel_1";

  private NotificationUtils() { }

  /**
   * Returns the system NotificationManager, registering the shared high-importance channel first
   * on Oreo and above. Badges are turned off when number is zero or negative. The platform applies
   * most channel settings only when the ID is first created, so the number passed on the first
   * call decides badge visibility from then on.
   */
  public static NotificationManager defaultNotificationManager(Context context, int number) {
    NotificationManager manager =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (AppUtil.isOreoAndAbove()) {
      NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "All notifications", NotificationManager.IMPORTANCE_HIGH);
      channel.setDescription("Notifications from Optix");
      channel.enableLights(true);
      channel.enableVibration(true);
      if (number <= 0) {
        channel.setShowBadge(false);
      }
      manager.createNotificationChannel(channel);
    }
    return manager;
  }

  /**
   * Tapping runs pendingIntent and, through auto-cancel, dismisses the notification; posting again
   * with the same notificationId replaces the one shown.
   */
  public static void notifyWithDefault(Context context, String title, String body, int number, PendingIntent pendingIntent, int notificationId) {
    Notification notification = buildDefaultNotification(context, title, body, number, pendingIntent, NOTIFICATION_CHANNEL_ID).build();
    defaultNotificationManager(context, number).notify(notificationId, notification);
  }

  /**
   * Unlike notifyWithDefault there is no content intent and no auto-cancel, so the notification
   * stays until one of its actions or cancelNotification removes it.
   */
  public static void notifyWithAction(Context context, String title, String body, int number, ArrayList<NotificationCompat.Action> actions, int notificationId) {
    Notification notification = buildActionNotification(context, title, body, number, actions, NOTIFICATION_CHANNEL_ID).build();
    defaultNotificationManager(context, number).notify(notificationId, notification);
  }

  private static NotificationCompat.Builder buildDefaultNotification(Context context, String title, String body, int number, PendingIntent pendingIntent, String channelId) {
    return new NotificationCompat.Builder(context, channelId)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setSmallIcon(R.drawable.ic_prilatia)
            .setContentTitle(title)
            .setContentText(body)
            .setNumber(number)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent);
  }

  private static NotificationCompat.Builder buildActionNotification(Context context, String title, String body, int number, ArrayList<NotificationCompat.Action> actions, String channelId) {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setSmallIcon(R.drawable.ic_prilatia)
            .setContentTitle(title)
            .setContentText(body)
            .setNumber(number)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    for (NotificationCompat.Action action : actions) {
      builder.addAction(action);
    }
    return builder;
  }

  /**
   * Create a notification that notifies user of an ongoing background work.
   */
  public static void buildForegroundNotification(Service context, String channelId, String channelName, String contentTitle, String contentText, int notificationId, int badgeNumber) {

    // FLAG_IMMUTABLE is added on Android 12 and above, where every PendingIntent must declare its
    // mutability.
    int flag;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    } else {
      flag = PendingIntent.FLAG_UPDATE_CURRENT;
    }
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), flag);

    // The builder is first given channelName as its channel, but setChannelId below replaces it,
    // so channelId is the channel actually used.
    NotificationCompat.Builder notBuilder = new NotificationCompat.Builder(context, channelName)
        .setContentText(contentText)
        .setContentTitle(contentTitle)
        .setNumber(badgeNumber)
        .setSmallIcon(R.drawable.ic_prilatia)
        .setContentIntent(pendingIntent)
        .setChannelId(channelId)
        .setOnlyAlertOnce(true);

    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Since android Oreo notification channel is needed.
    NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
    // Low importance with lights and vibration off, together with setOnlyAlertOnce, keeps this
    // ongoing-work notification from alerting again when it is reposted.
    channel.enableLights(false);
    channel.enableVibration(false);
    notificationManager.createNotificationChannel(channel);

    // Ties the calling service to this notification under notificationId; posting again with the
    // same id updates it in place.
    context.startForeground(notificationId, notBuilder.build());
  }


  /**
   * Picks the intent for a tap by message type, falling back to MainActivity. Each case also
   * checks the subclass, so a type string carried by another class lands on MainActivity, as does
   * an unlisted type such as booking-ending. Example: a FeedPushMessage typed new-comment yields
   * FeedDetailSetUpService's intent for its postId, though notificationPendingIntent routes feed
   * messages elsewhere first.
   */
  private static Intent resolveNavigateToIntent(Context context, PushMessage msg) {
    // Returning here skips the venue check below, which reads fields of msg.
    if (msg == null || msg.getType() == null) {
      return new Intent(context, MainActivity.class);
    }
    Intent intent = new Intent(context, MainActivity.class);
    switch (msg.getType()) {
      case "booking-invitation":
        if (msg instanceof BookingPushMessage) {
          intent = BookingDetailSetUpService.getIntent(context, ((BookingPushMessage) msg).bookingId);
        }
        break;
      case "new-post":
      case "new-comment":
        if (msg instanceof FeedPushMessage) {
          intent = FeedDetailSetUpService.getIntent(context, ((FeedPushMessage) msg).postId);
        }
        break;
      case "generic":
        if (msg instanceof GenericPushMessage) {
          intent = GenericNotificationDeepLinkService.getIntent(context, ((GenericPushMessage) msg).getDeepLink());
        }
        break;
      case "new-message":
        if (msg instanceof ChatPushMessage) {
          ChatPushMessage inpt = (ChatPushMessage) msg;
          intent = ChatActivity.getStartingIntent(context, inpt.conversationId, inpt.fromUserId, null, null, false, null);
        }
        break;
      default:
        intent = new Intent(context, MainActivity.class);
        break;
    }

    VenueManagerImpl venueManager = new VenueManagerImpl(context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE));
    // Only do this if are network and the notification is not for the current Optix's venue:
    if (venueManager.isNetwork() || venueManager.isOptixContainer()) {
      // Extras and task-clearing flags are added only in network or container mode, and only when
      // the message's venue differs from the stored one. Example: stored venue 5 and message venue
      // 8 give extras 8 and that message's UUID, plus NEW_TASK|CLEAR_TASK. Messages parsed without
      // an organization UUID carry venue -1, so they take this path unless the stored id is also
      // -1.
      if (msg.getVenueId() != venueManager.getVenueId()) {
        intent.putExtra("network_switching_venue_id", msg.getVenueId());
        intent.putExtra("network_switching_org_uuid", msg.getOrgUuid());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      }
    }
    return intent;
  }

  public static PendingIntent notificationPendingIntent(Context context, PushMessage msg) {
    Intent intent;
    PendingIntent pendingIntent;
    // The current time truncated to int gives each notification its own request code, so
    // FLAG_UPDATE_CURRENT does not overwrite the extras of a PendingIntent held by an earlier
    // notification; two calls in the same millisecond would share one.
    int requestCode = (int) System.currentTimeMillis();
    // Feed messages open NotificationHandlerActivity directly with no back stack. All others go
    // through resolveNavigateToIntent and TaskStackBuilder, which places the manifest-declared
    // parents of the target behind it.
    if (msg instanceof FeedPushMessage) {
      intent = NotificationHandlerActivity.Companion.getIntent(context, ((FeedPushMessage) msg).postId);
      pendingIntent =  PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    } else {
      intent = resolveNavigateToIntent(context, msg);
      pendingIntent = TaskStackBuilder.create(context)
          .addNextIntentWithParentStack(intent)
          .getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    return pendingIntent;
  }

  /**
   * Decides by type alone. A null or empty type gives false, wakey-wakey gives false, new-message
   * gives false while ChatActivity is running, and any other type gives true. The wakey-wakey
   * branch has side effects, so checking one message twice runs UpdateDeviceInfoService.sync and
   * LocationMachine.powerUp twice.
   */
  public static boolean shouldDisplaySystemNotification(Context context, PushMessage message) {
    if (message == null || message.getType() == null || TextUtils.isEmpty(message.getType())) {
      return false;
    }
    switch (message.getType()) {
      case "wakey-wakey":
        // Do not display the system notification instead send sync request to the backend to update device info.
        UpdateDeviceInfoService.sync(context);
        LocationMachine.powerUp(context);
        return false;
      case "new-message":
        // do not display the message system notification while in the chat screen.
        return !PrilatiaApplication.instance(context).isActivityRunning("ChatActivity");
      default:
        return true;
    }
  }

  /**
   * Cleans the currently shown notification, if the notification was initiated
   * by this app.
   */
  public static void clearDisplayedNotificationsIfAny(Context context) {
    // cancelAll is not limited to one id, so check-in, booking-extend and chat notifications are
    // cleared alike.
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.cancelAll();
  }

  /**
   * Returns false only for a null or empty type; every other type returns true, even one that
   * matches no case and so does nothing.
   */
  public static boolean maybeScheduleJob(Context context, PushMessage message) {
    if (message.getType() == null || TextUtils.isEmpty(message.getType())) {
      return false;
    }
    // Cases fall through: each type also runs the work of the cases below it.
    switch (message.getType()) {
      // Examples: new-message runs the ConnectService and BookingService syncs and sends both bus
      // events; booking-cancelled skips the chat sync; check-in only sends CheckInEvent.
      case "new-message":
        ConnectService.sync(context);
      case "booking-cancelled":
        BookingService.sync(context);
        RxBus.instance().send(new BookingCancelledEvent());
      case "check-in":
        RxBus.instance().send(new CheckInEvent());
    }
    return true;
  }

  public static ArrayList<NotificationCompat.Action> getCheckInActions(Context context, int userId, int locationId, int bookingId, int venueId) {
    ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
    // FLAG_CANCEL_CURRENT with request code 0 cancels any earlier PendingIntent whose intent
    // matches this one apart from extras, so an older check-in button can stop working once a
    // newer one is built.
    int flag = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    PendingIntent checkInPendingIntent = PendingIntent.getService(
            context, 0,
            NotificationCheckInService.getIntent(context, userId, locationId, bookingId, venueId),
            flag);
    NotificationCompat.Action checkInAction = new NotificationCompat.Action.Builder(-1, "CHECK IN", checkInPendingIntent).build();
    actions.add(checkInAction);

    PendingIntent pendingIntent = TaskStackBuilder.create(context)
        .addNextIntentWithParentStack(SettingsActivity.getStartingIntent(context))
        .getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    NotificationCompat.Action settingsAction = new NotificationCompat.Action.Builder(-1, "SETTINGS", pendingIntent).build();
    actions.add(settingsAction);

    return actions;
  }

  /**
   * Adds an extend button for each of 15, 30 and 60 only when minutesUntilEnd is strictly greater.
   * Example: 45 yields 15 and 30, exactly 30 yields only 15, and 15 or less yields an empty list.
   */
  public static ArrayList<NotificationCompat.Action> getBookingExtendActions(Context context, int userId, int bookingId, int minutesUntilEnd) {
    ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
    PendingIntent pendingIntent;
    NotificationCompat.Action action;
    if (minutesUntilEnd > 15) {
      pendingIntent = PendingIntent.getService(
          context, 0,
          NotificationBookingExtendService.getIntent(context, userId, bookingId, 15),
          PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      action = new NotificationCompat.Action.Builder(-1, "Extend 15 Min", pendingIntent).build();
      actions.add(action);
    }
    if (minutesUntilEnd > 30) {
      // Request codes 0, 1 and 2 keep the three PendingIntents apart, so FLAG_CANCEL_CURRENT on
      // one does not cancel a sibling built for the same notification.
      pendingIntent = PendingIntent.getService(
          context, 1,
          NotificationBookingExtendService.getIntent(context, userId, bookingId, 30),
          PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      action = new NotificationCompat.Action.Builder(-1, "Extend 30 Min", pendingIntent).build();
      actions.add(action);
    }
    if (minutesUntilEnd > 60) {
      pendingIntent = PendingIntent.getService(
          context, 2,
          NotificationBookingExtendService.getIntent(context, userId, bookingId, 60),
          PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      action = new NotificationCompat.Action.Builder(-1, "Extend 60 Min", pendingIntent).build();
      actions.add(action);
    }
    return actions;
  }

  public static void cancelNotification(Context context, int notificationId) {
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // getSystemService may return null, in which case nothing is cancelled.
    if (notificationManager != null) {
      notificationManager.cancel(notificationId);
    }
  }
}
