/*
 * Declares the contract between the onboarding overview screen and its view model. The view
 * redraws section states, shows refreshing and shows errors. The view model is set up from the
 * launching Intent. It downloads the onboarding assets, exposes them with their page list and
 * whether onboarding is active, keeps the chosen plan or pass, and ends onboarding with a Context.
 */
package prilatia.net.optixapp.features.onboarding;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.features.onboarding.model.OnBoardingPageData;
import prilatia.net.optixapp.features.products.model.ProductItem;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;

public interface OnboardingOverviewLifecycle {

    interface View extends Lifecycle.View {
        void updateSectionsStatus();

        /**
         * The second flag's use is up to the implementing view.
         */
        void showRefreshing(boolean refreshing, boolean informUser);

        void showError(ErrorInfo errorInfo);
    }

    interface ViewModel extends Lifecycle.ViewModel {
        void initState(Intent intent);

        OnBoardingAssets getOnBoardingAssets();

        boolean getActiveOnBoarding();

        /**
         * Results come back through the View methods, such as showRefreshing, showError and
         * updateSectionsStatus.
         */
        void downloadOnBoardingAssets();

        ArrayList<OnBoardingPageData> getOnBoardingPageData();

        void setSelectedPlan(MemberPlan plan);

        void setSelectedAllowance(ProductItem allowance);

        void finishOnboarding(Context context);
    }
}
