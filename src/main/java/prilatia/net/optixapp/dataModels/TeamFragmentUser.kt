package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import prilatia.net.optixapp.fragment.UserFragment

/**
 * A member of a team account, as the team fragment of GraphQL answers lists it.
 */
class TeamFragmentUser(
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

    companion object CREATOR : Parcelable.Creator<TeamFragmentUser> {
        override fun createFromParcel(parcel: Parcel): TeamFragmentUser = TeamFragmentUser(parcel)
        override fun newArray(size: Int): Array<TeamFragmentUser?> = arrayOfNulls(size)

        @JvmStatic
        fun fromUserFragment(fragment: UserFragment): TeamFragmentUser =
            TeamFragmentUser(fragment.user_id, fragment.name, fragment.surname, fragment.fullname, fragment.email)
    }
}
