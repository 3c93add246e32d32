/*
 * Schedules a single wakeup alarm that broadcasts back to this receiver, which then starts
 * GPSService for one location check. setAlarm always cancels the pending alarm before setting a
 * new one, so at most one is pending, and the NEVER interval only cancels. The alarm does not
 * repeat on its own: GPSService and the geofence transition service call setAlarm again to
 * schedule the next check.
 */
package prilatia.net.optixapp.geolocation.geofence;

import static android.app.AlarmManager.ELAPSED_REALTIME_WAKEUP;
import static android.content.Context.ALARM_SERVICE;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.geolocation.utils.LocationsLog;

public final class GPSAlarm extends BroadcastReceiver {
    public static final long EVERY_FIVE_MINUTES = TimeUnit.MINUTES.toMillis(5);
    public static final long EVERY_ONE_HOUR = TimeUnit.HOURS.toMillis(1);
    /**
     * Sentinel compared by equality in setAlarm; the int maximum widened to a long is 2147483647
     * ms.
     */
    public static final long NEVER = Integer.MAX_VALUE;

    /**
     * Key under which setAlarm stores the interval on the broadcast intent.
     */
    private static final String EXTRA_INTERVAL = "extra:interval";

    public static void setAlarm(Context context, long intervalMs) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }

        Intent intent = new Intent(context, GPSAlarm.class);
        intent.putExtra(EXTRA_INTERVAL, intervalMs);

        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Cancelling matches on the intent's component and request code 0, not its extras, so this
        // removes the previous alarm whatever interval it carried.
        alarmManager.cancel(alarmPendingIntent);
        LocationsLog.d("Geofence alarm has been cancelled.");

        if (intervalMs == NEVER) {
            return;
        }

        // Elapsed realtime keeps counting while the device sleeps, and ELAPSED_REALTIME_WAKEUP
        // wakes it. For example, with 1,000,000 ms now and EVERY_FIVE_MINUTES (300,000 ms), the
        // alarm fires at 1,300,000.
        long time = SystemClock.elapsedRealtime() + intervalMs;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12, exact alarms need the exact-alarm permission, so without it the
            // alarm falls back to an inexact, idle-allowed one.
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(ELAPSED_REALTIME_WAKEUP, time, alarmPendingIntent);
            } else {
                alarmManager.setAndAllowWhileIdle(ELAPSED_REALTIME_WAKEUP, time, alarmPendingIntent);
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(ELAPSED_REALTIME_WAKEUP, time, alarmPendingIntent);
        }

        // Converting to minutes truncates, so EVERY_ONE_HOUR logs 60 and EVERY_FIVE_MINUTES logs
        // 5.
        LocationsLog.d("Geofence alarm for " + TimeUnit.MILLISECONDS.toMinutes(intervalMs) + " minutes has been set!");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // GPSService.start checks the location-reporting feature itself, so a disabled feature
        // makes this a no-op.
        LocationsLog.i("Geofence alarm has been invoked.");
        GPSService.start(context);
    }
}
