/*
 * Declares how a venue selection screen and its view model talk, through the shared Lifecycle
 * types. initState takes the launching Intent, which holds the longitude and latitude that
 * searchVenues uses. searchVenues and loadVenues are two sources for the list the View gets in
 * showVenues. Other actions load a venue network, open the next screen for a venue id and orgUuid,
 * get onboarding extras or log in with social details, and isLoadingFullVenue is the only query.
 */
package prilatia.net.optixapp.features.login;

import android.content.Intent;

import java.util.List;

import prilatia.net.optixapp.features.login.model.LoginUserStatus;
import prilatia.net.optixapp.features.login.model.VenueListItem;
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;

public interface VenueSelectorLifecycle {

    interface View extends Lifecycle.View {
        void showVenues(List<VenueListItem> venues);

        void showNextActivity(LoginUserStatus loginUserStatus);

        void showOnBoardingResult(OnBoardingAssets onBoardingAssets);

        void showRefreshing(boolean refreshing);

        void showFullRefreshing(boolean refreshing, boolean animated);

        void showError(ErrorInfo errorInfo);
    }

    interface ViewModel extends Lifecycle.ViewModel {
        void initState(Intent intent);

        /** Organizations open for onboarding near the intent's longitude/latitude. */
        void searchVenues();

        /** The venues of the cached email. */
        void loadVenues();

        /**
         * forceRefresh is the only option the caller passes.
         */
        void loadVenueNetwork(boolean forceRefresh);

        void openNextActivity(int venueId, String orgUuid);

        void getOnBoardingExtraAssets();

        void loginWithSocial();

        boolean isLoadingFullVenue();
    }
}
