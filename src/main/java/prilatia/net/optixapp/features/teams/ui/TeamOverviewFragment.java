/*
 * Builds the team overview list, which shows the teams the user administers with member counts,
 * followed by the teams they belong to. newInstance splits the teams into admin and user lists and
 * passes them as arguments. onCreateView reads them back and sends one member request per admin
 * team. Each success callback adds an admin row, and setListAdapter adds the headers and user rows
 * once every reply has arrived. onActivityResult patches or removes an admin row after the detail
 * screen returns. The rows, the admin list, the request tags and the reply counter are state
 * shared across these callbacks.
 */
package prilatia.net.optixapp.features.teams.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.adapters.MainOptionItem;
import prilatia.net.optixapp.adapters.MainOptionItem.MainOptionItemType;
import prilatia.net.optixapp.adapters.MainPaymentMethodsAdapter;
import prilatia.net.optixapp.api.APITeamService;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.Features;
import prilatia.net.optixapp.features.teams.model.Organization;
import prilatia.net.optixapp.fragments.GenericFragment;
import prilatia.net.optixapp.services.ActiveOnBoardingCheckService;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.utilities.analytics.LogEvents;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil;
import prilatia.net.optixapp.utilities.errorHandling.ErrorOrigin;

/**
 * Receives the member-request callbacks itself, so each request passes this fragment as its
 * listener.
 */
public class TeamOverviewFragment extends GenericFragment implements APITeamService.APITeamService_getTeamMember {

	private ListView mainOrganizationListView;
	/**
	 * Rows backing the list view; the click listener indexes this list by position, so the adapter
	 * is rebuilt after every change.
	 */
	private ArrayList<MainOptionItem> mainOptionItemArrayList;
	TextView moreTeamButton;
	Button createTeamButton;
	APITeamService teamService;
	ArrayList<Organization> adminOrganizations = new ArrayList<>();
	ArrayList<Organization> userOrganizations = new ArrayList<>();
	User user;
	/**
	 * Tags of in-flight member requests, kept so that a failure can cancel all of them.
	 */
	private ArrayList<String> responseKeysArray;
	/**
	 * Maps each request tag to the admin team it was sent for, so a reply can be matched to its
	 * team.
	 */
	private Map<String, Organization> requestToOrganizationMap;
	/**
	 * Number of member replies needed before the list is built; taken from the admin list size in
	 * onCreateView.
	 */
	private int adminTeamsCount = 0;
	/**
	 * Replies received so far; reset to zero once the list is built or a retry starts.
	 */
	private int adminTeamsIncrement = 0;

	public TeamOverviewFragment() {
	}

	/**
	 * For example, teams with admin values "1", "0" and "1" give two admin teams and one user
	 * team.
	 */
	public static TeamOverviewFragment newInstance(ArrayList<Organization> teams) {
		TeamOverviewFragment fragment = new TeamOverviewFragment();

		if (teams != null && teams.size() != 0) {
			ArrayList<Organization> adminTeams = new ArrayList<>();
			ArrayList<Organization> userTeams = new ArrayList<>();

			for (int i = 0; i < teams.size(); i++) {
				// Only the exact string "1" counts as admin; any other value puts the team in the
				// user list.
				if (teams.get(i).admin.equals("1")) {
					adminTeams.add(teams.get(i));
				} else {
					userTeams.add(teams.get(i));
				}
			}

			Bundle arguments = new Bundle();
			arguments.putParcelableArrayList("admin_organizations", adminTeams);
			arguments.putParcelableArrayList("user_organizations", userTeams);

			fragment.setArguments(arguments);
		}

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_team_overview, container, false);

		if (getArguments().getParcelableArrayList("admin_organizations") != null) {
			adminOrganizations = getArguments().getParcelableArrayList("admin_organizations");
		}

		if (getArguments().getParcelableArrayList("user_organizations") != null) {
			userOrganizations = getArguments().getParcelableArrayList("user_organizations");
		}

		// Keeps later size checks and loops from needing null checks.
		if (adminOrganizations == null) adminOrganizations = new ArrayList<>();
		if (userOrganizations == null) userOrganizations = new ArrayList<>();

		adminTeamsCount = adminOrganizations.size();
		teamService = new APITeamService(getContext());

