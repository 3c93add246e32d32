@file:JvmName("PropertyGroups")

package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import com.google.gson.annotations.Expose
import prilatia.net.optixapp.adapters.HeaderItem

/**
 * A named group of a venue's custom profile properties.
 */
class PropertyGroup(
    @Expose val propertyGroupId: Int,
    @Expose val name: String,
    @Expose val properties: List<Property>?
) : Parcelable {

    fun createHeaderItem(): HeaderItem = HeaderItem(name)

    /**
     * Fields are read in the order writeToParcel writes them. A null properties list comes back
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(Property.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(propertyGroupId)
        parcel.writeString(name)
        parcel.writeTypedList(properties)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PropertyGroup> {
        override fun createFromParcel(parcel: Parcel): PropertyGroup = PropertyGroup(parcel)
        override fun newArray(size: Int): Array<PropertyGroup?> = arrayOfNulls(size)
    }
}

/**
 * The custom property a dialog edits: dialogs for custom properties are opened with the
 * property's id as their id.
 */
fun getSelectedProperty(groups: List<PropertyGroup>, dialog: DialogFragment?, dialogId: Int): Property? =
    groups.asSequence().flatMap { it.properties.orEmpty().asSequence() }.firstOrNull { it.propertyId == dialogId }
