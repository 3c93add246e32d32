/*
 * Routes the geolocation code's log output through Timber under one shared tag, so these messages
 * can be filtered together.
 */
package prilatia.net.optixapp.geolocation.utils;

import timber.log.Timber;

public final class LocationsLog {

    public static final String TAG = "optix.locations";

    private LocationsLog() {
        // no op
    }

    /**
     * Each method sets the tag just before logging because a Timber tag applies only to the next
     * log call; Timber formats the message with args as String.format does.
     */
    public static void v(String message, Object... args) {
        Timber.tag(TAG)
                .v(message, args);

    }

    public static void i(String message, Object... args) {
        Timber.tag(TAG)
            .i(message, args);
    }

    public static void d(String message, Object... args) {
        Timber.tag(TAG)
                .d(message, args);

    }

    public static void w(String message, Object... args) {
        Timber.tag(TAG)
            .w(message, args);
    }

    public static void e(String message, Object... args) {
        Timber.tag(TAG)
            .e(message, args);
    }

    public static void e(Throwable throwable) {
        Timber.tag(TAG)
            .e(throwable);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        Timber.tag(TAG)
            .e(throwable, message, args);
    }
}
