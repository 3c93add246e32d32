/*
 * Registers one circular geofence per venue location with the Play Services geofencing client. It
 * routes every transition to GeoFenceTransitionsIntentService through a single PendingIntent.
 * initialize returns false when a precondition or the request build fails. True only means the
 * request was submitted, since the asynchronous result is just logged. release removes the fences
 * by building the same PendingIntent, with request code 0 and the same target, so it matches the
 * one registered by initialize.
 */
package prilatia.net.optixapp.geolocation.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.features.Features;
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation;

/**
 * This class is a wrapper for geofence registration operations.
 */
public class GeoFenceInitializer {

    private GeoFenceInitializer() {
        // Throwing here blocks instantiation even through reflection.
        throw new AssertionError("Not instances!");
    }

    public static boolean initialize(Context context, ArrayList<VenueLocation> venueLocations) {

        // Checks run in order: list present, fine-location permission, location-reporting feature;
        // the first failure returns false before the client is touched.
        if (venueLocations == null) {
            LocationsLog.e("Attempting to register geofences on null venue locations.");
            return false;
        }

        if (!DeviceMetrics.hasFineLocationPermissionGranted(context)) {
            LocationsLog.w("Device does not have fine location permissions to register geofences. User must enable them in settings.");
            return false;
        }

        if (!Features.with(context).hasFeature("feature.location_reporting")) {
            LocationsLog.w("Venue does not have location reporting turned on.");
            return false;
        }

        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
        ArrayList<Geofence> geofences = new ArrayList<>();

        for(VenueLocation location: venueLocations) {
            geofences.add(geofenceFromVenueLocation(location));
        }

        try {

            GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
            // A device already inside a fence at registration gets a DWELL event after the
            // loitering delay rather than an immediate ENTER.
            builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL);
            builder.addGeofences(geofences);

            GeofencingRequest geofencingRequest = builder.build();
            PendingIntent pendingIntent = getGeofencingPendingIntent(context);

            // Registration is asynchronous, so the true returned below does not mean the fences
            // were added.
            Task<Void> task = geofencingClient.addGeofences(geofencingRequest, pendingIntent);
            task.addOnSuccessListener(task_ -> LocationsLog.d("Geofences added"))
                    .addOnFailureListener(e -> LocationsLog.e(e, "Failed to add geofences"));

            return true;

        } catch (SecurityException unlikely) {
            LocationsLog.e(unlikely);
            return false;
        } catch (IllegalArgumentException noGeofences) {
            LocationsLog.e(noGeofences);
            return false;
        }
    }

    public static void release(Context context) {
        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
        geofencingClient.removeGeofences(getGeofencingPendingIntent(context));
    }

    private static Geofence geofenceFromVenueLocation(VenueLocation location) {

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        float radius = location.radius;

        // A zero radius becomes 1 metre so the fence still registers; negative radii pass through
        // unchanged.
        if (radius == 0) {
            radius = 1;
            LocationsLog.e("Location %s does not have any radius set up! Falling back to 1m.", String.valueOf(location.locationId));
        }

        // The request id is the location id as a string, so a transition event can be traced back
        // to its venue location. The loitering delay is 60 s, which is 60,000 ms after the int
        // cast.
        return new Geofence.Builder().setRequestId(String.valueOf(location.locationId))
                .setCircularRegion(latLng.latitude, latLng.longitude, radius)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setLoiteringDelay((int)TimeUnit.SECONDS.toMillis(60))
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT | Geofence.GEOFENCE_TRANSITION_DWELL)
                .build();
    }

    private static PendingIntent getGeofencingPendingIntent(Context context) {
        // On Android O and later the intent starts a foreground service, so the transition service
        // posts its notification first. FLAG_MUTABLE lets Play Services add the geofencing event
        // extras to the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, 0, new Intent(context, GeoFenceTransitionsIntentService.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            return PendingIntent.getService(context, 0, new Intent(context, GeoFenceTransitionsIntentService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        }

    }
}
