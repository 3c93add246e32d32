package standin.host;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the device's geocoder (what answers android.location.Geocoder on a phone), which
 * Robolectric does not answer: a plain one that holds a few addresses around the venue. A lookup by
 * name gives the held addresses that have every word of the query (each may be cut short, as while
 * typing); a lookup by point gives the held addresses nearest to it. Robolectric puts it in
 * place of Geocoder for every run (robolectric.properties, {@code shadows}).
 */
@Implements(Geocoder.class)
public class HostGeocoder {

    /** Street, city, state, postcode, latitude, longitude. */
    private static final Object[][] HELD = {
            {"1701 Wynkoop St", "Denver", "CO", "80202", 39.7530, -104.9998},
            {"1550 Wewatta St", "Denver", "CO", "80202", 39.7525, -105.0020},
            {"1600 Champa St", "Denver", "CO", "80202", 39.7467, -104.9932},
            {"4800 Baseline Rd", "Boulder", "CO", "80303", 39.9990, -105.2260},
            {"1300 Pearl St", "Boulder", "CO", "80302", 40.0180, -105.2790},
    };

    @Implementation
    protected static boolean isPresent() {
        // Always true here; on a device this depends on whether a geocoder service is installed.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<String> words = words(locationName);
        List<Address> found = new ArrayList<>();
        for (Object[] held : HELD) {
            Address address = address(held);
            List<String> has = words(address.getAddressLine(0));
            boolean all = !words.isEmpty() && words.stream().allMatch(word -> has.stream().anyMatch(w -> w.startsWith(word)));
            if (all && found.size() < maxResults) found.add(address);
        }
        return found;
    }

    /**
     * Any point is taken, where Android throws IllegalArgumentException for latitude outside
     * -90..90 or longitude outside -180..180.
     */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Object[]> nearest = new ArrayList<>(Arrays.asList(HELD));
        nearest.sort(Comparator.comparingDouble(h -> Math.hypot((Double) h[4] - latitude, (Double) h[5] - longitude)));
        List<Address> found = new ArrayList<>();
        for (Object[] held : nearest.subList(0, Math.min(maxResults, nearest.size()))) found.add(address(held));
        return found;
    }

    private static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String w : text.toLowerCase(Locale.US).split("[\\s,]+")) if (!w.isEmpty()) out.add(w);
        return out;
    }

    private static Address address(Object[] held) {
        Address a = new Address(Locale.US);
        String street = (String) held[0];
        a.setAddressLine(0, street + ", " + held[1] + ", " + held[2] + " " + held[3] + ", United States");
        a.setFeatureName(street.substring(0, street.indexOf(' ')));
        a.setSubThoroughfare(street.substring(0, street.indexOf(' ')));
        a.setThoroughfare(street.substring(street.indexOf(' ') + 1));
        a.setLocality((String) held[1]);
        a.setAdminArea((String) held[2]);
        a.setPostalCode((String) held[3]);
        a.setCountryName("United States");
        a.setCountryCode("US");
        a.setLatitude((Double) held[4]);
        a.setLongitude((Double) held[5]);
        return a;
    }
}
