package prilatia.net.optixapp.features.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.User;

/**
 * What the login flow knows about an email: the user record (when looked up) and the user's
 * status in the current venue (users/status/). Either may be null.
 */
public class LoginUserStatus {
    private User user;
    private UserStatus userStatus;

    public LoginUserStatus() {
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public UserStatus getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * The users/status/ answer: -1 ids when the email has no account or no membership.
     */
    public static class UserStatus {
        /**
         * Gson keeps these initial values for keys missing from the JSON, so -1 means "not in the
         * answer".
         */
        @Expose
        @SerializedName("user_id")
        public int userId = -1;

        @Expose
        @SerializedName("member_id")
        public int memberId = -1;

        @Expose
        @SerializedName("member_status")
        public int status = -1;

        /**
         * False when the key is absent.
         */
        @Expose
        @SerializedName("has_password")
        public boolean hasPassword;

        /**
         * Maps the raw member_status number. A missing status passes -1.
         */
        public Member.MemberStatus memberStatus() {
            return Member.MemberStatus.fromInt(status);
        }
    }
}
