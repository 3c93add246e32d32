/*
 * Declares the contract between the onboarding container screen and its view model. The view only
 * has to show or hide a refreshing state. The view model takes the launching Intent in initState
 * and serves the assets, the page list and the page to start on. It also keeps the plan or pass
 * the member picked.
 */
package prilatia.net.optixapp.features.onboarding;

import android.content.Intent;

import java.util.ArrayList;

import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.features.onboarding.model.OnBoardingPageData;
import prilatia.net.optixapp.features.products.model.ProductItem;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface OnboardingContainerLifecycle {

    interface View extends Lifecycle.View {
        void showRefreshing(boolean refreshing, boolean animation);
    }

    interface ViewModel extends Lifecycle.ViewModel {
        void initState(Intent intent);

        OnBoardingAssets getOnBoardingAssets();

        ArrayList<OnBoardingPageData> getOnBoardingPageData();

        /**
         * The page to open first; its meaning comes from the implementing view model.
         */
        int getStartingPageNumber();

        void setSelectedPlan(MemberPlan plan);

        void setSelectedAllowance(ProductItem allowance);
    }
}
