/*
 * Pairs an Account with the user's admin flag and, for a team, its members. It is built from a
 * GraphQL contract fragment and passed through Parcels. The Account writes itself first, then the
 * flag as a byte, then a presence marker followed by the member list.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import prilatia.net.optixapp.fragment.AccountContractFragment

/**
 * An account the user may buy or book for, whether the user administers it, and (for a team) its
 * members.
 */
class AccountContract(
    val account: Account,
    val isAdmin: Boolean,
    val members: List<TeamFragmentUser>?
) : Parcelable {

    /**
     * The order must match writeToParcel: the account, then a byte where any nonzero value means
     * admin, then an int marker where 0 means no member list and any other value means a typed
     * list follows.
     */
    constructor(parcel: Parcel) : this(
        Account.CREATOR.createFromParcel(parcel),
        parcel.readByte() != 0.toByte(),
        if (parcel.readInt() == 0) null else parcel.createTypedArrayList(UserGraphql.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        account.writeToParcel(parcel, flags)
        parcel.writeByte(if (isAdmin) 1 else 0)
        // The marker keeps a null member list apart from an empty one, so the reader gives back
        // null, not an empty list.
        if (members == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeTypedList(members)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AccountContract> {
        override fun createFromParcel(parcel: Parcel): AccountContract = AccountContract(parcel)
        override fun newArray(size: Int): Array<AccountContract?> = arrayOfNulls(size)

        @JvmStatic
        fun fromFragment(fragment: AccountContractFragment): AccountContract? {
            // If the fragment has no account, the whole contract is dropped and null is returned.
            val account = Account.fromQueryAccountFragment(fragment.account.accountFragment) ?: return null
            // Members stay null when there is no team. A user whose fragment gives no UserGraphql
            // is left out of the list.
            val members = fragment.team?.teamFragment?.users?.mapNotNull { UserGraphql.fromQueryUserFragment(it.userFragment) }
            return AccountContract(account, fragment.is_admin, members)
        }
    }
}
