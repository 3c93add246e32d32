/*
 * Shows a list of payment-method rows, a Personal section and one section per team, and opens the
 * payment-method screen for a chosen row. Each onResume clears the list and asks the view model
 * for the user's cards. The view model answers through showUserPaymentMethods, which adds the
 * personal rows and asks for the teams. showTeam then either requests team cards, answered by
 * showTeamPaymentMethods, or, when there are no teams, jumps straight to the personal payment
 * screen. The view model is attached in onCreate and onResume and detached in onPause, and
 * haveOrganizations links the no-team path to onActivityResult.
 */
package prilatia.net.optixapp.features.payments.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.adapters.MainOptionItem;
import prilatia.net.optixapp.adapters.MainPaymentMethodsAdapter;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.teamRepository.TeamRepository;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.bookings.active.SimpleActiveBookingActivity;
import prilatia.net.optixapp.features.payments.model.PaymentMethodInfo;
import prilatia.net.optixapp.features.payments.model.TeamPaymentMethod;
import prilatia.net.optixapp.features.teams.model.Organization;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil;

public class MainPaymentMethodsActivity extends SimpleActiveBookingActivity
        implements MainPaymentMethodsLifecycle.View {
    /**
     * Request code for the payment-method screen. onActivityResult acts only on results that carry
     * this code.
     */
    private final int RESULT_CODE_PAYMENT_METHOD = 5;
    private ListView mainPaymentsListView;
    private ArrayList<MainOptionItem> mainOptionItemArrayList;
    private User user;
    /**
     * Starts true and is cleared only by showTeam when the team list is empty. Once it is false,
     * an OK result from the payment-method screen finishes this activity.
     */
    private boolean haveOrganizations = true;
    private MainPaymentMethodsViewModel viewModel;

    @Inject
    PaymentRepository paymentRepository;

    @Inject
    TeamRepository teamRepository;

    public static Intent getStartingIntent(Context context) {
        return new Intent(context, MainPaymentMethodsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_payment_methods);

        // Injection must come before the view model is built, since the view model is constructed
        // from the injected repositories.
        PrilatiaApplication.appComponent(this).inject(this);
        viewModel =
                new MainPaymentMethodsViewModel(
                        paymentRepository,
                        teamRepository);
        // Attached here and again in every onResume, so the view is re-attached after each onPause
        // has detached it.
        viewModel.onViewAttached(this);

        // The authenticated user is read once here. Its memberId drives every later reload in
        // retrieveSelectedPaymentMethodForUser.
        user = APIAuthService.getAuthenticatedUser(this);
        setupDefaultToolbar(R.string.PaymentMethods_title);
        // setup UI elements
        mainPaymentsListView = (ListView) findViewById(R.id.mainPaymentMethodsListView);
        getBottomSheetDelegate().setSheetOffsetForScrollableElement(mainPaymentsListView);
        // The adapter is handed this list. Rows added later appear only once refreshListView
        // installs a new adapter over it.
        mainOptionItemArrayList = new ArrayList<>();
        mainPaymentsListView.setAdapter(new MainPaymentMethodsAdapter(this, mainOptionItemArrayList));
        mainPaymentsListView.refreshDrawableState();
        mainPaymentsListView.setOnItemClickListener((adapterView, view, pos, id) -> {
            MainOptionItem mainOptionItem = this.mainOptionItemArrayList.get(pos);
            // Header rows do nothing on tap. Only personal and team rows open the payment-method
            // screen.
            if (mainOptionItem.itemType == MainOptionItem.MainOptionItemType.Personal || mainOptionItem.itemType == MainOptionItem.MainOptionItemType.AdminTeam) {
                pushPaymentMethodsActivity(mainOptionItem, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onViewAttached(this);
        retrieveSelectedPaymentMethodForUser();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onViewDetached();
    }

    /**
     * Finds a row's section title by walking back from the row to the nearest Header. With rows
     * [Header "Personal", Personal, Header "Team A", AdminTeam], the AdminTeam row at index 3
     * steps to index 2 and returns "Team A". Returns null if the list is null or empty, if the row
     * is not in it (contains and indexOf use equals), or if no Header comes before it.
     */
    private String getTitleForMainOptionItem(MainOptionItem mainOptionItem) {
        if (mainOptionItemArrayList != null && mainOptionItemArrayList.size() > 0) {
            if (mainOptionItemArrayList.contains(mainOptionItem)) {
                int startIndex = mainOptionItemArrayList.indexOf(mainOptionItem);
                for (int i = startIndex; i >= 0; i--) {
                    MainOptionItem tempMainOptionItem = mainOptionItemArrayList.get(i);
                    if (tempMainOptionItem.itemType == MainOptionItem.MainOptionItemType.Header) {
                        return tempMainOptionItem.title;
                    }
                }
            }
        }

        return null;
    }

    private void pushPaymentMethodsActivity(MainOptionItem mainOptionItem, boolean animated) {
        // Passes on the row's id, type and section title; the other two arguments are fixed at
        // null and 0.
        Intent intent = PaymentMethodsActivity.Companion.getStartingIntent(this, null, mainOptionItem.id, mainOptionItem.itemType, 0, getTitleForMainOptionItem(mainOptionItem));

        // Only the no-team path in showTeam passes animated as false, so skipping from this list
        // to the personal screen adds FLAG_ACTIVITY_NO_ANIMATION.
        if (!animated) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        startActivityForResult(intent, RESULT_CODE_PAYMENT_METHOD);
    }

    /**
     * Installs a fresh adapter over the same list. This is how both the appended rows and the
     * clear in retrieveSelectedPaymentMethodForUser reach the ListView.
     */
    private void refreshListView() {
        mainPaymentsListView.setAdapter(new MainPaymentMethodsAdapter(this, mainOptionItemArrayList));
        mainPaymentsListView.refreshDrawableState();
    }

    @Override
    public void showTeam(List<? extends Organization> organizations) {

        // With teams, loading continues through the view model and ends in showTeamPaymentMethods,
        // which hides the loading screen.
        if (organizations.size() > 0) {
            viewModel.getTeamPaymentMethods(organizations);

        } else {

            haveOrganizations = false;

            // Opens the personal screen for the first Personal row, already added by
            // showUserPaymentMethods, and returns without refreshing. The refresh below runs only
            // if no Personal row is found.
            for (MainOptionItem mainOptionItem : mainOptionItemArrayList) {
                if (mainOptionItem.itemType == MainOptionItem.MainOptionItemType.Personal) {
                    hideLoadingScreen(false);
                    pushPaymentMethodsActivity(mainOptionItem, false);
                    return;
                }
            }

            refreshListView();
            hideLoadingScreen(false);
        }

    }

    /**
     * Clearing first is needed because every pass appends the personal and team rows again.
     * Without it, rows from earlier resumes would pile up.
     */
    private void retrieveSelectedPaymentMethodForUser() {

        mainOptionItemArrayList.clear();
        refreshListView();

        viewModel.getUserPaymentMethods(user.memberId);
    }

    @Override
    public void showUserPaymentMethods(PaymentMethodInfo info) {
        // Personal rows are added before the team request, so they come first in the list and
        // showTeam's no-team path can find the Personal row.
        addPersonalOptionItem(this.user, new ArrayList<>(info.getCards()));
        viewModel.getTeam();
    }

    /**
     * Appends a header and a team row for each entry, in the order given. It then refreshes the
     * list and ends the loading screen.
     */
    @Override public void showTeamPaymentMethods(List<TeamPaymentMethod> methods) {
        for (TeamPaymentMethod teamPaymentMethod : methods) {
            Organization organization = teamPaymentMethod.getTeam();
            addOrganizationOptionItem(organization, new ArrayList<>(teamPaymentMethod.getCards()));
        }

        mainPaymentsListView.setAdapter(new MainPaymentMethodsAdapter(this, mainOptionItemArrayList));
        refreshListView();

        hideLoadingScreen(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // close this when getting back from the payment methods screen if we don't have orgs
        if (resultCode == RESULT_OK) {
            // Both checks are needed. An OK result for another request code, or one arriving while
            // teams exist, leaves this list open.
            if (requestCode == RESULT_CODE_PAYMENT_METHOD && !haveOrganizations) {
                finish();
            }
        }
    }

    /**
     * Adds a Header row with the team name and logo, then the team's payment row. The default card
     * is the last card with defaultCard set. The final constructor argument is true when any card
     * is unverified. An empty card list gives an empty subtitle and false. A default card with
     * typeName X and last4 1234 gives the subtitle "X ending 1234".
     */
    private void addOrganizationOptionItem(Organization organization, ArrayList<PaymentMethod>paymentsList) {
        mainOptionItemArrayList.add(new MainOptionItem(organization.name,
                "",
                organization.logo, MainOptionItem.MainOptionItemType.Header,
                -1));

        PaymentMethod defaultPayment = null;
        boolean isValidCaired = true;
        for (PaymentMethod payment: paymentsList) {
            if(payment.defaultCard){
                defaultPayment = payment;
            }
            if (!payment.isVerified) {
                isValidCaired = false;
            }
        }

        if(defaultPayment == null){
            mainOptionItemArrayList.add(new MainOptionItem("Team payment method",
                    "",
                    organization.logo, MainOptionItem.MainOptionItemType.AdminTeam,
                    organization.organizationId,
                    !isValidCaired));
        }else{
            mainOptionItemArrayList.add(new MainOptionItem("Team payment method",
                    defaultPayment.typeName + " ending " + defaultPayment.last4,
                    organization.logo, MainOptionItem.MainOptionItemType.AdminTeam,
                    organization.organizationId,
                    !isValidCaired));
        }

    }


    /**
     * Same scan and row shape as addOrganizationOptionItem, except the header is titled "Personal"
     * and the row uses the user's image path and memberId.
     */
    private void addPersonalOptionItem(User user, ArrayList<PaymentMethod>paymentsList) {

        mainOptionItemArrayList.add(new MainOptionItem("Personal",
                "",
                -1, MainOptionItem.MainOptionItemType.Header,
                -1));

        PaymentMethod defaultPayment = null;
        boolean isValidCaired = true;

        for (PaymentMethod payment: paymentsList) {
            if(payment.defaultCard){
                defaultPayment = payment;
            }
            if (!payment.isVerified) {
                isValidCaired = false;
            }
        }

        if(defaultPayment == null){
            mainOptionItemArrayList.add(new MainOptionItem("Personal payment method",
                    "",
                    user.imagePath, MainOptionItem.MainOptionItemType.Personal,
                    user.memberId,
                    !isValidCaired));
        }else{
            mainOptionItemArrayList.add(new MainOptionItem("Personal payment method",
                    defaultPayment.typeName + " ending " + defaultPayment.last4,
                    user.imagePath, MainOptionItem.MainOptionItemType.Personal,
                    user.memberId,
                    !isValidCaired));
        }

    }

    /**
     * Builds an error dialog for errorInfo with a single OK option; the remaining two arguments
     * are null.
     */
    @Override public void showError(ErrorInfo errorInfo) {
        new ErrorInfoDialogUtil(this, errorInfo, new ErrorInfoDialogUtil.Ok(),
                null, null);
    }

    @Override
    public void showRefreshing(boolean refreshing, boolean animated) {
        if (refreshing) {
            showLoadingScreen(animated);
        } else {
            hideLoadingScreen(animated);
        }
    }
}
