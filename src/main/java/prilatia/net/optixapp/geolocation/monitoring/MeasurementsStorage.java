package prilatia.net.optixapp.geolocation.monitoring;

import android.location.Location;

import io.reactivex.rxjava3.core.Single;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.geolocation.model.Measurements;
import prilatia.net.optixapp.utilities.Optional;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.utilities.rx.RxLocationProvider;

/**
 * Takes the measurements a presence report sends and keeps the latest of them.
 */
public class MeasurementsStorage {

    private final PrilatiaApplication application;
    private final TimeSource timeSource;
    private final RxLocationProvider locationProvider;

    private Measurements lastMeasurements;
    /**
     * -1 stands for "not yet measured" and stays until the first snapshot is stored.
     */
    private long lastMeasuredAtMillis = -1;

    public MeasurementsStorage(PrilatiaApplication application, TimeSource timeSource, RxLocationProvider locationProvider) {
        this.application = application;
        this.timeSource = timeSource;
        this.locationProvider = locationProvider;
    }

    /**
     * A new snapshot with the last known location; when no location can be had the snapshot goes
     * without one.
     */
    public Single<Measurements> measure() {
        // Only the first location the provider emits is used. No location, or an error from the
        // provider, becomes Optional.of(null), so a snapshot is still built and stored without a
        // location.
        return locationProvider.getLastKnownLocation()
                .map(Optional::of)
                .first(Optional.of((Location) null))
                .onErrorReturnItem(Optional.of((Location) null))
                .map(location -> {
                    Measurements measurements = Measurements.create(application, location);
                    // The snapshot and its time are written together under the same lock the
                    // getters take.
                    synchronized (this) {
                        lastMeasurements = measurements;
                        // The time is read after the snapshot is built, so it marks when the
                        // snapshot was stored.
                        lastMeasuredAtMillis = timeSource.currentTimeMillis();
                    }
                    return measurements;
                });
    }

    public synchronized Measurements getLastMeasurements() {
        return lastMeasurements;
    }

    /**
     * When the last snapshot was taken, in epoch milliseconds, or -1 before the first.
     */
    public synchronized long getLastMeasuredAtMillis() {
        return lastMeasuredAtMillis;
    }
}
