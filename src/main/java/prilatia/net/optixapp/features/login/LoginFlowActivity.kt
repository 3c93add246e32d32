package prilatia.net.optixapp.features.login

import android.widget.Toast
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.login.model.LoginUserStatus
import prilatia.net.optixapp.utilities.OptixNavUtils

/**
 * Class that encapsulates the logic for login flow
 * User login flow should either:
 *
 * 0. stay on the page with a message
 * 1. show the request access page for pending members
 * 2. show the on boarding page with autofilled info from social or email login
 * 3. show the password page for active members
 * 4. continue with social login or on boarding
 */
abstract class LoginFlowActivity: LoginBaseActivity() {

    abstract fun loginWithSocial()
    abstract fun getOnBoardingExtraAssets()

    /**
     * Does nothing for a null status. The flow number comes from LoginFlowUtil and uses the cases
     * listed above; any other value is ignored and the loading screen stays up.
     */
    fun showNextLoginFlow(loginUserStatus: LoginUserStatus?, email: String, socialUserInfo: SocialLoginUserInfo?, isLoggedIn: Boolean, containerApp: Boolean){

        if(loginUserStatus == null) return

        when(LoginFlowUtil.getNextLoginPageFlow(Features.with(this), loginUserStatus.userStatus, containerApp)){
            0 -> {
                Toast.makeText(this, getString(R.string.loginEmailActivity_no_member_request), Toast.LENGTH_LONG).show()
                hideLoadingScreen(false)
            }
            1 -> {
                hideLoadingScreen(false)
                // Both branches open the same request access page, with or without social info.
                socialUserInfo?.let {
                    OptixNavUtils.Login.showRequestAccessPage(this, email)
                } ?: kotlin.run {
                    OptixNavUtils.Login.showRequestAccessPage(this, email)
                }
            }
            2 -> {
                hideLoadingScreen(false)
                // Flow 2 needs the full user; without it nothing opens. Social names replace the
                // fetched first and last name.
                loginUserStatus.user?.let {
                    if (socialUserInfo != null) {
                        it.firstname = socialUserInfo.firstname
                        it.lastname = socialUserInfo.lastname
                    }
                    OptixNavUtils.Login.showLoginOnboardingPage(this, it)
                }
            }
            3 -> {
                //Active members continue with social login or the password page

                if(isLoggedIn) {
                    getOnBoardingExtraAssets()
                } else {
                    if (socialUserInfo != null) {
                        loginWithSocial()
                    } else {
                        hideLoadingScreen(false)
                        OptixNavUtils.Login.showPasswordInputPage(this, email)
                    }
                }
            }
            4 -> {
                if (isLoggedIn) {
                    getOnBoardingExtraAssets()
                } else {
                    if (socialUserInfo != null) {
                        loginWithSocial()
                    } else {
                        // Without social info flow 4 only hides the loading screen and the user
                        // stays on this page.
                        hideLoadingScreen(false)
                    }
                }
            }
        }
    }
}
