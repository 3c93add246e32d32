/*
 * Abstract base fragment for onboarding steps, whose default saveInfo only records the closeAfter
 * flag for subclasses to read or override.
 */
package prilatia.net.optixapp.features.onboarding.fragments

import androidx.fragment.app.Fragment

abstract class OnboardingNavigationFragment: Fragment() {
    open var closeAfter: Boolean = false

    open fun saveInfo(closeAfter: Boolean){
        this.closeAfter = closeAfter
    }
}
