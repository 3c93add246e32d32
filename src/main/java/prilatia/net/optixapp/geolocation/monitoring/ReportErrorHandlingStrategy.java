/*
 * Retries a Single<Boolean> report after I/O failures, waiting five seconds between attempts and
 * giving up after a fixed count. apply hooks retryWhen to the error-handling function, so every
 * upstream error passes through it. A timer emission resubscribes, and an error emission ends the
 * Single.
 */
package prilatia.net.optixapp.geolocation.monitoring;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

import prilatia.net.optixapp.geolocation.utils.LocationsLog;

public class ReportErrorHandlingStrategy implements SingleTransformer<Boolean, Boolean> {


    private static final int MAX_RETRIES = 24;
    private static final int RETRY_DELAY_SEC = 5;

    /**
     * Counts retries for the whole life of this instance and is never reset, so all Singles
     * transformed by one instance share the same budget.
     */
    private volatile int retryCount = 0;

    @Override
    public SingleSource<Boolean> apply(Single<Boolean> upstream) {
        return upstream.retryWhen(retryWithDelay());
    }


    private Function<Flowable<Throwable>, Publisher<?>> retryWithDelay() {
        return flowable -> flowable
            .flatMap(error -> {

                // on I/O errors, retry after a delay
                if (error instanceof IOException) {
                    // check if max retries not exceeded
                    if (++retryCount < MAX_RETRIES) {
                        LocationsLog.d("Retrying with %s attempts", String.valueOf(retryCount));
                        return Flowable.timer(RETRY_DELAY_SEC, TimeUnit.SECONDS);
                    }

                    LocationsLog.w("Reporting presence data timed out with error: %s", error.getClass().getSimpleName());
                }

                // just fall through
                return Flowable.error(error);
            });
    }
}
