/*
 * Carries the user fields of a GraphQL user fragment as a Parcelable so they can be passed between
 * screens; fromQueryUserFragment builds one from a fragment.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import prilatia.net.optixapp.fragment.UserFragment

/**
 * A user as GraphQL answers describe one (the user fragment).
 */
class UserGraphql(
    val userId: String,
    val name: String?,
    val surname: String?,
    val fullname: String?,
    val email: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(fullname)
        parcel.writeString(email)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserGraphql> {
        override fun createFromParcel(parcel: Parcel): UserGraphql = UserGraphql(parcel)
        override fun newArray(size: Int): Array<UserGraphql?> = arrayOfNulls(size)

        /**
         * Exposed as a static method so Java can call UserGraphql.fromQueryUserFragment directly;
         * a null fragment gives null.
         */
        @JvmStatic
        fun fromQueryUserFragment(fragment: UserFragment?): UserGraphql? {
            fragment ?: return null
            return UserGraphql(fragment.user_id, fragment.name, fragment.surname, fragment.fullname, fragment.email)
        }
    }
}
