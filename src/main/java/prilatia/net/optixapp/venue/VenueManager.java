package prilatia.net.optixapp.venue;

/**
 * The organization (venue) the app is showing: its id and uuid, and whether the app is a container
 * for many venues or the venue belongs to a network of organizations.
 */
public interface VenueManager {

    int getVenueId();

    void setVenueId(int venueId);

    String getOrganizationUuid();

    void setOrganizationUuid(String organizationUuid);

    boolean isVenueSelected();

    /**
     * For a container, image loading shows the app's own logo instead of a venue logo.
     */
    boolean isOptixContainer();

    boolean isNetwork();

    void setNetwork(boolean isNetwork);
}
