/*
 * Hosts the teams area and swaps its single fragment container between the empty-state create
 * screen and a team list, based on the user's organizations. TeamOverviewViewModel is attached in
 * onCreate and onResume and detached in onPause. After each resume, onPostResume asks it for the
 * user's organizations, and the answer comes back through showOrganizations. Loading and error
 * display are passed on to the GenericActivity helpers and a one-button dialog.
 */
package prilatia.net.optixapp.features.teams.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.api.teamRepository.TeamRepository;
import prilatia.net.optixapp.features.teams.model.Organization;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil;

import timber.log.Timber;

public class TeamOverviewActivity extends GenericActivity implements TeamOverviewLifecycle.View {

    @Inject
    TeamRepository teamRepository;

    private TeamOverviewLifecycle.ViewModel viewModel;
    /**
     * Created the first time a non-empty list arrives and never cleared here, so later non-empty
     * lists leave the list fragment that is already shown untouched.
     */
    TeamOverviewFragment teamOverviewFragment = null;

    public static final int OPEN_OVERVIEW_DETAIL = 40281;

    public static Intent getStartingIntent(Context context) {
        Intent intent = new Intent(context, TeamOverviewActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requireVenueInfo = true;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_overview);

        PrilatiaApplication.appComponent(this).inject(this);
        viewModel = new TeamOverviewViewModel(PrilatiaApplication.instance(this), teamRepository);
        viewModel.onViewAttached(this);

        String title = getString(R.string.TeamOverview_toolbar);
        setupDefaultToolbar(title);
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

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs after onResume has reattached the view, so the result has a view to report to. It
        // runs again on every resume, for example after returning from another screen.
        viewModel.getUserOrganizations();
    }

    @Override
    public void showOrganizations(ArrayList<Organization> organizations) {
        // A null list would throw here, so the view model must pass an empty list when there are
        // no teams. An empty list replaces the container with the create screen, with a fade,
        // every time it arrives.
        if (organizations.size() == 0) {
            replaceFragmentInContainer(TeamCreateFragment.newInstance(), true);
        } else if (teamOverviewFragment == null) {
            teamOverviewFragment = TeamOverviewFragment.newInstance(organizations);
            replaceFragmentInContainer(teamOverviewFragment, false);
        }
    }

    private void replaceFragmentInContainer(Fragment newFragment, boolean fade) {
        // A finishing activity gets no new fragment.
        if (isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fade) {
            transaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out);
        }
        try {
            transaction.replace(R.id.fragment_container, newFragment);
            // commitAllowingStateLoss lets the replace go through even after state has been saved,
            // but the change is then not kept in that saved state. An IllegalStateException that
            // is still raised, for example once the activity is destroyed, is only logged.
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException exception) {
            Timber.i("Activity has been destroyed error triggered");
        }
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
        ErrorInfoDialogUtil.Ok options = new ErrorInfoDialogUtil.Ok();
        new ErrorInfoDialogUtil(this, errorInfo, options, null, null);
    }
}
