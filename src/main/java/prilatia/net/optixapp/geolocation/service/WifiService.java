package prilatia.net.optixapp.geolocation.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.features.Features;
import prilatia.net.optixapp.geolocation.LocationMachine;
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics;
import prilatia.net.optixapp.geolocation.monitoring.WifiManagementDelegate;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;

/**
 * Started service that checks, on each start command, whether the device is connected
 * to a known venue wifi and reports the location if so.
 * <p>
 * The service stops itself once the check completes. Binding is not supported.
 */

public class WifiService extends Service {

    /**
     * Collapses bursts of start commands into a single presence check.
     */
    private PublishSubject<Object> bus;
    private WifiManagementDelegate wifiDelegate;
    private CompositeDisposable disposable;

    public static void start(Context context) {
        // Starting a service can throw, for example when the app is not allowed to start one from
        // the background; the failure is logged rather than propagated.
        try {
            context.startService(new Intent(context, WifiService.class));
        } catch (Exception e) {
            LocationsLog.e("Crashed wifi service");
        }
    }

    public static void stop(Context context) {
        try {
            context.stopService(new Intent(context, WifiService.class));
        } catch (Exception e) {
            LocationsLog.e("Crashed wifi service");
        }
    }

    @Override
	public IBinder onBind(Intent intent) {
        // Throws instead of returning null, so any bind attempt fails loudly.
        throw new IllegalArgumentException("No binding");
    }

    @Override
	public void onCreate() {
        super.onCreate();
        LocationsLog.d("Wifi detection service has started.");
        wifiDelegate = new WifiManagementDelegate(getApplicationContext());
        disposable = new CompositeDisposable();
        // Must run before onStartCommand uses the bus.
        initiateBus();
    }

    /**
     * Creates bus to prevent calling check wifi presence several times.
     */
    public void initiateBus() {
        bus = PublishSubject.create();
        // The check runs only after 3 seconds with no new start command, e.g. starts at 0s and 2s
        // give one check at 5s. This subscription is not added to the composite disposable, so it
        // is not cleared in onDestroy.
        bus.debounce(3, TimeUnit.SECONDS)
            .subscribe(o -> checkPresence());
    }

    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        LocationsLog.d("Wifi on command called");
        // A null intent is ignored, so no check is scheduled for it.
        if (intent != null) {
            bus.onNext(intent);
        }
        // the service does not need to be restarted
        return START_NOT_STICKY;
    }

    @Override
	public void onDestroy() {
        LocationsLog.d("Wifi service stopped");
        disposable.clear();
        super.onDestroy();
    }

    /**
     * Checks wifi presence and assigns disposable to a composite disposable, which will later be
     * disposed in onDestroy.
     */
    private void checkPresence() {
        // The SSID is read at check time, after the debounce, so it reflects the latest
        // connection.
        String wifiSSID = DeviceMetrics.getWifiSSID(getApplicationContext());
        Disposable d = wifiDelegate
            .isConnectedToVenueWifi(this, wifiSSID)
            .subscribeWith(new PresenceSubscriber());

        // dispose of connection upon destroy
        disposable.add(d);
    }

    /**
     * Reports the location when connected to a known wifi and stops the service
     * once the check completes.
     */
    private final class PresenceSubscriber extends ResourceSubscriber<Boolean> {

        @Override
        public void onNext(Boolean connected) {
            LocationsLog.i("Device has connected to the known wifi: " + connected);

            // if connected to the known wifi, report the location
            if (connected && Features.with(WifiService.this).hasFeature("feature.location_reporting")) {
                LocationMachine.report(WifiService.this);
            }
        }

        /**
         * Errors do not call stopSelf, so the service keeps running after a failed check until
         * stopped from outside.
         */
        @Override
        public void onError(Throwable t) {
            // ignore errors
        }

        @Override
        public void onComplete() {
            // destroys service and disposes of underlying async op
            stopSelf();
        }
    }
}
