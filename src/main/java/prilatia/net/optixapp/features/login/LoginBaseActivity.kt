/*
 * Gives login screens a shared helper that loads the venue logo into an image view.
 */
package prilatia.net.optixapp.features.login

import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.utilities.image.loadVenueLogoImage

abstract class LoginBaseActivity : GenericActivity() {

    protected fun loadVenueLogo(imageViewRes: Int) {
        loadVenueLogoImage(findViewById(imageViewRes))
    }
}
