/*
 * Shows a bottom sheet with a plan's setup fee and deposit, each formatted with the organization's
 * currency symbol. newInstance stores both amounts as Float arguments. onCreateView logs an
 * analytics event, fills the two text views from those arguments and makes the close button
 * dismiss the sheet.
 */
package prilatia.net.optixapp.features.plans.plans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.widgets.bottomSheets.ScrollableBottomFragment

class AdditionalCostBottomFragment : ScrollableBottomFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        context?.let {
            // Logged only when the fragment is attached to a context.
            AmplitudeAnalytics.trackEvent(it, LogEvents.ADDITIONAL_COST_BOTTOM_FRAGMENT)
        }

        val view = inflater.inflate(R.layout.fragment_additional_cost, container, false)

        // Falls back to "$" when either the organization or its currency_symbol is null.
        val currencySymbol = APIVenueService.organization?.currency_symbol ?: "$"
        // A missing argument or a missing Bundle gives 0, so the sheet shows a zero amount instead
        // of failing.
        val setupFee = arguments?.getFloat("setupFee", 0f) ?: 0f
        val deposit = arguments?.getFloat("deposit", 0f) ?: 0f

        // The string resources are format patterns, and their placeholder receives the text
        // already produced by AppUtil.formatCurrency.
        view.findTextView(R.id.setupCostTextView).text = String.format(getString(R.string.additional_cost_bottom_setup_fee), AppUtil.formatCurrency(currencySymbol, setupFee))
        view.findTextView(R.id.depositCostTextView).text = String.format(getString(R.string.additional_cost_bottom_deposit), AppUtil.formatCurrency(currencySymbol, deposit))

        view.findViewById<Button>(R.id.closeButton).setOnClickListener { view1 ->
            this.dismiss()
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(setupFee: Float, deposit: Float): AdditionalCostBottomFragment {
            val fragment = AdditionalCostBottomFragment()
            val args = Bundle()
            args.putFloat("setupFee", setupFee)
            args.putFloat("deposit", deposit)
            fragment.arguments = args
            return fragment
        }
    }
}
