package prilatia.net.optixapp.dataModels

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import prilatia.net.optixapp.MobileAppCheckQuery
import prilatia.net.optixapp.type.MobileAppCheckScreen
import prilatia.net.optixapp.utilities.PersistenceUtil

/**
 * What the start-up app check asks the app to show or do: a message (generic, web page or "update
 * the app"), or to sign in again or pick another organization or location.
 */
class MobileAppCheckInfo(
    val title: String?,
    val message: String?,
    val messageScreen: MobileAppCheckScreen?,
    val canvasUrl: String?,
    val dismissible: Boolean?,
    val linkTo: String?,
    val linkText: String?,
    val doNotRepeatUntil: Int?,
    val shouldAuthenticate: Boolean?,
    val shouldSelectOrganization: Boolean?,
    val shouldSelectLocation: Boolean?
) : Parcelable {

    /**
     * A null check gives an info with every field null, and shouldShowMessage reports false for
     * it.
     */
    constructor(check: MobileAppCheckQuery.MobileAppCheck?) : this(
        check?.message_title,
        check?.message,
        check?.message_screen,
        check?.message_canvas_url,
        check?.message_dismissible,
        check?.message_link_to,
        check?.message_link_text,
        check?.message_do_not_repeat_until,
        check?.should_authenticate,
        check?.should_select_organization,
        check?.should_select_location
    )

    /**
     * A message is known by its title, text and screen joined with "|". A changed text therefore
     * counts as a new message and shows again. Messages with equal hashes share one stored time.
     */
    private val messageId: Int
        get() = ((title ?: "") + "|" + (message ?: "") + "|" + (messageScreen?.rawValue ?: "")).hashCode()

    /**
     * A message is shown unless it was shown before and is not to be repeated: until a time that has
     * not come yet, or (a dismissible one without that time) at all. Flags without a message always count.
     */
    fun shouldShowMessage(context: Context): Boolean {
        // With nothing to show, the check matters only if it asks to sign in or to pick an
        // organization or location.
        if (message == null && messageScreen == null && canvasUrl == null) {
            return shouldAuthenticate == true || shouldSelectOrganization == true || shouldSelectLocation == true
        }
        val until = PersistenceUtil.getAppCheckMessageDoNotRepeatUntil(context, messageId)
        // 0 is taken as no time stored. Stored times are compared in seconds.
        return until == 0 || System.currentTimeMillis() / 1000 >= until
    }

    fun messageShown(context: Context) {
        // An explicit do-not-repeat time wins. A dismissible message without one stores
        // Int.MAX_VALUE so it never comes back. Any other message stores nothing and shows every
        // time.
        val until = doNotRepeatUntil ?: if (dismissible == true) Int.MAX_VALUE else return
        PersistenceUtil.setAppCheckMessageDoNotRepeatUntil(context, messageId, until)
    }

    /**
     * Fields are read in the order writeToParcel writes them. readValue keeps null Booleans and
     * Ints as null rather than false or 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()?.let { MobileAppCheckScreen.safeValueOf(it) },
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        // The screen travels as its raw value and is read back with safeValueOf.
        parcel.writeString(messageScreen?.rawValue)
        parcel.writeString(canvasUrl)
        parcel.writeValue(dismissible)
        parcel.writeString(linkTo)
        parcel.writeString(linkText)
        parcel.writeValue(doNotRepeatUntil)
        parcel.writeValue(shouldAuthenticate)
        parcel.writeValue(shouldSelectOrganization)
        parcel.writeValue(shouldSelectLocation)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MobileAppCheckInfo> {
        override fun createFromParcel(parcel: Parcel): MobileAppCheckInfo = MobileAppCheckInfo(parcel)
        override fun newArray(size: Int): Array<MobileAppCheckInfo?> = arrayOfNulls(size)
    }
}
