package prilatia.net.optixapp.adapters

import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.PropertyOption

/**
 * A section title row of a profile list.
 */
class HeaderItem(val title: String)

/**
 * A note row at the end of a profile list.
 */
class FooterItem(val text: String)

/**
 * A built-in profile field (city, company, phone, ...) with its options and the chosen ones.
 * usingPlaceHolder is true when the shown option is only a placeholder, not a value.
 */
class PropertyItem(
    val id: Int,
    val title: String,
    val subtitle: String,
    val iconRes: Int,
    val isEditable: Boolean,
    val isRequired: Boolean,
    val usingPlaceHolder: Boolean,
    val highlight: Boolean,
    val inputType: Property.Companion.PropertyInputType,
    val propertyOptions: ArrayList<PropertyOption>,
    val selectedOptions: ArrayList<Int>,
    val order: Int
) {
    /**
     * Option values in propertyOptions order, for building choice lists.
     */
    val optionsAsStringArray: ArrayList<String>
        get() = ArrayList(propertyOptions.map { it.value })

    /**
     * The chosen options' values, comma separated.
     */
    val selectedValuesAsString: String
        get() = selectedOptions.mapNotNull { propertyOptions.getOrNull(it)?.value }.joinToString(", ")
}

/**
 * A field holding a list of values, such as skills.
 */
class MultiOptionItem(val title: String, val subOptionsArray: ArrayList<String>, val iconRes: Int)

/**
 * A venue's custom profile property. highlight marks a required field still missing its value.
 */
class CustomPropertyItem(
    val label: String,
    val placeholder: String,
    val property: Property,
    val highlight: Boolean,
    val required: Boolean,
    val invalid: Boolean
)
