/*
 * Gson model of one venue list entry, with nested location and membership objects read from the
 * keys named in @SerializedName. isTitle carries no annotation, so JSON never fills it; the
 * boolean constructor sets it. getAcronym derives a short label from name.
 */
package prilatia.net.optixapp.features.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One venue of the user's venue list; a title item (isTitle) only marks a section heading.
 */
public class VenueListItem {
    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("venue_id")
    public int venueId;

    @Expose
    @SerializedName("organization_uuid")
    public String organizationUuid;

    @Expose
    @SerializedName("logo_url")
    public String logoUrl;

    @Expose
    @SerializedName("custom_terms")
    public String customTerms;

    @Expose
    @SerializedName("requested_timestamp")
    public double requestedTimestamp;

    public boolean isTitle;

    @Expose
    @SerializedName("locations")
    public List<VenueListItemLocation> locations;

    @Expose
    @SerializedName("membership")
    public Membership membership;

    public VenueListItem() {
    }

    public VenueListItem(boolean isTitle) {
        this.isTitle = isTitle;
    }

    /**
     * The first letters of the first two words of the name, upper case.
     */
    public String getAcronym() {
        // A null name yields an empty acronym.
        if (name == null) {
            return "";
        }
        StringBuilder acronym = new StringBuilder();
        // trim first so leading spaces do not make an empty first word, then split on whitespace
        // runs. For example, "  north  hub cafe" gives "NH" and "Loft" gives "L". A blank name
        // splits into one empty word, which the check below skips, giving "".
        for (String word : name.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                acronym.append(Character.toUpperCase(word.charAt(0)));
            }
            // Stops after two letters, so later words are ignored.
            if (acronym.length() == 2) {
                break;
            }
        }
        return acronym.toString();
    }

    public static class VenueListItemLocation {
        @Expose
        @SerializedName("distance")
        public float distance = -1;

        @Expose
        @SerializedName("city")
        public String city;

        @Expose
        @SerializedName("country")
        public String country;
    }

    public static class Membership {
        @Expose
        @SerializedName("member_status")
        public int memberStatus = -1;

        @Expose
        @SerializedName("require_custom_terms")
        public int requireCustomTerms;
    }
}
