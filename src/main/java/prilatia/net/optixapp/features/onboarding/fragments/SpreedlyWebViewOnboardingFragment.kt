/*
 * Onboarding page that hosts the payment form in a child web view fragment and passes the form's
 * progress on to the container. onCreateView adds that child once, built from an address that
 * createUrl assembles from the arguments stored by instance. It also turns on the container's
 * refresh indicator, which setWebviewReady later clears. finishedAddingPaymentMethod moves the
 * wizard to the next page, while failedAddingPaymentMethod only stops the indicator; both post
 * their work to the UI thread. saveInfo finishes the activity only when asked to close.
 */
package prilatia.net.optixapp.features.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.features.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.features.payments.ui.SpreedlyWebViewActivity
import prilatia.net.optixapp.widgets.OptixWebViewFragment

/**
 * The gateway's add-payment-method form inside the onboarding wizard, on top of the payment
 * method page. The form's web view reports back through [setWebviewReady],
 * [finishedAddingPaymentMethod] and [failedAddingPaymentMethod].
 */
class SpreedlyWebViewOnboardingFragment : OnboardingNavigationFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_spreedly_webview_onboarding, container, false)
        // Runs only on first creation. After a recreation the fragment manager restores the child
        // itself, and adding it again would stack a second web view.
        if (savedInstanceState == null) {
            (activity as? OnboardingContainerActivity)?.showRefreshing(true, false)
            childFragmentManager.beginTransaction()
                .add(R.id.webviewContainer, OptixWebViewFragment.spreedlyInstanceOnboarding(createUrl()))
                .commit()
        }
        return view
    }

    /** Same form address as [SpreedlyWebViewActivity] builds. */
    private fun createUrl(): String {
        val args = requireArguments()
        val orgId = args.getInt(ORG_ID, -1)
        // An org id of 0 or more sends org_id; otherwise member_id is sent. Example: orgId 12
        // gives "&org_id=12", while orgId -1 with memberId 5 gives "&member_id=5".
        val userParam = if (orgId > -1) "&org_id=$orgId" else "&member_id=${args.getInt(MEMBER_ID, -1)}"
        // The access token is read from APIAuthService when the address is built and placed in the
        // query string along with the venue id and type.
        return "${SpreedlyWebViewActivity.SPREEDLY_FORM_URL}?access_token=${APIAuthService.getAccessToken(requireContext())}" +
                "$userParam&venue_id=${args.getInt(VENUE_ID, -1)}&type=${args.getString(TYPE)}"
    }

    /**
     * When ready is true the indicator is hidden; when false it is shown.
     */
    fun setWebviewReady(ready: Boolean) {
        (activity as? OnboardingContainerActivity)?.showRefreshing(!ready, false)
    }

    /** The payment method page is done once a method was added. */
    fun finishedAddingPaymentMethod() {
        // Posted to the UI thread, and does nothing once the fragment has no activity.
        activity?.runOnUiThread { (activity as? OnboardingContainerActivity)?.nextFragment() }
    }

    /** The form shows its own error and stays open for another try. */
    fun failedAddingPaymentMethod() {
        activity?.runOnUiThread { (activity as? OnboardingContainerActivity)?.showRefreshing(false, false) }
    }

    override fun saveInfo(closeAfter: Boolean) {
        super.saveInfo(closeAfter)
        // Without closeAfter nothing happens here; moving on is left to
        // finishedAddingPaymentMethod.
        if (closeAfter) activity?.finish()
    }

    companion object {
        private const val MEMBER_ID = "member_id"
        private const val ORG_ID = "org_id"
        private const val VENUE_ID = "venue_id"
        private const val TYPE = "type"
        private const val GATEWAY_ID = "gateway_id"

        @JvmStatic
        fun instance(memberId: Int, orgId: Int, venueId: Int, type: String, gatewayId: Int): SpreedlyWebViewOnboardingFragment {
            val fragment = SpreedlyWebViewOnboardingFragment()
            fragment.arguments = Bundle().apply {
                putInt(MEMBER_ID, memberId)
                putInt(ORG_ID, orgId)
                putInt(VENUE_ID, venueId)
                putString(TYPE, type)
                putInt(GATEWAY_ID, gatewayId)
            }
            return fragment
        }
    }
}
