/*
 * Builds the signed-in user from SharedPreferences values stored under "auth_" keys, and updates
 * the member id and status. The keys read here must match the keys the values were written under.
 * Every read goes to prefs on each call; nothing is held in fields.
 */
package prilatia.net.optixapp.authUser

import android.content.SharedPreferences
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.User

class AuthManager constructor(
    private val prefs: SharedPreferences
) {

    fun authUser(): User? {
        val userId = prefs.getInt("auth_userId", -1)
        // Counts as logged in only when the user id is positive and an access token is present.
        // For example, an id of 0, or a missing token, returns null.
        if(userId <= 0 || prefs.getString("auth_accessToken", null) == null)
            return null

        val usr = User(userId)
        usr.firstname = prefs.getString("auth_firstname", "")
        usr.lastname = prefs.getString("auth_lastname", "")
        usr.email = prefs.getString("auth_email", "")
        usr.title = prefs.getString("auth_title", "")
        usr.city = prefs.getString("auth_city", "")
        usr.imagePath = prefs.getString("auth_imagePath", "")
        usr.imageLgPath = prefs.getString("auth_imageLgPath", "")
        usr.imageXLgPath = prefs.getString("auth_imageXLgPath", "")
        usr.phone = prefs.getString("auth_phone", "")
        usr.company = prefs.getString("auth_company", "")
        usr.memberId = prefs.getInt("auth_memberId", -1)
        // A missing memberStatus defaults to -1 but a missing status defaults to 0, so the two can
        // decode to different values.
        usr.memberStatus = Member.MemberStatus.fromInt(prefs.getInt("auth_memberStatus", -1))
        usr.status = Member.MemberStatus.fromInt(prefs.getInt("auth_status", 0))

        return usr
    }

    /**
     * Builds a full User on each read just to test it for null.
     */
    val isLoggedIn: Boolean
        get() = authUser() != null

    fun accessToken(): String {
        // The "" default is returned for a missing key, so the !! is not reached with null then.
        return prefs.getString("auth_accessToken", "")!!
    }

    fun userId(): Int {
        // Returns -1 when no user is stored.
        return prefs.getInt("auth_userId", -1)
    }

    fun memberId(): Int {
        return prefs.getInt("auth_memberId", -1)
    }

    fun memberStatus(): Member.MemberStatus {
        return Member.MemberStatus.fromInt(prefs.getInt("auth_memberStatus", -1))
    }

    /**
     * Both values go through one editor, so they are committed together. apply updates memory at
     * once and writes to disk in the background.
     */
    fun setMemberId(memberId: Int, memberStatus: Member.MemberStatus) {
        val editor = prefs.edit()
        editor.putInt("auth_memberId", memberId)
        // Stored as the raw int so memberStatus() can rebuild it with fromInt.
        editor.putInt("auth_memberStatus", memberStatus.rawValue())
        editor.apply()
    }
}
