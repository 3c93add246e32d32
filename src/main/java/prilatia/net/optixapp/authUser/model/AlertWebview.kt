package prilatia.net.optixapp.authUser.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

/**
 * A web page the app must show before going on (for example: this version is no longer supported).
 */
class AlertWebview(
    @Expose val url: String = "",
    @Expose val title: String = ""
) : Parcelable {

    /**
     * Read in the same order writeToParcel writes. A null string becomes "".
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AlertWebview> {
        override fun createFromParcel(parcel: Parcel): AlertWebview = AlertWebview(parcel)
        override fun newArray(size: Int): Array<AlertWebview?> = arrayOfNulls(size)
    }
}
