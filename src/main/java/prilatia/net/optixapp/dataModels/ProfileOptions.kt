package prilatia.net.optixapp.dataModels

import android.content.Context
import prilatia.net.optixapp.R
import prilatia.net.optixapp.adapters.HeaderItem
import prilatia.net.optixapp.adapters.PropertyItem
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

/**
 * The built-in fields of a member profile: which are public, which are shown where, and the list
 * items that display or edit them.
 */
class ProfileOptions {

    companion object {

        /** The ids start at 1: screens pass a field as its negated id, apart from the custom properties' own ids. */
        enum class ProfileItemType(val id: Int, val label: String, val placeholder: String) {
            HOME_LOCATION(1, "Home location", "Select your home location"),
            IMAGE(2, "Photo", "Add a photo"),
            CITY(3, "City", "Add your city"),
            COMPANY(4, "Company", "Add your company"),
            TITLE(5, "Position", "Add your position"),
            SKILLS(6, "Skills", "Add your skills"),
            BIO(7, "About", "Tell others about yourself"),
            LINKEDIN(8, "LinkedIn", "Add your LinkedIn profile"),
            PHONE(9, "Phone", "Add your phone number");

            companion object {
                /**
                 * An id that matches no field gives null.
                 */
                @JvmStatic
                fun fromInt(id: Int): ProfileItemType? = values().firstOrNull { it.id == id }
            }
        }

        /**
         * Fields other members can see; the phone number and home location stay private.
         */
        @JvmStatic
        fun isFieldPublic(context: Context?, type: ProfileItemType): Boolean =
            type != ProfileItemType.PHONE && type != ProfileItemType.HOME_LOCATION

        /**
         * Fields a member's profile must have filled (a section of the onboarding counts as done
         * with them); the LinkedIn profile is optional.
         */
        @JvmStatic
        fun isFieldRequired(context: Context?, type: ProfileItemType): Boolean = type != ProfileItemType.LINKEDIN

        /**
         * Whether the field belongs on the public profile (isDisplayingPublic) or on the private
         * details. A hidden member has no public profile.
         */
        @JvmStatic
        fun displayField(context: Context?, type: ProfileItemType, isDisplayingPublic: Boolean,
                         isOnboarding: Boolean, memberStatus: Member.MemberStatus?): Boolean {
            // For a hidden member no field shows on the public side. The private details are
            // unaffected.
            if (isDisplayingPublic && memberStatus == Member.MemberStatus.HIDDEN_MEMBER) return false
            // Public fields show only on the public profile and private ones only on the private
            // details.
            return isFieldPublic(context, type) == isDisplayingPublic
        }

        /**
         * The list item editing one built-in field of the user's profile.
         */
        @JvmStatic
        fun getUserPropertyItem(context: Context, userDetail: UserDetail?, type: ProfileItemType, highlight: Boolean): PropertyItem {
            val options = ArrayList<PropertyOption>()
            val selected = ArrayList<Int>()
            val inputType: Property.Companion.PropertyInputType
            val value: String
            when (type) {
                ProfileItemType.HOME_LOCATION -> {
                    inputType = Property.Companion.PropertyInputType.SELECT
                    // Options follow the order of getVenueLocations, with their index as position.
                    // The home location is matched by the text of the location id.
                    VenueLocation.getVenueLocations().forEachIndexed { index, location ->
                        options.add(PropertyOption(location.locationId, type.id, location.name ?: "", index))
                        if (location.locationId.toString() == userDetail?.homeLocationId) selected.add(index)
                    }
                    // With no matching location the value is empty, so the placeholder shows.
                    value = selected.firstOrNull()?.let { options[it].value } ?: ""
                }
                ProfileItemType.SKILLS -> {
                    inputType = Property.Companion.PropertyInputType.MULTIPLE
                    // Each skill becomes an option keyed by its index, and every one is selected.
                    userDetail?.skillsAsList?.forEachIndexed { index, skill ->
                        options.add(PropertyOption(index, type.id, skill, index))
                        selected.add(index)
                    }
                    value = userDetail?.skills ?: ""
                }
                ProfileItemType.BIO -> {
                    inputType = Property.Companion.PropertyInputType.TEXT_AREA
                    value = userDetail?.bio ?: ""
                }
                ProfileItemType.PHONE -> {
                    inputType = Property.Companion.PropertyInputType.TEL
                    value = userDetail?.phone ?: ""
                }
                else -> {
                    inputType = Property.Companion.PropertyInputType.TEXT
                    value = valueOf(userDetail, type)
                }
            }
            // A blank value shows the placeholder instead. Only then can the field be highlighted.
            val usingPlaceHolder = value.isBlank()
            return PropertyItem(
                type.id, type.label, if (usingPlaceHolder) type.placeholder else value, iconOf(type),
                true, isFieldRequired(context, type), usingPlaceHolder, highlight && usingPlaceHolder,
                inputType, options, selected, type.ordinal
            )
        }

        /**
         * The list items editing the user's built-in profile fields, under a header when asked.
         */
        @JvmStatic
        fun addUserPropertyItems(context: Context, userDetail: UserDetail, addHeader: Boolean, addDescriptions: Boolean,
                                 forceEdit: Boolean, venueMemberStatus: Member.MemberStatus?): List<Any> {
            val items = ArrayList<Any>()
            if (addHeader) items.add(HeaderItem("Profile"))
            // The photo is never listed here.
            ProfileItemType.values().filter { it != ProfileItemType.IMAGE }.forEach { type ->
                if (forceEdit || displayField(context, type, isFieldPublic(context, type), false, venueMemberStatus)) {
                    // A field is highlighted only when editing is forced with descriptions, and
                    // only if it is still empty.
                    items.add(getUserPropertyItem(context, userDetail, type, forceEdit && addDescriptions))
                }
            }
            return items
        }

        @JvmStatic
        fun createTextDisplayItem(title: String, text: String): PropertyDisplay = PropertyDisplay(title, text, "", 0)

        /**
         * A row showing one field of another member's profile.
         */
        @JvmStatic
        fun createUserPropertyDisplayItem(context: Context?, value: String?, type: ProfileItemType): PropertyDisplay =
            PropertyDisplay(type.label, "", value ?: "", iconOf(type))

        /**
         * The other fields have no plain text value here and give "".
         */
        private fun valueOf(userDetail: UserDetail?, type: ProfileItemType): String = when (type) {
            ProfileItemType.CITY -> userDetail?.city
            ProfileItemType.COMPANY -> userDetail?.company
            ProfileItemType.TITLE -> userDetail?.title
            ProfileItemType.LINKEDIN -> userDetail?.linkedin
            else -> null
        } ?: ""

        /**
         * Fields without a picture get 0.
         */
        private fun iconOf(type: ProfileItemType): Int = when (type) {
            ProfileItemType.HOME_LOCATION, ProfileItemType.CITY -> R.drawable.icon_location
            ProfileItemType.PHONE -> R.drawable.ic_phone
            ProfileItemType.BIO -> R.drawable.ic_message
            else -> 0
        }
    }
}
