/*
 * Collects a name for a new team, asks the view model to create it, and then opens either payment
 * method setup or member adding, depending on the venue's payment settings. The activity is the
 * view side of TeamCreateDetailLifecycle. It attaches itself to TeamCreateDetailViewModel in
 * onCreate and onResume and detaches in onPause. The view model reports back through teamAdded,
 * showRefreshing and showError. The next button and the keyboard Done action share one path into
 * pushNextActivity, and when either follow-up screen returns, the team is deleted through the view
 * model.
 */
package prilatia.net.optixapp.features.teams.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.adapters.MainOptionItem;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.api.teamRepository.TeamRepository;
import prilatia.net.optixapp.features.payments.model.PaymentGateway;
import prilatia.net.optixapp.features.payments.ui.PaymentMethodsActivity;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

public class TeamCreateDetailActivity extends GenericActivity implements TeamCreateDetailLifecycle.View {

    EditText editTeamName;
    DoneButtonLayout nextButton;
    /**
     * The members injector assigns this field directly, so it must stay package-visible; it is
     * null until inject runs in onCreate.
     */
    @Inject
    TeamRepository teamRepository;

    private TeamCreateDetailLifecycle.ViewModel viewModel;
    /**
     * Request codes for the two follow-up screens started in teamAdded; onActivityResult treats
     * both the same way.
     */
    public static final int  CREATE_USER_LIST       = 496;
    public static final int CREATE_PAYMENT_METHOD  = 495;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        requireVenueInfo = true;

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_team_create_detail);

        // Injection must come before the view model is built on the next line, because
        // teamRepository is null until then.
        PrilatiaApplication.appComponent(this).inject(this);
        viewModel = new TeamCreateDetailViewModel(PrilatiaApplication.instance(this), teamRepository);
        viewModel.onViewAttached(this);

        String title = getString(R.string.TeamCreateDetail_toolbar);
        setupDefaultToolbar(title);

        editTeamName = (EditText) findViewById(R.id.team_create_detail_editName);

        editTeamName.requestFocus();

        // The lambda reads nextButton only when Done is pressed, so assigning it a few lines
        // further down is enough. Pressing Done behaves exactly like tapping the primary button.
        editTeamName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                nextButton.performPrimaryClick();
                return true;
            }
            return false;
        });

        nextButton = (DoneButtonLayout) findViewById(R.id.team_create_detail_next_button);
        nextButton.setPrimaryButtonClickListener(v -> {
            pushNextActivity();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onViewDetached();
    }

    private void pushNextActivity() {
        // TextUtils.isEmpty covers null and "", and the trim check also rejects whitespace-only
        // input: "   " shows the toast and creates nothing.
        viewModel.setTeamName(editTeamName.getText().toString());
        if (TextUtils.isEmpty(viewModel.getTeam().name) || "".equals(viewModel.getTeam().name.trim())) {
            Toast.makeText(getApplicationContext(), "No name given.", Toast.LENGTH_SHORT).show();
        } else {
            viewModel.createTeam();
            // Buttons stay disabled while creation runs so a second tap cannot call createTeam
            // again; teamAdded re-enables them.
            nextButton.enableButtons(false, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult is delivered before onResume, so the view model is still detached from
        // onPause. Reattaching first lets deleteTeam report loading and errors through this view.
        if (requestCode == CREATE_USER_LIST || requestCode == CREATE_PAYMENT_METHOD) {
            viewModel.onViewAttached(this);
            viewModel.deleteTeam();
        }
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        // When the activity is hosted inside a parent, the result must go to the parent; otherwise
        // it is set here. Either way it is RESULT_OK with an empty intent.
        if (getParent() == null) {
            setResult(RESULT_OK, i);
        } else {
            getParent().setResult(RESULT_OK, i);
        }
        finish();
    }

    @Override
    public void teamAdded() {
        // Payment setup is chosen only when the payment feature is on, the organization and its
        // gateway exist, and the parsed gateway fragment reports a usable method. Any failed check
        // falls back to the add-user screen.
        if (hasFeature("feature.payment")
                && APIVenueService.organization != null
                && APIVenueService.organization.getPayment_gateway() != null
                && PaymentGateway.Companion.parsePaymentGatewayFragment(APIVenueService.organization.getPayment_gateway().getPaymentGatewayFragment()).paymentMethodAvailable()) {
            startActivityForResult(PaymentMethodsActivity.Companion.getStartingIntent(this, viewModel.getTeam(), viewModel.getTeam().organizationId, MainOptionItem.MainOptionItemType.AdminTeam, 1, null), CREATE_PAYMENT_METHOD);
        } else {
            startActivityForResult(TeamAddUserActivity.getStartingIntent(this, null, viewModel.getTeam(), null, 0), CREATE_USER_LIST);
        }
        // Restores the buttons that pushNextActivity disabled, now with true as the first flag.
        nextButton.enableButtons(true, false);
    }

    @Override
    public void showRefreshing(boolean refresh, boolean showOverlay) {
        if (refresh) {
            showLoadingScreen(showOverlay);
        } else {
            hideLoadingScreen(showOverlay);
        }
    }

    @Override
    public void showError(ErrorInfo errorInfo) {
        // Error dialog with a single OK option and no extra callbacks.
        ErrorInfoDialogUtil.Ok options = new ErrorInfoDialogUtil.Ok();
        new ErrorInfoDialogUtil(this, errorInfo, options, null, null);
    }
}
