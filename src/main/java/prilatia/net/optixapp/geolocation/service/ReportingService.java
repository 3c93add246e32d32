/*
 * Runs the presence report as a started service. onCreate injects the repository and the
 * measurements storage. Each start either begins report() or, while a report is still in progress,
 * does nothing. report() takes a measurements snapshot, sends it through the repository and stops
 * the service on success or error. The disposable is the only shared state: it marks a report in
 * progress, and onDestroy disposes it.
 */
package prilatia.net.optixapp.geolocation.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;
import prilatia.net.optixapp.geolocation.monitoring.ReportErrorHandlingStrategy;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.utilities.rx.RxUtils;

/**
 * Started service that sends one presence report (device metrics and last known location) and
 * stops itself. A start while a report is under way is folded into that report.
 */
public class ReportingService extends Service {

    /**
     * Both fields are null until the inject call in onCreate, so they cannot be used before then.
     */
    @Inject LocationRepository locationRepository;
    @Inject MeasurementsStorage measurementsStorage;

    private Disposable disposable;

    /**
     * An exception from startService is caught and only logged, so callers never see it.
     */
    public static void start(Context context) {
        try {
            context.startService(new Intent(context, ReportingService.class));
        } catch (Exception e) {
            LocationsLog.e("Reporting service crashed");
        }
    }

    /**
     * Any exception from stopService is likewise caught and only logged.
     */
    public static void stop(Context context) {
        try {
            context.stopService(new Intent(context, ReportingService.class));
        } catch (Exception e) {
            LocationsLog.e("Reporting service crashed");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service supports starting only; any bind attempt throws.
        throw new IllegalArgumentException("No binding");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs before any onStartCommand, so report() finds both fields set.
        PrilatiaApplication.appComponent(this).inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // While the previous subscription is still undisposed, the new start is dropped and that
        // report covers it.
        if (disposable == null || disposable.isDisposed()) {
            report();
        }
        // If the process is killed, the service is not restarted and the pending report is lost.
        return START_NOT_STICKY;
    }

    private void report() {
        // Keeping the subscription lets onStartCommand detect a report in progress and lets
        // onDestroy cancel it.
        disposable = measurementsStorage.measure()
                .flatMap(measurements -> {
                    LocationsLog.d("Reporting presence data %s", measurements.toString());
                    // The send starts only after measure() has produced the snapshot.
                    return locationRepository.report(measurements);
                })
                .compose(new ReportErrorHandlingStrategy())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean reported) {
                        LocationsLog.i("Presence data reported: %s", String.valueOf(reported));
                        // The service stops whatever the reported flag says.
                        stopSelf();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LocationsLog.e(e, "Reporting presence data failed");
                        // A failure also stops the service, so it never stays running after one
                        // attempt.
                        stopSelf();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels a report still in progress when the service is destroyed early.
        RxUtils.disposeIfNot(disposable);
        super.onDestroy();
    }
}
