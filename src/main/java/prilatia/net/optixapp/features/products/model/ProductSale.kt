/*
 * A product sale record that is built from a GraphQL fragment and passed between Android
 * components through a Parcel. fromQueryProductSaleFragment maps the fragment's fields: it turns
 * seconds into Dates and numbers into Floats, and it replaces missing text or payment values with
 * "" or 0. writeToParcel and Creator.createFromParcel must handle the fields in the same order.
 * The account and the user are written inline through their own writeToParcel and CREATOR, not as
 * typed Parcelables.
 */
package prilatia.net.optixapp.features.products.model

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.UserGraphql
import prilatia.net.optixapp.fragment.ProductSaleFragment

data class ProductSale(
    val id: String,
    val product: ProductItem,
    val account: Account,
    val purchaseNumber: String,
    val notes: String,
    val quantity: Float,
    val unitCost: Float,
    val total: Float,
    val createdTimestamp: Date?,
    val expirationTimestamp: Date?,
    val allowanceUsed: Float,
    val allowanceUsedDescription: String,
    val discount: Float,
    val accessUsageUser: UserGraphql?
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductSale> = Creator()

        fun fromQueryProductSaleFragment(fragment: ProductSaleFragment): ProductSale {
            // Timestamps arrive in seconds and are multiplied by 1000 for Date, so 90 becomes
            // Date(90000). The !! on the account throws if the conversion returns null.
            return ProductSale(
                id = fragment.product_sale_id,
                product = ProductItem.fromQueryProductFragment(fragment.product.productFragment),
                account = Account.fromQueryAccountFragment(fragment.account.accountFragment)!!,
                purchaseNumber = fragment.number ?: "",
                notes = fragment.notes ?: "",
                quantity = fragment.quantity.toFloat(),
                unitCost = fragment.unit_amount.toFloat(),
                total = fragment.total.toFloat(),
                createdTimestamp = Date(fragment.created_timestamp * 1000L),
                expirationTimestamp = if (fragment.expiration_timestamp == null) null else Date(fragment.expiration_timestamp!! * 1000L),
                allowanceUsed = fragment.payment?.paymentFragment?.allowance_used?.toFloat() ?: 0f,
                allowanceUsedDescription = fragment.payment?.paymentFragment?.allowance_used_description ?: "",
                discount = fragment.payment?.paymentFragment?.discount_pct?.toFloat() ?: 0f,
                accessUsageUser = UserGraphql.fromQueryUserFragment(fragment.access_usage_user?.userFragment)
            )
        }

    }

    class Creator : Parcelable.Creator<ProductSale> {

        override fun createFromParcel(parcel: Parcel): ProductSale {
            // Reads mirror writeToParcel step by step, and one mismatch shifts every later value.
            // The string reads use !!, which holds because every string field is non-null when
            // written.
            return ProductSale(
                parcel.readString()!!,
                parcel.readParcelable(ProductSale::class.java.classLoader)!!,
                Account.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readSerializable() as java.util.Date?,
                parcel.readSerializable() as java.util.Date?,
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else UserGraphql.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProductSale?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        // writeParcelable records the class name, and readParcelable resolves it with
        // ProductSale's class loader.
        out.writeParcelable(this.product, flags)
        // The account carries no type marker, so createFromParcel calls Account.CREATOR directly
        // at this position.
        this.account.writeToParcel(out, flags)
        out.writeString(this.purchaseNumber)
        out.writeString(this.notes)
        out.writeFloat(this.quantity)
        out.writeFloat(this.unitCost)
        out.writeFloat(this.total)
        // Dates go through Java serialization, and a null date is written and read back as null.
        out.writeSerializable(this.createdTimestamp)
        out.writeSerializable(this.expirationTimestamp)
        out.writeFloat(this.allowanceUsed)
        out.writeString(this.allowanceUsedDescription)
        out.writeFloat(this.discount)
        // The optional user is preceded by a presence flag
        if (accessUsageUser == null) out.writeInt(0) else {
            // createFromParcel reads this int first and calls UserGraphql.CREATOR only when it is
            // nonzero.
            out.writeInt(1)
            this.accessUsageUser.writeToParcel(out, flags)
        }
    }


}
