package prilatia.net.optixapp.features.invoicing;

import android.content.Intent;

import prilatia.net.optixapp.fragment.InvoiceFragment;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;

/**
 * Contract between the invoice detail screen and its view model.
 */
public interface InvoiceDetailLifecycle {

    /**
     * Implemented by the screen. The view model drives it with the refresh state, the loaded
     * invoice or an error, and close to leave.
     */
    interface View extends Lifecycle.View {
        void close();

        void showRefreshing(boolean refreshing);

        void showInvoice(InvoiceFragment invoice);

        void showError(ErrorInfo errorInfo);
    }

    /**
     * getInvoiceType reports the type that initState read from the intent.
     */
    interface ViewModel extends Lifecycle.ViewModel {
        /**
         * Reads the id, invoice type, expected timestamp or access token from the starting intent.
         */
        void initState(Intent intent);

        /**
         * 0 issued invoice, 1 member draft, 2 team draft, 3 access token invoice.
         */
        int getInvoiceType();

        void loadInvoice();

        void sendEmail(String email);

        void reportIssue(String notes);
    }
}
