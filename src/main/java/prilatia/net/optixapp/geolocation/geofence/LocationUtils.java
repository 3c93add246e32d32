package prilatia.net.optixapp.geolocation.geofence;

import android.location.Location;

import java.util.List;

import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation;

public final class LocationUtils {

    private LocationUtils() {
        // avoids instance creation
    }

    /**
     * Returns the first venue location whose radius contains the fix, or null when none does. A
     * zero radius counts as 1 m, as for the geofences.
     */
    public static VenueLocation withinAnyVenueRange(Location location, List<VenueLocation> venueLocations) {
        if (location == null || venueLocations == null) {
            return null;
        }
        // Reused for every venue; distanceBetween writes the distance in metres to index 0.
        float[] distance = new float[1];
        // The first venue in list order whose radius contains the fix wins, even when a later one
        // is nearer.
        for (VenueLocation venueLocation : venueLocations) {
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    venueLocation.getLatitude(), venueLocation.getLongitude(), distance);
            // A zero radius counts as 1 m, so a venue without a radius still matches a fix at its
            // exact point.
            float radius = venueLocation.radius == 0 ? 1 : venueLocation.radius;
            if (distance[0] <= radius) {
                return venueLocation;
            }
        }
        return null;
    }
}
