/*
 * Shows a pass's name, description and terms during onboarding. instance packs the pass and two
 * flags into the arguments, and onCreate reads the pass back. When the buy flag is set, the select
 * button stores the pass on the container and advances the wizard; otherwise the button is hidden.
 * Save for later finishes the activity.
 */
package prilatia.net.optixapp.features.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.features.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.widgets.DoneButtonLayout
import javax.inject.Inject

/**
 * Details of a pass offered during onboarding; with [BUY_PLAN] set it can be chosen, which moves
 * the wizard on to the next page.
 */
class ProductDetailOnboardingFragment : OnboardingNavigationFragment() {

    @Inject lateinit var app: PrilatiaApplication

    private lateinit var allowance: ProductItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(requireContext()).inject(this)
        // A fragment created without instance has no pass and fails here at once.
        allowance = requireArguments().getParcelable(ALLOWANCE) ?: throw IllegalArgumentException("No pass found")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_product_detail_onboarding, container, false)
        view.findViewById<TextView>(R.id.nameTextView).text = allowance.name
        view.findViewById<TextView>(R.id.descriptionTextView).text = allowance.description
        val termsTextView = view.findViewById<TextView>(R.id.termsTextView)
        termsTextView.text = allowance.terms
        // Terms that are null or blank hide the view instead of leaving an empty gap.
        termsTextView.visibility = if (allowance.terms.isNullOrBlank()) View.GONE else View.VISIBLE

        val selectButton = view.findViewById<DoneButtonLayout>(R.id.selectButton)
        // A missing flag counts as false, so the page is view-only unless instance asked for
        // buying.
        if (requireArguments().getBoolean(BUY_PLAN, false)) {
            selectButton.setPrimaryButtonClickListener {
                (activity as? OnboardingContainerActivity)?.let {
                    // The pass is handed to the container before advancing, so the next page can
                    // use the choice.
                    it.setAllowance(allowance)
                    it.nextFragment()
                }
            }
        } else {
            selectButton.visibility = View.GONE
        }
        return view
    }

    override fun saveInfo(closeAfter: Boolean) {
        super.saveInfo(closeAfter)
        // Only save for later does anything here; plain saving leaves the page open.
        if (closeAfter) activity?.finish()
    }

    companion object {
        private const val ALLOWANCE = "allowance"
        private const val ON_BOARDING = "on_boarding"
        private const val BUY_PLAN = "buy_plan"

        @JvmStatic
        fun instance(allowance: ProductItem, onBoarding: Boolean, buyPlan: Boolean): ProductDetailOnboardingFragment {
            val fragment = ProductDetailOnboardingFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(ALLOWANCE, allowance)
                putBoolean(ON_BOARDING, onBoarding)
                putBoolean(BUY_PLAN, buyPlan)
            }
            return fragment
        }
    }
}
