/*
 * Builds a venue membership from a REST JSON object. When the object or a key is missing, the
 * defaults stay: ids of -1, UNKNOWN_MEMBER status, not listed and no organizations.
 */
package prilatia.net.optixapp.dataModels;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import prilatia.net.optixapp.features.teams.model.Organization;

/**
 * The membership of a user in one venue, as the REST member endpoint sends it.
 */
public class Member {

    public enum MemberStatus {
        UNKNOWN_MEMBER(-1),
        INACTIVE_MEMBER(0),
        REQUESTED_MEMBER(1),
        ACTIVE_MEMBER(2),
        HIDDEN_MEMBER(3);

        private final int value;

        MemberStatus(int value) {
            this.value = value;
        }

        public int rawValue() {
            return value;
        }

        /**
         * Linear scan over the constants; an unmatched code such as 7 maps to UNKNOWN_MEMBER
         * instead of throwing.
         */
        public static MemberStatus fromInt(int value) {
            for (MemberStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return UNKNOWN_MEMBER;
        }
    }

    public int memberId = -1;
    public int userId = -1;
    public int venueId;
    public MemberStatus memberStatus = MemberStatus.UNKNOWN_MEMBER;
    public boolean listOnDirectory;
    public ArrayList<Organization> organizationArrayList = new ArrayList<>();

    public Member(JSONObject response, int venueId) {
        this.venueId = venueId;
        // A null response leaves every field except venueId at its default.
        if (response == null) {
            return;
        }
        memberId = response.optInt("member_id", -1);
        userId = response.optInt("user_id", -1);
        // member_status wins, status is the fallback, and -1 is used when both are absent, which
        // fromInt maps to UNKNOWN_MEMBER.
        memberStatus = MemberStatus.fromInt(response.optInt("member_status", response.optInt("status", -1)));
        // Only the integer 1 counts as listed; 0, a missing key or any other number gives false.
        listOnDirectory = response.optInt("list_on_directory", 0) == 1;
        JSONArray organizations = response.optJSONArray("organizations");
        if (organizations != null) {
            for (int i = 0; i < organizations.length(); i++) {
                // optJSONObject returns null for entries that are not objects, and those entries
                // are skipped.
                JSONObject organization = organizations.optJSONObject(i);
                if (organization != null) {
                    organizationArrayList.add(new Organization(organization));
                }
            }
        }
    }
}