		mainOrganizationListView = (ListView) rootView.findViewById(R.id.team_overview_list);
		mainOptionItemArrayList = new ArrayList<>();
		// Starts with an empty list; rows appear only when member replies arrive or setListAdapter
		// runs.
		mainOrganizationListView.setAdapter(new MainPaymentMethodsAdapter(getContext(), mainOptionItemArrayList));
		mainOrganizationListView.refreshDrawableState();
		// Header rows match neither branch, so tapping them does nothing.
		mainOrganizationListView.setOnItemClickListener((parent, view, position, id) -> {
			MainOptionItem mainOptionItem = mainOptionItemArrayList.get(position);
			if (mainOptionItem.itemType == MainOptionItemType.Personal || mainOptionItem.itemType == MainOptionItemType.AdminTeam) {
				pushTeamOverviewDetailActivity(mainOptionItem);

				if (getContext() != null) {
					HashMap<String, String> extra = new HashMap<>();
					extra.put("teamId", "" + mainOptionItem.id);
					AmplitudeAnalytics.trackEvent(getContext(), LogEvents.TEAMS_OVERVIEW_ADMIN_TEAM_CLICKED.name(), extra);
				}
			} else if (mainOptionItem.itemType == MainOptionItemType.UserTeam && getContext() != null) {
				// Rows with id of zero or less get no profile page, but the click is still logged.
				if (mainOptionItem.id > 0) OptixNavUtils.Organizations.showTeamProfilePage(getContext(), mainOptionItem.id);

				HashMap<String, String> extra = new HashMap<>();
				extra.put("teamId", "" + mainOptionItem.id);
				AmplitudeAnalytics.trackEvent(getContext(), LogEvents.TEAMS_OVERVIEW_USER_TEAM_CLICKED.name(), extra);
			}
		});

		createTeamButton = (Button) rootView.findViewById(R.id.team_overview_next_button);
		if (Features.with(getContext()).hasFeature("feature.users_can_create_teams")) {
			createTeamButton.setVisibility(View.VISIBLE);
			createTeamButton.setOnClickListener(view -> {
				pushTeamCreateDetailActivity();

				if (getContext() != null) {
					AmplitudeAnalytics.trackEvent(getContext(), LogEvents.TEAMS_OVERVIEW_CREATE_TEAM_CLICKED);
				}
			});
		} else {
			createTeamButton.setVisibility(View.GONE);
		}

		moreTeamButton = (TextView) rootView.findViewById(R.id.team_overview_more_button);
		// INVISIBLE still reserves layout space; setListAdapter makes the button visible once the
		// list is built.
		if (Features.with(getContext()).hasFeature("feature.enable_app_help_center")) {
			moreTeamButton.setVisibility(View.INVISIBLE);
		} else {
			moreTeamButton.setVisibility(View.GONE);
		}
		moreTeamButton.setOnClickListener(view -> {
			OptixNavUtils.Misc.openCustomExtensions(getContext(), "https://help-center.example/for-users/teams/what-are-teams", "Team FAQ");

			if (getContext() != null) {
				AmplitudeAnalytics.trackEvent(getContext(), LogEvents.TEAMS_OVERVIEW_FAQ_CLICKED);
			}
		});

		// With no admin teams there is nothing to fetch, so the list is built at once from the
		// user teams.
		if (adminOrganizations.size() > 0) {
			showRefreshing(true);
			getTeamMembers();
		} else {
			setListAdapter();
		}

		ActiveOnBoardingCheckService.start(getContext());

