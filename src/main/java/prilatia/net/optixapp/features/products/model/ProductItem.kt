/*
 * Holds one product for display and passes it between Android components as a Parcelable. A
 * product is built either from a query fragment through fromQueryProductFragment or rebuilt from a
 * Parcel. The Parcel constructor must read fields in exactly the order that writeToParcel writes
 * them. The nested price, access and location lists each travel inside a wrapper parcelable.
 */
package prilatia.net.optixapp.features.products.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import prilatia.net.optixapp.dataModels.AllowanceAccess
import prilatia.net.optixapp.dataModels.AllowanceAccessWrapper
import prilatia.net.optixapp.dataModels.Location
import prilatia.net.optixapp.dataModels.LocationWrapper
import prilatia.net.optixapp.dataModels.Price
import prilatia.net.optixapp.dataModels.PriceWrapper
import prilatia.net.optixapp.fragment.ProductFragment
import prilatia.net.optixapp.type.ProductType

/**
 * selectedAccountId is the only var, so it can be set after construction. It starts as an empty
 * string when the product is built from a fragment.
 */
data class ProductItem(
    val id: String,
    val name: String,
    val description: String,
    val imageUrl: String?,
    val backgroundColor: String?,
    val onboardingEnabled: Boolean,
    val nonOnboardingEnabled: Boolean,
    val isDeleted: Boolean,
    val cost: Float,
    val createdTimestamp: Date,
    val prices: List<Price>,
    val type: ProductType,
    val accesses: List<AllowanceAccess>,
    val allowanceExpireDays: Int?,
    val locations: List<Location>,
    val terms: String?,
    var selectedAccountId: String
) : Parcelable {

    /**
     * Reads fields in the same sequence that writeToParcel writes them, so swapping any two reads
     * would shift every later value. A null id, name, description, terms or selectedAccountId
     * comes back as an empty string, while imageUrl and backgroundColor keep null. Each list is
     * unwrapped from its wrapper, and the !! throws if a wrapper reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readFloat(),
        Date(parcel.readLong()),
        parcel.readParcelable<PriceWrapper>(PriceWrapper::class.java.classLoader)!!.list,
        ProductType.valueOf(parcel.readString() ?: ""),
        parcel.readParcelable<AllowanceAccessWrapper>(AllowanceAccessWrapper::class.java.classLoader)!!.list,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readParcelable<LocationWrapper>(LocationWrapper::class.java.classLoader)!!.list,
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Each boolean is stored as a single byte (1 or 0) and the date as epoch milliseconds.
     * allowanceExpireDays uses writeValue so that a null survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(backgroundColor)
        parcel.writeByte(if (onboardingEnabled) 1 else 0)
        parcel.writeByte(if (nonOnboardingEnabled) 1 else 0)
        parcel.writeByte(if (isDeleted) 1 else 0)
        parcel.writeFloat(cost)
        parcel.writeLong(createdTimestamp.time)
        parcel.writeParcelable(PriceWrapper(prices), flags)
        parcel.writeString(type.rawValue)
        parcel.writeParcelable(AllowanceAccessWrapper(accesses), flags)
        parcel.writeValue(allowanceExpireDays)
        parcel.writeParcelable(LocationWrapper(locations), flags)
        parcel.writeString(terms)
        parcel.writeString(selectedAccountId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable machinery finds the static
     * creator field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ProductItem> {
        override fun createFromParcel(parcel: Parcel): ProductItem {
            return ProductItem(parcel)
        }

        override fun newArray(size: Int): Array<ProductItem?> {
            return arrayOfNulls(size)
        }

        /**
         * Maps each nested fragment entry to its model type in the same order, then copies the
         * scalar fields across.
         */
        fun fromQueryProductFragment(fragment: ProductFragment): ProductItem {
            val pricesList = mutableListOf<Price>()
            val accessList = mutableListOf<AllowanceAccess>()
            val locationsList = mutableListOf<Location>()
            fragment.prices.forEach {
                pricesList.add(Price(it.priceFragment))
            }
            fragment.accesses.forEach {
                accessList.add(AllowanceAccess(it.accessFragment))
            }
            fragment.locations.forEach {
                locationsList.add(Location(it.locationFragment))
            }

            // Only a "#RRGGBB" appearance value is used as the background colour
            val backgroundColorHex = fragment.appearance
                ?.takeIf { it.length == 7 && it.startsWith("#") }

            // created_timestamp is multiplied by 1000 because Date takes milliseconds, so
            // 1700000000 becomes 1700000000000 ms. An appearance of "#1A2B3C" is kept as the
            // colour, while "#FFF" becomes null.
            return ProductItem(fragment.product_id,
                fragment.name,
                fragment.description,
                fragment.image?.imageFragment?.url,
                backgroundColorHex,
                fragment.onboarding_enabled,
                fragment.non_onboarding_enabled,
                fragment.is_deleted,
                fragment.unit_amount.toFloat(),
                Date(fragment.created_timestamp * 1000L),
                pricesList,
                fragment.type,
                accessList,
                fragment.allowance_expire_days,
                locationsList,
                fragment.terms,
                "")
        }
    }
}
