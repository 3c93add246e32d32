/*
 * Builds its view in code with no layout file: one text row per amenity name in a vertical list
 * inside a scroll view. The secondary constructor writes the list to the arguments, and the
 * property reads it back on each access, so the no-argument constructor gets the same data.
 */
package prilatia.net.optixapp.venue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import prilatia.net.optixapp.dataModels.AmenityResponse
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Bottom sheet listing every amenity of a location or resource; the list is kept in the arguments,
 * so a sheet the system re-creates still shows it.
 */
class AllAmenitiesFragment() : BottomSheetDialogFragment() {

    constructor(amenities: List<AmenityResponse.Amenity>) : this() {
        arguments = Bundle().apply { putParcelableArrayList("amenities", ArrayList(amenities)) }
    }

    private val amenities: List<AmenityResponse.Amenity>
        get() = arguments?.getParcelableArrayList<AmenityResponse.Amenity>("amenities").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp in pixels goes around the list; each row gets half of it above and below.
        val padding = AppUtil.dpToPixel(16F)
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        amenities.forEach { amenity ->
            list.addView(TextView(context).apply {
                text = amenity.amenityName
                setPadding(0, padding / 2, 0, padding / 2)
            })
        }
        return ScrollView(context).apply { addView(list) }
    }
}
