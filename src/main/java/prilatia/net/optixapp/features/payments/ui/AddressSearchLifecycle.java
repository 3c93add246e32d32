package prilatia.net.optixapp.features.payments.ui;

import android.content.Intent;
import android.location.Address;

import java.util.List;

import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;

/**
 * Contract between the address search screen and its view model.
 */
public interface AddressSearchLifecycle {

    /**
     * Errors reach the view already parsed into ErrorInfo, not as throwables.
     */
    interface View extends Lifecycle.View {
        void showAddresses(List<Address> addresses);

        void showRefreshing(boolean show, boolean fromBottom);

        void showError(ErrorInfo errorInfo);
    }

    interface ViewModel extends Lifecycle.ViewModel {
        /**
         * Reads the starting query from the "query" extra.
         */
        void initState(Intent intent);

        String getGivenQuery();

        /**
         * Results come back through View.showAddresses, failures through View.showError.
         */
        void searchAddress(String intermediateAddress);
    }
}
