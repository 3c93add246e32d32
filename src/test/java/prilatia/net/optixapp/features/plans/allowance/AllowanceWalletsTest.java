/*
 * Opens the allowance wallets from the menu, checks the hours left, then follows Get allowance
 * through the account sheet to the plans for sale.
 */
package prilatia.net.optixapp.features.plans.allowance;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.features.plans.plans.PlanSaleSelectionActivity;
import prilatia.net.optixapp.services.PlanAccountListService;

/** Menu > Allowance: what is left in each wallet, and getting more through the account choice. */
public class AllowanceWalletsTest extends AppTest {

    @Test
    public void walletsShowWhatIsLeftAndGetAllowanceLeadsThroughTheAccountChoiceToTheSale() {
        openMenuItem(logIn(MEMBER_EMAIL, MEMBER_PASSWORD), "Allowance");
        host.awaitScreen(AllowanceWalletsActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Simulator hours: 7 hours"), WAIT));

        clickText(host.current().getWindow().getDecorView(), "Get allowance");
        // The sheet's accounts are fetched by this scheduled job, so the sheet cannot show them
        // until it has run.
        runScheduledJobs(PlanAccountListService.class);
        assertTrue(host.describe(), host.await(() -> dialogText().contains("Personal payment method"), WAIT));
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), "Personal payment method");
        host.awaitScreen(PlanSaleSelectionActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Range Regular"), WAIT));
    }
}
