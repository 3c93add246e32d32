/*
 * Holds a check-in result that Gson fills from JSON and that can be passed between Android
 * components as a Parcelable. The parcel constructor and writeToParcel must handle the seven
 * fields in the same order and with the same types. Any field added or reordered has to change
 * both.
 */
package prilatia.net.optixapp.authUser.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckIn(
        @Expose val locationId: Int,
        @field:SerializedName("has_checkin")
        @field:Expose val checkedIn: Boolean,
        val title: String? = null,
        val message: String? = null,
        @field:SerializedName("message")
        @field:Expose val errorMessage: String?,
        @Expose val orgId: Int,
        val paymentAccountId: String?
        ): Parcelable {

        /**
         * Reads each value in exactly the order writeToParcel wrote it. Any non-zero byte becomes
         * true.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()) {
                }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(locationId)
                // The Boolean is stored as a byte, 1 or 0, to match the read in the parcel
                // constructor.
                parcel.writeByte(if (checkedIn) 1 else 0)
                parcel.writeString(title)
                parcel.writeString(message)
                parcel.writeString(errorMessage)
                parcel.writeInt(orgId)
                parcel.writeString(paymentAccountId)
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up to recreate parcels.
         */
        companion object CREATOR: Parcelable.Creator<CheckIn> {

                override fun createFromParcel(parcel: Parcel): CheckIn {
                        return CheckIn(parcel)
                }

                override fun newArray(size: Int): Array<CheckIn?> {
                        return arrayOfNulls(size)
                }

        }
}
