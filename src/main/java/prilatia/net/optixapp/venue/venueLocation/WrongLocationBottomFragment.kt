package prilatia.net.optixapp.venue.venueLocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation
import prilatia.net.optixapp.widgets.bottomSheets.ScrollableBottomFragment

/**
 * Bottom sheet asking whether the user is really at the selected location, offering to switch
 * (location selection, request 50, answered by the host activity) or to stay.
 */
class WrongLocationBottomFragment : ScrollableBottomFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_wrong_location, container, false)
        // A missing location name shows as an empty string in the text instead of failing.
        val locationName = arguments?.getString(LOCATION_NAME) ?: ""
        view.findViewById<TextView>(R.id.detailTextView).text = getString(R.string.wrong_location_detail, locationName)

        view.findViewById<Button>(R.id.switchButton).setOnClickListener {
            // The request is started from the host activity, so its result goes there, not to this
            // fragment. Switching records no check time, so only staying delays the sheet.
            activity?.let { OptixNavUtils.Venue.showVenueLocationSelection(it, REQUEST_CODE) }
            dismiss()
        }
        view.findViewById<TextView>(R.id.stayTextView).setOnClickListener {
            // Staying counts as checked, so the sheet is not offered again for a while.
            context?.let { PersistenceUtil.setWrongLocationSwitcherCheckTime(it) }
            dismiss()
        }
        return view
    }

    companion object {
        private const val LOCATION_NAME = "location_name"
        private const val REQUEST_CODE = 50

        @JvmStatic
        fun newInstance(venueLocation: VenueLocation?): WrongLocationBottomFragment {
            val fragment = WrongLocationBottomFragment()
            // A null location is stored as an empty name.
            fragment.arguments = Bundle().apply { putString(LOCATION_NAME, venueLocation?.name ?: "") }
            return fragment
        }
    }
}
