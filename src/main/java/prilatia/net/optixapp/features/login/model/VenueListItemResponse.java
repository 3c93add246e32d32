/*
 * Holds a parsed venue list response. Gson maps the JSON "response" object onto Wrapper, with its
 * "venues" and "requested_access_venues" arrays. getVenues flattens both arrays into one new list,
 * with the regular venues first and the requested-access ones after them.
 */
package prilatia.net.optixapp.features.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import prilatia.net.optixapp.api.APIResponse;

public class VenueListItemResponse extends APIResponse {
    @Expose
    @SerializedName("response")
    private final Wrapper response;

    public VenueListItemResponse(APIResponse.HttpStatus status, Wrapper response) {
        super(status);
        this.response = response;
    }

    public List<VenueListItem> getVenues() {
        // Without a "response" object the caller gets an empty, unmodifiable list rather than
        // null.
        if (response == null) {
            return Collections.emptyList();
        } else {
            List<VenueListItem> venues = new ArrayList<>();
            venues.addAll(response.venues);
            venues.addAll(response.requestedVenues);
            return venues;
        }
    }

    public static final class Wrapper {
        @Expose
        @SerializedName("venues")
        private final List<VenueListItem> venues;

        @Expose
        @SerializedName("requested_access_venues")
        private final List<VenueListItem> requestedVenues;

        public Wrapper(List<VenueListItem> venues, List<VenueListItem> requestedVenues) {
            this.venues = venues;
            this.requestedVenues = requestedVenues;
        }
    }
}
