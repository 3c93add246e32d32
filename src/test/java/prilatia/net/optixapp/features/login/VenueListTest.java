package prilatia.net.optixapp.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.termsAndStatuses.CustomTermsActivity;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.services.AgreeToCustomTermsService;

/** A member of two venues of the network picks one from the venue list after login. */
public class VenueListTest extends AppTest {

    @Test
    public void memberOfTwoVenuesPicksOneAgreesToItsCustomTermsAndReachesHome() {
        signIn("jordan.lee@example.com", "Wedge#2024");
        VenueListActivity list = host.awaitScreen(VenueListActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Summit Golf Academy"), WAIT));
        clickText(list.findViewById(R.id.recyclerView), "Summit Golf School");
        CustomTermsActivity terms = host.awaitScreen(CustomTermsActivity.class, WAIT);
        click(terms.findViewById(R.id.doneButton).findViewById(R.id.primaryActionButton));
        Activity next = passOnboarding(terms);
        if (next instanceof VenueListActivity) passOnboarding(next);
        acceptTermsToHome();
        assertEquals("Summit Golf School", APIVenueService.organization.getName());
        runScheduledJobs(AgreeToCustomTermsService.class);
        assertEquals(true, backend.state().find("members", "member_id", 5006).get("custom_terms_agreed"));
    }
}
