package prilatia.net.optixapp.venue;

import android.content.SharedPreferences;

/**
 * Keeps the selected venue in the default preferences. This build is the app of one venue (24713),
 * so it is not a container and starts on that venue; a network lets the user switch to its other
 * organizations, and signing out (which removes the stored id) returns to the original one.
 */
public class VenueManagerImpl implements VenueManager {

    public static final int ORIGINAL_VENUE_ID = 24713;

    private static final String KEY_VENUE_ID = "optix_organization_id";
    private static final String KEY_ORGANIZATION_UUID = "optix_organization_uuid";
    private static final String KEY_IS_NETWORK = "optix_is_network";

    private final SharedPreferences prefs;

    public VenueManagerImpl(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public int getVenueId() {
        // With nothing stored the original venue is returned, so isVenueSelected is true from the
        // first launch.
        return prefs.getInt(KEY_VENUE_ID, ORIGINAL_VENUE_ID);
    }

    @Override
    public void setVenueId(int venueId) {
        // apply writes to disk in the background; reads in this process see the new value at once.
        prefs.edit().putInt(KEY_VENUE_ID, venueId).apply();
    }

    @Override
    public String getOrganizationUuid() {
        // Empty when unset; the setter stores null as empty.
        return prefs.getString(KEY_ORGANIZATION_UUID, "");
    }

    @Override
    public void setOrganizationUuid(String organizationUuid) {
        prefs.edit().putString(KEY_ORGANIZATION_UUID, organizationUuid == null ? "" : organizationUuid).apply();
    }

    @Override
    public boolean isVenueSelected() {
        return getVenueId() > 0;
    }

    @Override
    public boolean isOptixContainer() {
        // Always false, since this build serves one venue.
        return false;
    }

    @Override
    public boolean isNetwork() {
        return prefs.getBoolean(KEY_IS_NETWORK, false);
    }

    @Override
    public void setNetwork(boolean isNetwork) {
        prefs.edit().putBoolean(KEY_IS_NETWORK, isNetwork).apply();
    }
}
