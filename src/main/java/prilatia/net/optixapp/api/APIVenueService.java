/*
 * Holds venue locations and an organization in static fields shared across the app, with no
 * methods.
 */
package prilatia.net.optixapp.api;

import java.util.ArrayList;

import prilatia.net.optixapp.OrganizationQuery;
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation;

public class APIVenueService {

    public static ArrayList<VenueLocation> venueLocations;
    public static OrganizationQuery.Organization organization;
}
