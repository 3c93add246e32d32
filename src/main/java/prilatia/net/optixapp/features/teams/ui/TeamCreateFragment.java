/*
 * Shows the empty state for a user with no teams. A feature flag chooses between an invitation to
 * create a team and a notice that creation is off. Creating a team logs an analytics event and
 * opens TeamCreateDetailActivity, passing the signed-in user and a blank Organization as extras. A
 * second flag controls a help link, which is removed from the layout when the flag is off.
 * showRefreshing lets callers toggle the host activity's loading screen.
 */
package prilatia.net.optixapp.features.teams.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.Features;
import prilatia.net.optixapp.features.teams.model.Organization;
import prilatia.net.optixapp.fragments.GenericFragment;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.utilities.analytics.LogEvents;

public class TeamCreateFragment extends GenericFragment {

    TextView titleView;
    TextView descriptionView;
    Button createTeamButton;
    TextView moreTeamButton;

    /**
     * Organization built with 0, rebuilt on every onCreateView, and sent unchanged as the "team"
     * extra.
     */
    private Organization team;
    private User user;

    public static TeamCreateFragment newInstance() {
        return new TeamCreateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_team_create, container, false);

        // Read once per view creation; this same object is passed to the detail screen as the
        // "user" extra.
        user = APIAuthService.getAuthenticatedUser(getContext());

        team = new Organization(0);

        titleView = (TextView) view.findViewById(R.id.team_create_title);
        descriptionView = (TextView) view.findViewById(R.id.team_create_detail);
        createTeamButton = (Button) view.findViewById(R.id.team_create_button);

        if (Features.with(getContext()).hasFeature("feature.users_can_create_teams")) {
            createTeamButton.setOnClickListener(v -> pushTeamDetailActivity());
            createTeamButton.setVisibility(View.VISIBLE);
            titleView.setText(R.string.TeamCreate_enabled_title);
            descriptionView.setText(R.string.TeamCreate_enabled_detail);
        } else {
            // INVISIBLE keeps the button's layout space, unlike the GONE used for the help link
            // below, so the surrounding text does not shift.
            createTeamButton.setVisibility(View.INVISIBLE);
            titleView.setText(R.string.TeamCreate_disabled_title);
            descriptionView.setText(R.string.TeamCreate_disabled_detail);
        }

        moreTeamButton = (TextView) view.findViewById(R.id.team_create_more);

        if (Features.with(getContext()).hasFeature("feature.enable_app_help_center")) {
            moreTeamButton.setOnClickListener(v -> {
                // getContext can be null once the fragment is detached; the event is then skipped,
                // but the help page call below still runs with that value.
                if(getContext() != null) {
                    AmplitudeAnalytics.trackEvent(getContext(), LogEvents.TEAMS_OVERVIEW_FAQ_CLICKED);
                }
                OptixNavUtils.Misc.openCustomExtensions(getContext(), "https://helpcenter.example/for-users/teams/what-are-teams", "Team FAQ");
            });
        } else {
            moreTeamButton.setVisibility(View.GONE);
        }

        return view;
    }

    private void pushTeamDetailActivity() {
        if(getContext() != null) {
            AmplitudeAnalytics.trackEvent(getContext(), LogEvents.TEAMS_OVERVIEW_CREATE_TEAM_CLICKED);
        }
        // Started with startActivity, not for a result, so nothing from this screen reaches
        // onActivityResult here.
        Intent newActivity = new Intent(getContext(), TeamCreateDetailActivity.class);
        newActivity.putExtra("user", user);
        newActivity.putExtra("team", team);
        startActivity(newActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns early when the fragment has no activity. Otherwise the host must be a
     * GenericActivity or the cast throws ClassCastException; hiding always passes false.
     */
    public void showRefreshing(boolean showRefreshing) {
        if(getActivity() == null) {
            return;
        }
        if (showRefreshing) {
            ((GenericActivity) getActivity()).showLoadingScreen();
        } else {
            ((GenericActivity) getActivity()).hideLoadingScreen(false);
        }
    }
}
