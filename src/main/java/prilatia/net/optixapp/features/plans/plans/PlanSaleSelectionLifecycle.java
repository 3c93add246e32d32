/*
 * Declares the contract between the plan selection screen and its view model. The view model first
 * takes its state from either an Intent or a saved Bundle. It then loads public plans, or plans
 * together with allowance products. The view receives one of two list shapes and a refresh state
 * or an error. A selection is recorded by list position and read back as a plan.
 */
package prilatia.net.optixapp.features.plans.plans;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;

import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.features.products.model.ProductItem;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;

public interface PlanSaleSelectionLifecycle {

    interface View extends Lifecycle.View {
        /**
         * Shows plans alone.
         */
        void showPlanList(List<MemberPlan> plans);

        /**
         * Shows allowance products together with plans.
         */
        void showAllowancePlanList(List<ProductItem> allowances, List<MemberPlan> plans);

        void showRefreshing(boolean refreshing, boolean animation);

        void showError(ErrorInfo errorInfo);
    }

    interface ViewModel extends Lifecycle.ViewModel {
        void initState(Intent intent);

        /**
         * The Bundle may be null, so this overload must handle a missing saved state.
         */
        void initState(@Nullable Bundle bundle);

        @Nullable
        OnBoardingAssets getOnBoardingAssets();

        void getPublicPlanList();

        void getPublicPlanAndAllowanceList();

        /**
         * The position is an index into the list of plans that was shown.
         */
        void setSelectedPlan(int position);

        @Nullable
        MemberPlan getSelectedPlan();
    }
}
