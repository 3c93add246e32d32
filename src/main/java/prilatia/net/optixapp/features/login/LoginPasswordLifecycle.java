/*
 * Declares how a password login screen and its view model talk, through the shared Lifecycle
 * types. The view model's actions take an email, an email and user id, or a changed-venue flag.
 * The View shows a venue list, the next screen with onboarding assets, cancelable progress,
 * errors, or a request-access page for an email.
 */
package prilatia.net.optixapp.features.login;

import java.util.List;

import prilatia.net.optixapp.features.login.model.VenueListItem;
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;

public interface LoginPasswordLifecycle {

    interface View extends Lifecycle.View {
        void showUserVenueList(List<VenueListItem> venues, String email);

        void nextActivity(OnBoardingAssets onBoardingAssets);

        void showRefreshing(boolean refreshing, boolean cancelable);

        void showError(ErrorInfo errorInfo);

        void openRequestAccess(String email);
    }

    interface ViewModel extends Lifecycle.ViewModel {
        void getUserMemberId(String email);

        void getUserDetails(String email, int userId);

        void getOnBoardingExtraAssets();

        void loadUserVenueList(String email);

        void prepareAppAssets(boolean changedVenue);
    }
}
