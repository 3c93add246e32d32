package prilatia.net.optixapp.features.teams.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The team's membership in a venue: whether the team is listed in the venue's directory.
 */
public class TeamMembership {
    @Expose
    @SerializedName("venue_id")
    public int venueId;

    @Expose
    @SerializedName("list_on_directory")
    public int listOnDirectory;

    /**
     * Only exactly 1 means listed; 0 or any other value from the server means not listed.
     */
    public boolean isListedOnDirectory() {
        return listOnDirectory == 1;
    }
}
