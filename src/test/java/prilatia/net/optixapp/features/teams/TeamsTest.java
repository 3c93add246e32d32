/*
 * Covers team flows against the fake backend. The first test has an admin change team 301's
 * website through a text dialog, add a specialty on the flexible search screen and make another
 * member admin, checking the stored fields after each save. The other tests cover a member with no
 * team creating one and setting its billing address from an address search, and a team member
 * seeing their team. The last two open a team's public profile from the community tab, directly or
 * through the team directory, and start from communityTab.
 */
package prilatia.net.optixapp.features.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.features.connect.ConnectTest;
import prilatia.net.optixapp.features.payments.ui.AddressSearchActivity;
import prilatia.net.optixapp.features.payments.ui.PaymentMethodsActivity;
import prilatia.net.optixapp.features.profile.UserProfileViewActivity;
import prilatia.net.optixapp.features.teams.ui.FlexSearchActivity;
import prilatia.net.optixapp.features.teams.ui.TeamCreateDetailActivity;
import prilatia.net.optixapp.features.teams.ui.TeamAddUserActivity;
import prilatia.net.optixapp.features.teams.ui.TeamDirectoryActivity;
import prilatia.net.optixapp.features.teams.ui.TeamOverviewActivity;
import prilatia.net.optixapp.features.teams.ui.TeamOverviewDetailActivity;
import prilatia.net.optixapp.features.teams.ui.TeamProfileActivity;

/** Teams: the admin's team settings and admins, a member's teams, creating a team, a team's public profile and the team directory. */
public class TeamsTest extends AppTest {