		return rootView;
	}

	/**
	 * Adds the headers and user rows to the admin rows already present, then rebinds the list; it
	 * returns early if the fragment is detached.
	 */
	public void setListAdapter() {
		if (getActivity() == null) return;

		// Sorting happens before headers and user rows are added, so only admin rows are ordered
		// by title, ignoring case. For example, "beta" and "Alpha" become "Alpha" and "beta", and
		// user teams keep their given order.
		Collections.sort(mainOptionItemArrayList, (lhs, rhs) -> lhs.title.compareToIgnoreCase(rhs.title));

		// Inserted at index 0 so the admin header sits above the sorted admin rows.
		if (adminOrganizations.size() > 0) {
			mainOptionItemArrayList.add(0, new MainOptionItem(getString(R.string.TeamOverview_admin_team_description), "", -1, MainOptionItemType.Header, -1));
		}

		if (userOrganizations.size() > 0) {
			mainOptionItemArrayList.add(new MainOptionItem(getString(R.string.TeamOverview_user_team_description), "", -1, MainOptionItemType.Header, -1));
		}

		for (int i = 0; i < userOrganizations.size(); i++) {
			mainOptionItemArrayList.add(new MainOptionItem(userOrganizations.get(i).name, "", userOrganizations.get(i).logo, MainOptionItemType.UserTeam, userOrganizations.get(i).organizationId));
		}

		mainOrganizationListView.setAdapter(new MainPaymentMethodsAdapter(getContext(), mainOptionItemArrayList));
		mainOrganizationListView.refreshDrawableState();
		if (Features.with(getContext()).hasFeature("feature.enable_app_help_center")) {
			moreTeamButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Resets the tag list and map, then sends one request per admin team. The reply counter is not
	 * reset here, so a retry must reset it first.
	 */
	public void getTeamMembers() {
		if (responseKeysArray != null) responseKeysArray.clear();
		responseKeysArray = new ArrayList<>();

		if (requestToOrganizationMap != null) requestToOrganizationMap = null;
		requestToOrganizationMap = new HashMap<>();

		if (adminOrganizations == null || adminOrganizations.size() <= 0) return;
		for (int i = 0; i < adminOrganizations.size(); i++) { retrieveNumberOfMembersForTeam(adminOrganizations.get(i)); }

		// A request that returned no tag still adds it to the list, so this check compares request
		// attempts, not successes. When the counts differ, the failure path runs right away and
		// any requests already sent are cancelled.
		if (adminTeamsCount != responseKeysArray.size()) {
			apiTeamService_getTeamMemberFailed(null, new ErrorInfo(ErrorOrigin.CUSTOM, "Team error", "Unable to get team members.", null, null, null, "TeamOverviewFragment", null, null, null));
		}
	}

	/**
	 * The tag returned by the service is the key a later callback brings back.
	 */
	private void retrieveNumberOfMembersForTeam(Organization teamSpace) {
		String requestTag = teamService.getTeamMember(teamSpace.organizationId, this);
		requestToOrganizationMap.put(requestTag, teamSpace);
		responseKeysArray.add(requestTag);
	}

	/**
	 * The tags are cleared only when a service exists to cancel them.
	 */
	private void cancelAllRequests() {
		if (responseKeysArray != null && responseKeysArray.size() > 0) {
			if (teamService != null) {
				for (String requestTag : responseKeysArray) {
					teamService.cancelRequestTag(requestTag);
				}
				responseKeysArray.clear();
			}
		}
	}

	/**
	 * Header rows carry id -1, so the id check skips them; the code matched in onActivityResult is
	 * sent with the matching admin team.
	 */
	private void pushTeamOverviewDetailActivity(MainOptionItem item) {
		if (item.id > 0) {
			for (int i = 0; i < adminOrganizations.size(); i++) {
				if (adminOrganizations.get(i).organizationId == item.id) {
					Intent intent = new Intent(getContext(), TeamOverviewDetailActivity.class);
					intent.putExtra("user", user);
					intent.putExtra("team", adminOrganizations.get(i));
					startActivityForResult(intent, 40281);
				}
			}
		}
	}

	private void pushTeamCreateDetailActivity() {
		Intent intent = new Intent(getContext(), TeamCreateDetailActivity.class);
		intent.putExtra("user", user);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A "team" extra means the team was saved, so its row and list entry are updated in place.
		// A "deleted_team" extra removes both.
		if (requestCode == 40281) {
			if (data.hasExtra("team")) {
				Organization savedOrganization = data.getParcelableExtra("team");

				for (int j = 0; j < mainOptionItemArrayList.size(); j++) {
					if (mainOptionItemArrayList.get(j).id == savedOrganization.organizationId) {
						// For example, 3 members give "3 Users" and 1 gives "1 User". The updated
						// row is not re-sorted.
						String userEnd = savedOrganization.memberSize > 1 ? " Users" : " User";

						mainOptionItemArrayList.get(j).imageUrl = savedOrganization.logo;
						mainOptionItemArrayList.get(j).title = savedOrganization.name;
						mainOptionItemArrayList.get(j).subtitle = savedOrganization.memberSize + userEnd;
					}
				}

				for (int j = 0; j < adminOrganizations.size(); j++) {
					if (adminOrganizations.get(j).organizationId == savedOrganization.organizationId) {
						adminOrganizations.set(j, savedOrganization);
					}
				}
			} else if (data.hasExtra("deleted_team")) {
				Organization deletedOrganization = data.getParcelableExtra("deleted_team");

				// Loops run backwards so removing an element does not shift indices that are still
				// to be visited.
				for (int j = mainOptionItemArrayList.size() - 1; j >= 0; j--) {
					if (mainOptionItemArrayList.get(j).id == deletedOrganization.organizationId) mainOptionItemArrayList.remove(j);
				}

				for (int j = adminOrganizations.size() - 1; j >= 0; j--) {
					if (adminOrganizations.get(j).organizationId == deletedOrganization.organizationId) adminOrganizations.remove(j);
				}

				// Once the last admin team is removed, the admin header is found by its title text
				// and dropped.
				if (adminOrganizations.size() <= 0) {
					for (int j = mainOptionItemArrayList.size() - 1; j >= 0; j--) {
						if (mainOptionItemArrayList.get(j).title.contains(getString(R.string.TeamOverview_admin_team_description))) {
							mainOptionItemArrayList.remove(j);
						}
					}
				}
			}

			// Rebinding makes the view show the changed rows.
			mainOrganizationListView.setAdapter(new MainPaymentMethodsAdapter(getContext(), mainOptionItemArrayList));
			mainOrganizationListView.refreshDrawableState();
		}
	}

	/*
	 * Override Methods
	 */

	@Override
	public void apiTeamService_getTeamMemberSuccess(String requestTag, ArrayList<User> memberArrayList) {
		// Each success counts as one reply, whichever team it belongs to.
		adminTeamsIncrement++;

		String userEnd = memberArrayList.size() > 1 ? " Users" : " User";
		mainOptionItemArrayList.add(new MainOptionItem(Objects.requireNonNull(requestToOrganizationMap.get(requestTag)).name, memberArrayList.size() + userEnd, requestToOrganizationMap.get(requestTag).logo, MainOptionItemType.AdminTeam, requestToOrganizationMap.get(requestTag).organizationId));
		// Stores the count on the team, so the detail screen opened later receives it.
		for (int i = 0; i < adminOrganizations.size(); i++) {
			if (adminOrganizations.get(i).organizationId == Objects.requireNonNull(requestToOrganizationMap.get(requestTag)).organizationId) {
				adminOrganizations.get(i).memberSize = memberArrayList.size();
			}
		}

		// Once the replies reach the count of admin teams, the loader is hidden, the counter is
		// reset and the list is built.
		if (adminTeamsCount <= adminTeamsIncrement) {
			showRefreshing(false);
			adminTeamsIncrement = 0;
			setListAdapter();
		}
	}

	@Override
	public void apiTeamService_getTeamMemberFailed(String requestTag, ErrorInfo error) {
		// One failure cancels every outstanding request, so partial results are never shown. Retry
		// reruns getTeamMembers after clearing items already added and the reply counter.
		cancelAllRequests();
		// The loader is hidden before the dialog is shown; its retry action shows the loader
		// again.
		showRefreshing(false);
		if (getActivity() != null) {
			new ErrorInfoDialogUtil((GenericActivity) getActivity(), error, new ErrorInfoDialogUtil.Ok(), null, () -> {
				mainOptionItemArrayList.clear();
				adminTeamsIncrement = 0;
				showRefreshing(true);
				getTeamMembers();
			});
		}
	}


	/*
	 * UI Methods
	 */

	public void showRefreshing(boolean showLoadingDots) {
		// The host activity must be a GenericActivity, because it is cast to one to show or hide
		// the loader.
		if (getActivity() == null) return;

		if (showLoadingDots) {
			((GenericActivity) getActivity()).showLoadingScreen();
		} else {
			((GenericActivity) getActivity()).hideLoadingScreen(false);
		}
	}
}
