/*
 * Declares how a screen and its view model talk, through the shared Lifecycle types: two
 * parameterless view model actions, getOnBoardingExtraAssets and prepareAppAssets, and a View that
 * shows progress, errors or the next screen.
 */
package prilatia.net.optixapp.features.login;

import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;

public interface LoginSsoLifecycle {

    interface View extends Lifecycle.View {
        void nextActivity(OnBoardingAssets onBoardingAssets);

        void showRefreshing(boolean refreshing, boolean animated);

        void showError(ErrorInfo errorInfo);
    }

    interface ViewModel extends Lifecycle.ViewModel {
        void getOnBoardingExtraAssets();

        void prepareAppAssets();
    }
}