    @Test
    public void adminEditsTheTeamsWebsiteSpecialtiesAndAdmins() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        openMenuItem(home, "Team");
        TeamOverviewActivity overview = host.awaitScreen(TeamOverviewActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Fairway Coaching Co."), WAIT));
        clickText(overview.getWindow().getDecorView(), "Fairway Coaching Co.");
        TeamOverviewDetailActivity detail = host.awaitScreen(TeamOverviewDetailActivity.class, WAIT);
        // The settle lets the detail screen fill its cells before they are clicked.
        host.settle(300, WAIT);

        click(detail.findViewById(R.id.websiteCell));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialogEditTextView)).setText("https://fairway-golf.example");
        click(dialog.findViewById(R.id.dialogOKButton));
        // Each edit is saved asynchronously, so the team row is polled until the new website
        // appears.
        assertTrue(host.await(() -> "https://fairway-golf.example".equals(team().get("website")), WAIT));

        click(detail.findViewById(R.id.specialtiesCell));
        FlexSearchActivity flex = host.awaitScreen(FlexSearchActivity.class, WAIT);
        ((EditText) flex.findViewById(R.id.input_new_item_edit_text)).setText("Short game");
        // The settle lets the typed text produce its suggestion before clickText looks for it.
        host.settle(200, WAIT);
        clickText(flex.findViewById(R.id.suggestionflexboxLayout), "Short game");
        click(flex.findViewById(R.id.save_button));
        host.awaitScreen(TeamOverviewDetailActivity.class, WAIT);
        // The list must equal the existing specialties with the new one added at the end, so a
        // duplicate or a changed order fails.
        assertTrue(host.await(() -> List.of("Coaching", "Juniors", "Short game").equals(team().get("specialties")), WAIT));

        click(detail.findViewById(R.id.membersCell));
        TeamAddUserActivity members = host.awaitScreen(TeamAddUserActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Bea Lindqvist"), WAIT));
        clickText(members.findViewById(R.id.team_add_user_list), "Bea Lindqvist");
        // Clicking the member opens a dialog, where the set-admin action is found by its string
        // resource.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), members.getString(R.string.EditUserBottomSheet_set_admin));
        click(members.findViewById(R.id.team_add_user_save_button));
        // Ids are compared as text with a trailing ".0" removed, so 102 passes whether it is
        // stored as a Long, an Integer or a Double such as 102.0. The raw list is the failure
        // message.
        assertTrue(String.valueOf(team().get("admin_ids")), host.await(() -> List.of("101", "102").equals(((List<?>) team().get("admin_ids")).stream()
                .map(id -> String.valueOf(id).replaceAll("\\.0$", "")).collect(java.util.stream.Collectors.toList())), WAIT));
    }

    @Test
    public void memberWithoutATeamCreatesOneAndPicksItsBillingAddressFromASearch() {
        HomeActivity home = logIn("dana.reyes@example.com", "Albatross#2024");
        openMenuItem(home, "Team");
        TeamOverviewActivity overview = host.awaitScreen(TeamOverviewActivity.class, WAIT);
        host.settle(300, WAIT);
        click(overview.findViewById(R.id.team_create_button));
        TeamCreateDetailActivity create = host.awaitScreen(TeamCreateDetailActivity.class, WAIT);
        type(create, R.id.team_create_detail_editName, "Summit Juniors");
        click(create.findViewById(R.id.team_create_detail_next_button).findViewById(R.id.primaryActionButton));
        // Saving the name creates the team row, and its only admin must be the creating user, 201.
        assertTrue(host.describe(), host.await(() -> backend.state().find("teams", "name", "Summit Juniors") != null, WAIT));
        Map<String, Object> created = backend.state().find("teams", "name", "Summit Juniors");
        assertEquals(List.of(201L), created.get("admin_ids"));

        // next the new team's payment details, where its billing address is searched and picked
        host.awaitScreen(PaymentMethodsActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Add a street address"), WAIT));
        clickText(host.current().getWindow().getDecorView(), "Add a street address");
        AddressSearchActivity search = host.awaitScreen(AddressSearchActivity.class, WAIT);
        // A partial query; the next check expects the search to offer the full address.
        type(search, R.id.search_src_text, "1550 wew");
        String picked = "1550 Wewatta St, Denver, CO 80202, United States";
        assertTrue(host.describe(), host.await(() -> screenText().contains(picked), WAIT));
        clickText(search.getWindow().getDecorView(), picked);
        host.awaitScreen(PaymentMethodsActivity.class, WAIT);
        // The map fetched before the address step is polled here, so this passes only if the
        // address change is visible through that same map.
        assertTrue(String.valueOf(created), host.await(() -> picked.equals(created.get("address")), WAIT));
        // City and postcode are checked as one string; for example "Denver" and "80202" give
        // "Denver 80202".
        assertEquals("Denver 80202", created.get("city") + " " + created.get("postcode"));
    }

    @Test
    public void aMemberSeesTheTeamTheyBelongTo() {
        HomeActivity home = logIn("bea.lindqvist@example.com", "Birdie#2024");
        openMenuItem(home, "Team");
        host.awaitScreen(TeamOverviewActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Fairway Coaching Co."), WAIT));
    }

    @Test
    public void aTeamOnTheCommunityTabOpensItsPublicProfile() {
        HomeActivity home = communityTab();
        clickText(home.getWindow().getDecorView(), "Fairway Coaching Co.");
        host.awaitScreen(TeamProfileActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Coaching for juniors and adults."), WAIT));
    }

    @Test
    public void theCommunityTabLeadsToTheTeamDirectory() {
        HomeActivity home = communityTab();
        RecyclerView groups = home.findViewById(R.id.refreshLayout).findViewById(R.id.groupRecyclerView);
        // Scrolls to the end and settles because the loop below sees only the views the
        // RecyclerView has attached.
        groups.scrollToPosition(groups.getAdapter().getItemCount() - 1);
        host.settle(300, WAIT);
        // Each attached group whose title is exactly "Teams" gets its link clicked. If none
        // matches, the await for the directory screen fails.
        for (int i = 0; i < groups.getChildCount(); i++) {
            View group = groups.getChildAt(i);
            if ("Teams".contentEquals(((TextView) group.findViewById(R.id.titleTextView)).getText())) click(group.findViewById(R.id.linkTextView));
        }
        TeamDirectoryActivity directory = host.awaitScreen(TeamDirectoryActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Fairway Coaching Co."), WAIT));
        clickText(directory.findViewById(R.id.recyclerView), "Fairway Coaching Co.");
        host.awaitScreen(TeamProfileActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Bea Lindqvist"), WAIT));
    }

    /** Dana, who is in no team, on the community tab with its teams shown. */
    private HomeActivity communityTab() {
        // Logs in as the member with no team, opens the community tab through ConnectTest's shared
        // helper, and waits until the team card has loaded.
        HomeActivity home = logIn("dana.reyes@example.com", "Albatross#2024");
        ConnectTest.openTab(this, host, home, R.string.main_navigation_item_community_title);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Fairway Coaching Co."), WAIT));
        return home;
    }

    private Map<String, Object> team() {
        // The team that the first test edits.
        return backend.state().find("teams", "team_id", 301);
    }
}
