package standin.host;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the device's geocoder (a service of the platform's location provider, which this
 * machine does not have): it finds places by name in a small gazetteer of cities, the ones whose name
 * starts with or contains the words asked for. Robolectric puts it in place of Geocoder
 * (robolectric.properties names it among the shadows).
 */
@Implements(Geocoder.class)
public class GeocoderStandIn {

    /** City, state, country, latitude, longitude. */
    private static final Object[][] CITIES = {
            {"Denver", "Colorado", "United States", 39.7392, -104.9903},
            {"Boulder", "Colorado", "United States", 40.0150, -105.2705},
            {"Colorado Springs", "Colorado", "United States", 38.8339, -104.8214},
            {"Chicago", "Illinois", "United States", 41.8781, -87.6298},
            {"Columbus", "Ohio", "United States", 39.9612, -82.9988},
            {"Dallas", "Texas", "United States", 32.7767, -96.7970},
    };

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        String asked = name.trim().toLowerCase(Locale.ROOT);
        for (Object[] city : CITIES) {
            if (found.size() >= maxResults || !String.valueOf(city[0]).toLowerCase(Locale.ROOT).contains(asked)) continue;
            Address address = new Address(Locale.US);
            address.setLocality((String) city[0]);
            address.setAdminArea((String) city[1]);
            address.setCountryName((String) city[2]);
            address.setLatitude((Double) city[3]);
            address.setLongitude((Double) city[4]);
            found.add(address);
        }
        return found;
    }
}
