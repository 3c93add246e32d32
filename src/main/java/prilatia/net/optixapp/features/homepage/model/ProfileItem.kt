/*
 * Models a connect-group entry, either a member or an organization, built from server JSON by
 * fromJson. Values are read through the shared string helper, so a missing or non-primitive value
 * becomes null instead of failing.
 */
package prilatia.net.optixapp.features.homepage.model

import com.google.gson.JsonObject

/**
 * A member or an organization (team) of a connect group; [type] is "member" or "organization".
 */
class ProfileItem(
    val type: String,
    val member: Member? = null,
    val organization: Organization? = null,
    val labelText: String? = null
) {
    /**
     * Not set by fromJson; it starts false and is changed only by whoever holds the item.
     */
    var showBottomMenu: Boolean = false

    class Images(val thumb: String?, val large: String?, val xlarge: String?)

    /**
     * Where the member is: "in_location", "in_venue", "away" or "unknown".
     */
    class Presence(val status: String?)

    class Member(
        val userId: Int,
        val name: String?,
        val surname: String?,
        val fullName: String?,
        val title: String?,
        val images: Images,
        val presence: Presence? = null
    ) {
        /**
         * The member's initials, e.g. "JS" for Jane Smith.
         */
        val fullInitial: String
            get() = listOfNotNull(name, surname).mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }.joinToString("")
    }

    class Organization(val organizationId: Int, val name: String?, val profile: String?, val logo: String?)

    companion object {
        @JvmStatic
        fun fromJson(item: JsonObject): ProfileItem {
            val member = item.getAsJsonObject("member")?.let { m ->
                val images = m.getAsJsonObject("images")
                Member(
                    m.get("user_id")?.asInt ?: 0,
                    m.string("name"),
                    m.string("surname"),
                    m.string("full_name") ?: listOfNotNull(m.string("name"), m.string("surname")).joinToString(" "),
                    m.string("title"),
                    Images(images?.string("thumb"), images?.string("large"), images?.string("xlarge")),
                    m.getAsJsonObject("presence")?.let { Presence(it.string("status")) }
                )
            }
            // A missing "organization_id" gives 0, as for members.
            val organization = item.getAsJsonObject("organization")?.let { o ->
                Organization(o.get("organization_id")?.asInt ?: 0, o.string("name"), o.string("profile"), o.string("logo"))
            }
            // The JSON type wins. Otherwise it is "member" when a member object was read, and
            // "organization" in every other case, even when no organization object exists.
            val type = item.string("type") ?: if (member != null) "member" else "organization"
            return ProfileItem(type, member, organization, item.string("label_text"))
        }
    }
}
