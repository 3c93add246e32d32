/*
 * Drives two venue-choice paths in the app and checks both the screens and the backend's stored
 * rows. A member of two venues picks one, agrees to its custom terms, clears the onboarding that
 * follows and reaches home; the queued agreement job is then run so the member row can be read. A
 * newly registered account searches venues from a simulated GPS fix and then from a city picked by
 * name, and the test asserts the order of the two venues each time.
 */
package prilatia.net.optixapp.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.termsAndStatuses.CustomTermsActivity;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.services.AgreeToCustomTermsService;

/** A member of two venues of the network picks one from the venue list after login; an account without a venue searches the venues near it. */
public class VenueListTest extends AppTest {

    @Test
    public void memberOfTwoVenuesPicksOneAgreesToItsCustomTermsAndReachesHome() {
        signIn("jordan.lee@example.com", "Wedge#2024");
        VenueListActivity list = host.awaitScreen(VenueListActivity.class, WAIT);
        // Waiting for one venue's name proves the list has loaded before the other venue's row is
        // clicked.
        assertTrue(host.describe(), host.await(() -> screenText().contains("Summit Golf Academy"), WAIT));
        clickText(list.findViewById(R.id.recyclerView), "Summit Golf School");
        CustomTermsActivity terms = host.awaitScreen(CustomTermsActivity.class, WAIT);
        click(terms.findViewById(R.id.doneButton).findViewById(R.id.primaryActionButton));
        Activity next = passOnboarding(terms);
        // Onboarding can return to the venue list before moving on, so a second pass runs only in
        // that case.
        if (next instanceof VenueListActivity) passOnboarding(next);
        acceptTermsToHome();
        assertEquals("Summit Golf School", APIVenueService.organization.getName());
        // The agreement reaches the backend through this scheduled job, so custom_terms_agreed is
        // only set after it runs.
        runScheduledJobs(AgreeToCustomTermsService.class);
        assertEquals(true, backend.state().find("members", "member_id", 5006).get("custom_terms_agreed"));
    }

    @Test
    public void accountWithoutAVenueSearchesTheVenuesNearItAndNearACityNearestFirst() {
        LoginOnboardingActivity form = registerAsNew("casey.wu@example.com");
        type(form, R.id.passwordTextField, "Chip#2024");
        click(form.findViewById(R.id.done_button).findViewById(R.id.primaryActionButton));
        VenueSelectorOnboardingActivity selector = host.awaitScreen(VenueSelectorOnboardingActivity.class, WAIT);
        click(selector.findViewById(R.id.searchVenue));
        allowRequestedPermissions(selector);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(38.85);
        here.setLongitude(-104.80);
        here.setTime(System.currentTimeMillis());
        // Robolectric's shadow LocationManager delivers this fix to the registered listeners, and
        // the search screen is expected to follow.
        shadowOf((LocationManager) selector.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        host.awaitScreen(SearchVenueActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Summit Golf School"), WAIT));
        String shown = screenText();
        // The list is nearest first, so from this fix the academy's index in the screen text must
        // be lower than the school's.
        assertTrue(shown, shown.indexOf("Summit Golf Academy") < shown.indexOf("Summit Golf School"));

        // the same search from a city found by name: Boulder is nearest the school's Lakeside location
        host.back();
        click(host.awaitScreen(VenueSelectorOnboardingActivity.class, WAIT).findViewById(R.id.cityTextView));
        SearchCityActivity cities = host.awaitScreen(SearchCityActivity.class, WAIT);
        // A partial name is enough; waiting for the state and country suffix confirms that city
        // results are listed before one is picked.
        type(cities, R.id.searchEditText, "Boul");
        assertTrue(host.describe(), host.await(() -> screenText().contains("CO, United States"), WAIT));
        clickText(cities.findViewById(R.id.recyclerView), "Boulder");
        host.awaitScreen(SearchVenueActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Summit Golf Academy"), WAIT));
        String nearBoulder = screenText();
        // Near the chosen city the order flips, so the school's index must now be the lower one.
        assertTrue(nearBoulder, nearBoulder.indexOf("Summit Golf School") < nearBoulder.indexOf("Summit Golf Academy"));
    }
}
