/*
 * Wraps the platform LocationManager in two Flowables. One picks the newest cached fix among
 * enabled providers; the other requests live updates and ends after the first fix. Both read the
 * manager only when subscribed.
 */
package prilatia.net.optixapp.utilities.rx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

/**
 * Device location as streams. Both need the location permission; without it they fail with the
 * SecurityException.
 */
public class RxLocationProvider {

    private final LocationManager locationManager;

    public RxLocationProvider(Context context) {
        // Uses the application context, so the provider keeps no Activity alive.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The most recent location any provider knows, or nothing when none does.
     */
    @SuppressLint("MissingPermission")
    public Flowable<Location> getLastKnownLocation() {
        // Deferred, so the providers are scanned anew on each subscription.
        return Flowable.defer(() -> {
            Location best = null;
            // getProviders(true) returns only enabled providers.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                // Keeps the fix with the latest timestamp; when times are equal, the first one
                // found stays.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            // With no cached fix, the stream completes without emitting an item.
            return best == null ? Flowable.<Location>empty() : Flowable.just(best);
        });
    }

    /**
     * The next fix from GPS (or the network provider when GPS is off), then completes.
     */
    @SuppressLint("MissingPermission")
    public Flowable<Location> getUpdatedGPS() {
        return Flowable.<Location>create(emitter -> {
            String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            LocationListener listener = new LocationListener() {
                @Override public void onLocationChanged(Location location) {
                    emitter.onNext(location);
                    // Completing after one fix triggers the cancellable below, which unregisters
                    // the listener.
                    emitter.onComplete();
                }
                @Override public void onStatusChanged(String p, int status, Bundle extras) {}
                @Override public void onProviderEnabled(String p) {}
                @Override public void onProviderDisabled(String p) {}
            };
            // Set before updates are requested, so disposal at any point removes the listener.
            emitter.setCancellable(() -> locationManager.removeUpdates(listener));
            // Zero time and distance limits ask for fixes as soon as they come; callbacks arrive
            // on the main looper.
            locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
        }, BackpressureStrategy.LATEST).subscribeOn(AndroidSchedulers.mainThread());
    }
}
