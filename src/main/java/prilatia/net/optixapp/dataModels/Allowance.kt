/*
 * Builds one payment option from a GraphQL payment fragment and its account, and carries it
 * through Parcels. The fragment constructor derives the id, the Team or Member label, the subtotal
 * and the unit fields, and puts zero where the available amount or the discount is missing. The
 * Parcel constructor and writeToParcel mirror each other field by field. Nullable numbers are
 * written as boxed values.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import prilatia.net.optixapp.fragment.PaymentFragment

/**
 * One way to pay a booking or purchase, as the draft's payment list offers it: an account (the
 * member's or a team's) with the allowance it would use and the amount left to pay.
 */
class Allowance(
    val allowanceId: String,
    val name: String,
    val type: String,
    val accountId: Int?,
    val userName: String?,
    val consume: Double?,
    val available: Double,
    val isUnlimited: Boolean,
    val subtotalBeforeDiscount: Double?,
    val discount: Double,
    val total: Double,
    val unitType: UnitType?,
    val unitSymbol: String?,
    val unit: String?,
    val unitPlural: String?,
    val accessSize: Int
) : Parcelable {

    /**
     * The id joins the account id and the allowance unit id with a colon: account "12" and unit
     * "7" give "12:7", and with no unit the id is "12:". The subtotal is the undiscounted unit
     * amount times the quantity, e.g. 25.0 × 3 = 75.0. An account id that is not a number gives a
     * null accountId.
     */
    constructor(account: PaymentFragment.Account, payment: PaymentFragment) : this(
        account.accountFragment.account_id + ":" + (payment.allowance_unit?.priceUnitFragment?.unit_id ?: ""),
        payment.price_description,
        if (Account.AccountType.fromString(account.accountFragment.type) == Account.AccountType.TEAM) "Team" else "Member",
        account.accountFragment.account_id.toIntOrNull(),
        account.accountFragment.name,
        payment.allowance_used,
        payment.allowance_available ?: 0.0,
        payment.unlimited_allowance,
        payment.unit_amount_without_discount * payment.quantity,
        payment.discount_pct ?: 0.0,
        payment.total,
        payment.allowance_unit?.let { UnitType.fromString(it.priceUnitFragment.type.name) },
        payment.allowance_unit?.priceUnitFragment?.currency_symbol,
        payment.allowance_unit?.priceUnitFragment?.name,
        payment.allowance_unit?.priceUnitFragment?.name_plural,
        payment.accesses.size
    )

    /**
     * Reads in exactly the order writeToParcel writes. readValue gives back a boxed Int or Double,
     * or null where null was written. The unit type is restored from its enum name only when one
     * was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readDouble(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()?.let { UnitType.valueOf(it) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(allowanceId)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeValue(accountId)
        parcel.writeString(userName)
        parcel.writeValue(consume)
        parcel.writeDouble(available)
        parcel.writeByte(if (isUnlimited) 1 else 0)
        parcel.writeValue(subtotalBeforeDiscount)
        parcel.writeDouble(discount)
        parcel.writeDouble(total)
        // The unit type is written as its name so that UnitType.valueOf can restore it. A null
        // unit type is written as a null string.
        parcel.writeString(unitType?.name)
        parcel.writeString(unitSymbol)
        parcel.writeString(unit)
        parcel.writeString(unitPlural)
        parcel.writeInt(accessSize)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Allowance> {
        override fun createFromParcel(parcel: Parcel): Allowance = Allowance(parcel)
        override fun newArray(size: Int): Array<Allowance?> = arrayOfNulls(size)
    }
}
