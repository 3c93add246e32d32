package prilatia.net.optixapp.geolocation;

import android.content.Context;

import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.geolocation.geofence.GPSService;
import prilatia.net.optixapp.geolocation.geofence.GeoFenceInitializer;
import prilatia.net.optixapp.geolocation.service.ReportingService;
import prilatia.net.optixapp.geolocation.service.WifiService;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class LocationMachine {
    private LocationMachine() {
        // avoids instance creation
    }

    public static void powerUp(final Context context) {
        // Geofences are built from whatever APIVenueService.venueLocations holds at the moment
        // this is called.
        GeoFenceInitializer.initialize(context, APIVenueService.venueLocations);

        // turn on GPS tracking
        GPSService.start(context);

        // check the venue wifi the phone is on
        WifiService.start(context);
    }

    /**
     * Also clears the stored venue region UUID, so a later report does not reuse an old region.
     */
    public static void shutdown(final Context context) {
        // stop background reporting
        ReportingService.stop(context);

        // clear UUID if any
        PersistenceUtil.clearVenueRegionUUID(context);
    }

    public static void report(final Context context) {
        // start background reporting
        ReportingService.start(context);
    }
}
