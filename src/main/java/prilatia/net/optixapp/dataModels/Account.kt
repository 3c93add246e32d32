/*
 * Holds a billing account built from a GraphQL account fragment and carries it between components
 * as a Parcelable. The fragment's type string becomes a two-value enum, and the Parcel stores that
 * enum by its name.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import prilatia.net.optixapp.fragment.AccountFragment

/**
 * A billing account: the member's own or a team's.
 */
class Account(
    val accountId: String,
    val name: String,
    val type: AccountType,
    val teamId: String?
) : Parcelable {

    enum class AccountType {
        MEMBER,
        TEAM;

        companion object {
            /**
             * Only "team", in any letter case, gives TEAM. Null, an empty string or any other text
             * gives MEMBER, e.g. "Team" gives TEAM and "org" gives MEMBER.
             */
            @JvmStatic
            fun fromString(type: String?): AccountType =
                if (type.equals("team", ignoreCase = true)) TEAM else MEMBER
        }
    }

    /**
     * Reads the four fields in the order writeToParcel writes them. A missing type name falls back
     * to MEMBER, and teamId may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        AccountType.valueOf(parcel.readString() ?: AccountType.MEMBER.name),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(name)
        parcel.writeString(type.name)
        parcel.writeString(teamId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account = Account(parcel)
        override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)

        @JvmStatic
        fun fromQueryAccountFragment(fragment: AccountFragment?): Account? {
            // A null fragment gives a null Account. AccountContract.fromFragment relies on this to
            // return null.
            fragment ?: return null
            return Account(fragment.account_id, fragment.name, AccountType.fromString(fragment.type), fragment.team_id)
        }
    }
}
