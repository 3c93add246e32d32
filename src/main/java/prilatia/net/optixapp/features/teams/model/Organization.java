/*
 * Models a team organization that is filled from a JSON response, from Gson through its annotated
 * fields, or rebuilt from a Parcel so it can travel in intent extras. The JSON constructor reads
 * either a nested "organization" object or the object itself, and falls back to a default for each
 * missing key. writeToParcel and the Parcel constructor must read and write the same fields in the
 * same order. members and memberShips are not written to the parcel, so an unparcelled copy has
 * them null.
 */
package prilatia.net.optixapp.features.teams.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import prilatia.net.optixapp.features.connect.directory.Member;

/*
 * An object representing a team organization. It implements Parcelable so it can be
 * passed between activities and other components in an intent bundle.
 *
 * */
public class Organization implements Parcelable {
    /**
     * -1 marks an organization whose id was never set, for example one built from JSON with no
     * org_id.
     */
    @Expose
    @SerializedName("org_id")
    public int organizationId = -1;

    @Expose
    public String name = "";

    @Expose
    public String address = "";

    @Expose
    public String address2 = "";

    @Expose
    public String city = "";

    @Expose
    public String postcode = "";

    @Expose
    public String country = "";

    @Expose
    @SerializedName("tax_number")
    public String taxNumber = "";

    @Expose
    public String profile = "";

    @Expose
    public String industry = "";

    @Expose
    @SerializedName("hq_city")
    public String headquarter = "";

    @Expose
    public String website = "";

    @Expose
    public String twitter = "";

    @Expose
    public String facebook = "";

    @Expose
    public String status = "";

    @Expose
    public String created = "";

    @Expose
    public String hasLogo = "";

    public String admin = "";

    @Expose
    public String logo = "";

    /**
     * Stays -1 unless the Parcel constructor restores it or a caller assigns it, because the JSON
     * constructor never sets it.
     */
    public int memberSize = -1;

    @Expose
    public String membershipStatus = "";

    @Expose
    public String paymentMethodExempt = "";

    /**
     * Starts as a fresh empty list so the Parcel constructor has a list for readStringList to
     * fill.
     */
    @Expose
    public List<String> specialties = new ArrayList<>();

    @Expose
    @SerializedName("people")
    public List<Member> members;

    @Expose
    @SerializedName("memberships")
    public List<TeamMembership> memberShips;

    /**
     * With isJsonFromMyOrgs false the fields come from the nested "organization" object; with true
     * they come from json itself.
     */
    public Organization(JSONObject json, boolean isJsonFromMyOrgs) {
        JSONObject json1;
        if (!isJsonFromMyOrgs) {
            json1 = json.optJSONObject("organization");
        } else {
            json1 = json;
        }

        // If the nested object is missing, every field keeps its initial default.
        if (json1 != null) {
            organizationId = json1.optInt("org_id", -1);
            name = json1.optString("name", "");
            hasLogo = json1.optString("has_logo", "");
            logo = json1.optString("logo", "");
            admin = json1.optString("admin", "");
            address = json1.optString("address", "");
            address2 = json1.optString("address2", "");
            city = json1.optString("city", "");
            postcode = json1.optString("postcode", "");
            country = json1.optString("country", "");
            taxNumber = json1.optString("tax_number", "");
            profile = json1.optString("profile", "");
            industry = json1.optString("industry", "");
            headquarter = json1.optString("hq_city", "");
            website = json1.optString("website", "");
            twitter = json1.optString("twitter", "");
            facebook = json1.optString("facebook", "");
            status = json1.optString("status", "");
            created = json1.optString("created", "");
            membershipStatus = json1.optString("membership_status", "");
            paymentMethodExempt = json1.optString("payment_method_exempt", "");
            specialties = new ArrayList<>();
            // Specialties are read from the json argument, not from json1, so in the nested case
            // they sit beside "organization" rather than inside it.
            JSONArray specialtiesJson = json.optJSONArray("specialties");
            if (specialtiesJson != null) {
                for (int i = 0; i < specialtiesJson.length(); i++) {
                    // A non-string array entry is converted to its string form by optString, so
                    // specialties always holds strings.
                    String string = specialtiesJson.optString(i, "");
                    specialties.add(string);
                }
            }
        }
    }

    public Organization(JSONObject json) {
        this(json, false);
    }

    /**
     * Only the id is set; the other fields keep their defaults, for example name "" and memberSize
     * -1.
     */
    public Organization(int id) {
        organizationId = id;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping or adding a field on
     * one side only shifts every later value.
     */
    public Organization(Parcel in) {
        organizationId = in.readInt();
        name = in.readString();
        address = in.readString();
        address2 = in.readString();
        city = in.readString();
        postcode = in.readString();
        country = in.readString();
        taxNumber = in.readString();
        profile = in.readString();
        industry = in.readString();
        headquarter = in.readString();
        website = in.readString();
        twitter = in.readString();
        facebook = in.readString();
        status = in.readString();
        created = in.readString();
        hasLogo = in.readString();
        admin = in.readString();
        logo = in.readString();
        memberSize = in.readInt();
        membershipStatus = in.readString();
        paymentMethodExempt = in.readString();
        // Fills the list created by the field initializer, which runs before this constructor
        // body.
        in.readStringList(specialties);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(organizationId);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(postcode);
        dest.writeString(country);
        dest.writeString(taxNumber);
        dest.writeString(profile);
        dest.writeString(industry);
        dest.writeString(headquarter);
        dest.writeString(website);
        dest.writeString(twitter);
        dest.writeString(facebook);
        dest.writeString(status);
        dest.writeString(created);
        dest.writeString(hasLogo);
        dest.writeString(admin);
        dest.writeString(logo);
        dest.writeInt(memberSize);
        dest.writeString(membershipStatus);
        dest.writeString(paymentMethodExempt);
        dest.writeStringList(specialties);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Organization createFromParcel(Parcel in) {
            return new Organization(in);
        }

        @Override
        public Organization[] newArray(int size) {
            return new Organization[size];
        }
    };

    public String getTwitterUsername() {
        String username = null;
        if (this.twitter != null && !"".equals(this.twitter)) {
            if (this.twitter.startsWith("https://") || this.twitter.startsWith("http://") || this.twitter.startsWith("www")) {
                username = this.twitter.substring(this.twitter.lastIndexOf("/") + 1);
            } else {
                username = this.twitter;
            }
        }
        return username;
    }

    /**
     * Never returns null; when specialties is set it returns that same list, not a copy.
     */
    public List<String> getTeamSpecialty() {
        return specialties == null ? new ArrayList<>() : specialties;
    }
}
