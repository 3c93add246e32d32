/*
 * Handles each geofence transition on the IntentService worker thread. An ENTER or DWELL event
 * moves the next GPS check to five minutes away and reports presence. An EXIT event moves it to an
 * hour away. Because GPSAlarm.setAlarm cancels any pending alarm first, the new interval always
 * replaces the previous schedule. GPSService then runs at that time and sets the next check an
 * hour out again.
 */
package prilatia.net.optixapp.geolocation.geofence;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import prilatia.net.optixapp.features.Features;
import prilatia.net.optixapp.geolocation.LocationMachine;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.notifications.NotificationUtils;

public class GeoFenceTransitionsIntentService extends IntentService {

    /**
     * Differs from GPSService's 10033, so the two foreground notifications stay separate.
     */
    static final int TRANSITION_NOTIFICATION_ID = 10032;

    public GeoFenceTransitionsIntentService() {
        super("GeoFenceTransitionsIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        LocationsLog.d("Geofence received");

        // Posted before any other work, because on Android O and later this service is started
        // through a foreground-service PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = "optixapp.LOCATION_GEOFENCE";
            String channelName = "Geolocation notification";
            String contentTitle = "Using geolocation for presence data";
            String contentText = "Geolocation helps identify your location";

            NotificationUtils.buildForegroundNotification(this, channelId, channelName, contentTitle, contentText, TRANSITION_NOTIFICATION_ID, -1);
        }

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // An intent with no geofencing data returns without changing the alarm.
        if (geofencingEvent == null) {
            return;
        }

        // Any other transition value matches no case and leaves the alarm and presence unchanged.
        switch(geofencingEvent.getGeofenceTransition()) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
            case Geofence.GEOFENCE_TRANSITION_DWELL:
                LocationsLog.d("Enter or dwelling geofence with location %s", geofencingEvent.getTriggeringLocation().toString());
                // Replaces any pending hourly alarm, so a GPS check runs five minutes after
                // arriving near a venue.
                GPSAlarm.setAlarm(this, GPSAlarm.EVERY_FIVE_MINUTES);
                reportPresence(this);
                break;
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                LocationsLog.d("Left geofence with location %s", geofencingEvent.getTriggeringLocation().toString());
                GPSAlarm.setAlarm(this, GPSAlarm.EVERY_ONE_HOUR);
                break;
        }
    }

    private void reportPresence(Context context) {
        // The alarm above is scheduled regardless of the feature, but presence is reported only
        // when location reporting is enabled.
        if (Features.with(context).hasFeature("feature.location_reporting")) {
            LocationMachine.report(context);
        }
    }
}
