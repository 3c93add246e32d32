/*
 * Models a custom property that is read from JSON through Gson's @Expose fields and passed between
 * Android components as a Parcelable. From its options, values, validations and permissions it
 * works out the state a form field needs. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them. Selection helpers match stored values to options, either by
 * option id or by option text. createCustomPropertyItem combines isRequired,
 * getSelectedValueIndexes and getInputType to build a list item with a starred label and an
 * invalid flag.
 */
package prilatia.net.optixapp.dataModels

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import prilatia.net.optixapp.adapters.CustomPropertyItem
import prilatia.net.optixapp.utilities.AppUtil

/**
 * A custom property with its options, rules, values, validations and permissions.
 */
class Property(@Expose val propertyId : Int,
               @Expose val propertyGroupId : Int,
               @Expose val referenceType : String,
               @Expose val label : String,
               @Expose val description : String,
               @Expose val placeholder : String,
               @Expose private val type : String,
               @Expose val isPublic : Boolean,
               @Expose val displayOnboarding : Int,
               @Expose val order : Int,
               @Expose val optionCount : Int,
               @Expose @SerializedName("options") val propertyOptions : List<PropertyOption>,
               @Expose val rules : List<Rule> = listOf(),
               @Expose var values : List<Value>,
               @Expose @SerializedName("validation") val validations: List<Validation>,
               @Expose val permissions : List<Permission>) : Parcelable {

    /**
     * Null strings become "" and null lists become empty lists. Any field added or moved here must
     * be moved the same way in writeToParcel, or every later field is read from the wrong
     * position.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.createTypedArrayList(PropertyOption.CREATOR) ?: listOf(),
            parcel.createTypedArrayList(Rule.CREATOR) ?: listOf(),
            parcel.createTypedArrayList(Value.CREATOR) ?: listOf(),
            parcel.createTypedArrayList(Validation.CREATOR) ?: listOf(),
            parcel.createTypedArrayList(Permission.CREATOR) ?: listOf())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(propertyId)
        parcel.writeInt(propertyGroupId)
        parcel.writeString(referenceType)
        parcel.writeString(label)
        parcel.writeString(description)
        parcel.writeString(placeholder)
        parcel.writeString(type)
        // The Boolean is stored as a byte and restored by comparing it with 0 in the Parcel
        // constructor.
        parcel.writeByte(if (isPublic) 1 else 0)
        parcel.writeInt(displayOnboarding)
        parcel.writeInt(order)
        parcel.writeInt(optionCount)
        parcel.writeTypedList(propertyOptions)
        parcel.writeTypedList(rules)
        parcel.writeTypedList(values)
        parcel.writeTypedList(validations)
        parcel.writeTypedList(permissions)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Matches by option text, not id. Ids follow option order, so options [(7,"A"),(9,"B")] with
     * selected ["B","A"] give [7,9]. A value repeated in selectedValues adds the id once per copy.
     */
    fun getOptionIds(selectedValues : ArrayList<String>) : ArrayList<Int> {
        val ids = arrayListOf<Int>()
        propertyOptions.forEach{ option ->
            selectedValues.forEach { value ->
                if(value == option.value) {
                    ids.add(option.propertyOptionId)
                }
            }
        }
        return ids
    }

    /**
     * Returns the option texts in option order. The result is never null here despite the nullable
     * return type.
     */
    fun getOptionList() : ArrayList<String>? {
        val ids = arrayListOf<String>()
        propertyOptions.forEach{ ids.add(it.value) }
        return ids
    }

    /**
     * Check if a property has a value set.
     */
    fun isValueSet() : Boolean {
        // Both an empty list and any single empty value string count as not set.
        if(values.isEmpty()) return false
        values.forEach { value ->
            if(value.value.isEmpty()) return false
        }
        return true
    }

    /**
     * Only the first stored value is used. The result is the position of the option whose id
     * equals that value's option id, or -1 when there are no values or no option matches.
     */
    fun getSelectedValueIndex() : Int {
        if(values.isEmpty()) return -1
        propertyOptions.forEachIndexed { index, propertyOption ->
            if(propertyOption.propertyOptionId == values[0].propertyOptionId) {
                return index
            }
        }
        return -1
    }

    /**
     * Output follows option order, not value order. Option ids [3,5,8] with value ids [8,3] give
     * [0,2]. An index is added once per value carrying that id.
     */
    fun getSelectedValueIndexes() : ArrayList<Int> {
        val result = arrayListOf<Int>()
        if(values.isEmpty()) return result
        propertyOptions.forEachIndexed { index1, propertyOption ->
            values.forEach { value ->
                if(propertyOption.propertyOptionId == value.propertyOptionId) {
                    result.add(index1)
                }
            }
        }
        return result
    }

    fun getInputType() : PropertyInputType {
        return PropertyInputType.fromString(type)
    }

    /**
     * Returns a [Calendar] instance with the first stored value set for this [Property].
     * If there is no value, the current date will be set.
     */
    fun getSelectedDate(context: Context) : Calendar {
        // cal is returned unchanged when there is no value or when parsing fails.
        val cal = AppUtil.getCalendarInstance(context)
        if(values.isEmpty()) {
            return cal
        }

        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            // Parsing expects yyyy-MM-dd. A parse failure throws and is caught below, leaving cal
            // as it was.
            val date : Date = sdf.parse(values.firstOrNull()?.value ?: "") ?: Date()
            cal.time = date
        } catch (e : Exception) {
            return cal
        }
        return cal
    }

    /**
     * Creates a [CustomPropertyItem] instance with a valid boolean set.
     * @param [highlightRequiredField] If set the field will receive a highlight when required
     * and has no value set.
     */
    fun createCustomPropertyItem(highlightRequiredField : Boolean = false) : CustomPropertyItem {
        val label = if(isRequired()) {
            "$label *"
        } else {
            label
        }
        // Because && binds tighter than ||, this holds four alternatives. First, options exist but
        // none is selected. Second, there are no options and no values. Third, there are no
        // options and the single value is blank. Fourth, the type is neither SELECT nor MULTIPLE
        // and the first selected option's text is null per AppUtil. For example, optionCount 0
        // with values [""] is invalid.
        val isInvalid = optionCount > 0 && getSelectedValueIndexes().isEmpty() ||
                optionCount == 0 && values.isEmpty() ||
                optionCount == 0 && values.size == 1 && values[0].value.isBlank() ||
                getSelectedValueIndexes().isNotEmpty() && getInputType() !=
                        PropertyInputType.SELECT && getInputType() !=
                        PropertyInputType.MULTIPLE && AppUtil.isNull(propertyOptions[getSelectedValueIndexes().first()].value)

        // The fourth argument is true only when the field is invalid, highlighting was requested
        // and the field is required. In that case the invalid argument is forced to true, which it
        // already is.
        return if(isInvalid && highlightRequiredField && isRequired()) {
            CustomPropertyItem(label, placeholder, this, true, isRequired(), true)
        } else {
            CustomPropertyItem(label, placeholder, this, false, isRequired(), isInvalid)
        }
    }

    /**
     * Returns the corresponding input type as Int for it's current [PropertyInputType] value.
     */
    fun getTextInputType() : Int {
        // EMAIL, MULTIPLE and SELECT fall through to the else branch and use plain capitalised
        // text.
        return when(getInputType()) {
            PropertyInputType.TEXT_AREA -> InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT
            PropertyInputType.TEXT -> InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT
            PropertyInputType.DATE -> InputType.TYPE_DATETIME_VARIATION_TIME
            PropertyInputType.NUMBER -> InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
            PropertyInputType.TEL -> InputType.TYPE_CLASS_PHONE
            else -> InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT
        }
    }

    fun getSingleLineMode() : Boolean {
        return getInputType() != PropertyInputType.TEXT_AREA
    }

    /**
     * The first permission with reference type "venues_members" and isAllowed 1 decides the
     * result. During onboarding the displayOnboarding flag decides, otherwise the result is true.
     * If no such permission exists, the result is false.
     */
    fun showMemberProperty(isOnboarding : Boolean) : Boolean {
        permissions.forEach { permission ->
            if(permission.referenceType == "venues_members" && permission.isAllowed == 1) {
                return if(isOnboarding) displayOnboarding() else true
            }
        }
        return false
    }

    fun isRequired() : Boolean {
        // The match is exact: the value must be the string "true", so "TRUE" or "1" do not make
        // the field required.
        validations.forEach { validation ->
            if(validation.key == "required" && validation.value == "true") {
                return true
            }
        }
        return false
    }

    fun displayOnboarding() : Boolean {
        // Only 1 counts as true, and any other number counts as false.
        return displayOnboarding == 1
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Property> {
            override fun createFromParcel(parcel: Parcel): Property {
                return Property(parcel)
            }

            override fun newArray(size: Int): Array<Property?> {
                return arrayOfNulls(size)
            }
        }

        enum class PropertyInputType(val type : String) {
            TEXT("text"),
            TEXT_AREA("textarea"),
            EMAIL("email"),
            TEL("tel"),
            NUMBER("number"),
            MULTIPLE("multiple"),
            SELECT("select"),
            DATE("date");

            companion object {
                fun fromString(value : String) : PropertyInputType {
                    // first throws NoSuchElementException when no constant's string equals value.
                    // Matching is case-sensitive, so "Text" fails, and getInputType and every
                    // method built on it throw for unknown types.
                    return values().first { it.type == value }
                }
            }
        }
    }
}
