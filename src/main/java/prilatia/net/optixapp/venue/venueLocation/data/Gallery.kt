/*
 * Parcelable Gson model of one gallery image, carried as three URL strings.
 */
package prilatia.net.optixapp.venue.venueLocation.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

/**
 * One picture of a location, in its sizes.
 */
class Gallery(
    @Expose val imageUrl: ImageUrl? = null
) : Parcelable {

    class ImageUrl(
        @Expose val original: String = "",
        @Expose val large: String = "",
        @Expose val medium: String = ""
    )

    /**
     * Reads in writeToParcel's order: a byte of 1 when imageUrl is present, then original, large
     * and medium. A null string reads back as empty.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readByte() == 1.toByte()) ImageUrl(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "") else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (imageUrl != null) 1 else 0)
        imageUrl?.let {
            parcel.writeString(it.original)
            parcel.writeString(it.large)
            parcel.writeString(it.medium)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that Java and the platform find it as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<Gallery> {
        override fun createFromParcel(parcel: Parcel): Gallery = Gallery(parcel)
        override fun newArray(size: Int): Array<Gallery?> = arrayOfNulls(size)
    }
}
