package prilatia.net.optixapp.features.payments.ui;

import java.util.List;

import prilatia.net.optixapp.features.payments.model.PaymentMethodInfo;
import prilatia.net.optixapp.features.payments.model.TeamPaymentMethod;
import prilatia.net.optixapp.features.teams.model.Organization;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;

/**
 * Contract between the payment methods overview and its view model: the member's own methods
 * first, then the teams the member administers and their methods.
 */
public interface MainPaymentMethodsLifecycle {

    interface View extends Lifecycle.View {
        /**
         * Receives only teams the member administers; the view model filters on admin before
         * calling this.
         */
        void showTeam(List<? extends Organization> organizations);

        void showUserPaymentMethods(PaymentMethodInfo info);

        void showTeamPaymentMethods(List<TeamPaymentMethod> methods);

        void showError(ErrorInfo errorInfo);

        void showRefreshing(boolean refreshing, boolean animated);
    }

    interface ViewModel extends Lifecycle.ViewModel {
        void getUserPaymentMethods(int memberId);

        void getTeam();

        /**
         * Answers with a single showTeamPaymentMethods call, one entry per team in the given
         * order.
         */
        void getTeamPaymentMethods(List<? extends Organization> organizations);
    }
}
