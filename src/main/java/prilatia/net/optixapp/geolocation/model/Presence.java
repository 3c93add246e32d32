package prilatia.net.optixapp.geolocation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The member's presence at the venue as the server last computed it ("in", "out" or "unknown").
 */
public class Presence {

    @Expose
    @SerializedName("status")
    private String status;

    public Presence(String status) {
        this.status = status;
    }

    /**
     * A missing status reads as "unknown".
     */
    public String getStatus() {
        return status == null ? "unknown" : status;
    }
}
