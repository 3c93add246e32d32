/*
 * A foreground service that runs one GPS-based presence check per start. GPSAlarm's receiver
 * starts it. onCreate injects the venue repository and posts a notification, and each start
 * command then runs restart. That method subscribes to GPS updates and turns each location into a
 * Boolean saying whether any venue range contains it. On true it reports presence through
 * LocationMachine. On a result or an error it schedules the next check an hour out and stops
 * itself. The subscription is kept in a field so a repeat start or destruction can dispose of it.
 */
package prilatia.net.optixapp.geolocation.geofence;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.features.Features;
import prilatia.net.optixapp.geolocation.LocationMachine;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.notifications.NotificationUtils;
import prilatia.net.optixapp.utilities.rx.RxLocationProvider;
import prilatia.net.optixapp.utilities.rx.RxUtils;

public class GPSService extends Service {

    /**
     * Differs from the transition service's 10032, so the two notifications do not replace each
     * other.
     */
    static final int GPS_NOTIFICATION_ID = 10033;

    @Inject MeasurementsStorage measurementsStorage;
    @Inject VenueRepository venueRepository;

    private Disposable disposable;
    private RxLocationProvider locationProvider;

    public static void start(Context context) {
        // With the feature off, nothing is started; an instance that is already running is left
        // alone.
        if (!Features.with(context).hasFeature("feature.location_reporting")) {
            return;
        }
        try {
            Intent service = new Intent(context, GPSService.class);
            // From Android O a service started in the background must be started as foreground;
            // onCreate calls NotificationUtils.buildForegroundNotification on the same API levels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service);
            } else {
                context.startService(service);
            }
        } catch (Exception e) {
            LocationsLog.e("GPS service crashed");
        }
    }

    public static void stop(Context context) {
        try {
            context.stopService(new Intent(context, GPSService.class));
        } catch (Exception e) {
            LocationsLog.e("GPS service crashed");
        }
    }

    @Override public IBinder onBind(Intent intent) {
        throw new IllegalArgumentException("No binding");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LocationsLog.i("Manual location updates service has been invoked.");

        locationProvider = new RxLocationProvider(this);
        // Injection must finish before restart runs, because withinVenueRadius reads
        // venueRepository; onCreate always precedes onStartCommand, which keeps this order.
        PrilatiaApplication.appComponent(this).inject(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = "optixapp.LOCATION_GPS";
            String channelName = "GPS coordinates notification";
            String contentTitle = "Using GPS coordinates for presence data";
            String contentText = "GPS coordinates help identify your location";

            NotificationUtils.buildForegroundNotification(this, channelId, channelName, contentTitle, contentText, GPS_NOTIFICATION_ID, -1);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LocationsLog.d("Geofence updating on start command called");
        restart();
        // After a process kill the service is not recreated; the next check depends on an alarm
        // already set by GPSAlarm.
        return START_NOT_STICKY;
    }

    public void restart() {
        // Each new start command drops the previous subscription, so repeated starts never run two
        // location requests at once.
        RxUtils.disposeIfNot(disposable);
        disposable = locationProvider.getUpdatedGPS()
                .subscribeOn(Schedulers.computation())
                .flatMap(withinVenueRadius())
                .subscribeWith(new ResourceSubscriber<Boolean>() {

            @Override
            public void onNext(Boolean willReport) {
                // True means LocationUtils.withinAnyVenueRange found a venue for this fix.
                if (willReport) {
                    LocationMachine.report(getApplicationContext());
                    LocationsLog.i("Manual location update is inside the venue radius.");
                } else {
                    LocationsLog.i("Manual location update is outside of venue radius.");
                }

                // stopSelf leads to onDestroy, which disposes this subscription, so later
                // emissions from the same run are dropped.
                GPSAlarm.setAlarm(getApplicationContext(), GPSAlarm.EVERY_ONE_HOUR);
                stopSelf();
            }

            @Override
            public void onError(Throwable e) {
                LocationsLog.e("Manual location update error: " + e.getMessage());

                // Errors also reschedule the hourly check, so polling continues after a failed fix
                // or venue lookup.
                GPSAlarm.setAlarm(getApplicationContext(), GPSAlarm.EVERY_ONE_HOUR);
                stopSelf();
            }

            @Override
            public void onComplete() {
                LocationsLog.d("Manual location update has completed.");
                // Completion without a value stops the service without setting a new alarm.
                stopSelf();
            }
        });
    }

    @Override
    public void onDestroy() {
        LocationsLog.d("Manual location update service service has stopped.");
        // Disposing here stops GPS updates however the service ends.
        RxUtils.disposeIfNot(disposable);
        super.onDestroy();
    }

    private Function<Location, Publisher<Boolean>> withinVenueRadius() {
        // For each location, the venue list from getLocations(false) is turned into one Boolean
        // per emitted list, true when withinAnyVenueRange returns non-null.
        return location -> venueRepository.getLocations(false).flatMap(locations -> Flowable.just(LocationUtils.withinAnyVenueRange(location, locations) != null));
    }


}
