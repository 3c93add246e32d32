/*
 * Covers the member's plan list and the purchase of a plan. pickAccountAndPlan is the shared route
 * from My plans to the payment confirmation: the account sheet, the plan list, the plan's details
 * and Subscribe. plansPaidBy then reads the backend's account_plans rows for one payer, so a
 * purchase can be checked by count and by its fields. The card processor accepts cards only after
 * acceptCards(true); the declined-card test does not call it.
 */
package prilatia.net.optixapp.features.plans.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.features.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity;
import prilatia.net.optixapp.services.PlanAccountListService;
import standin.backend.PaymentProcessor;
import standin.host.AndroidHost;

/** Menu > Plans: the member's plans, their details, and buying a plan through the payment flow. */
public class PlansTest extends AppTest {

    private List<Map<String, Object>> plansPaidBy(long accountId) {
        List<Map<String, Object>> out = new java.util.ArrayList<>();
        for (Map<String, Object> p : backend.state().table("account_plans")) {
            // Both sides are compared as strings, so a payer id stored as any number type still
            // matches the long given.
            if (String.valueOf(p.get("payer_account_id")).equals(String.valueOf(accountId))) out.add(p);
        }
        return out;
    }

    /** From My plans, "Buy a plan": the account sheet (the app's job posts the accounts), then a plan, its Subscribe. */
    private void pickAccountAndPlan(String account, String plan) {
        clickText(host.current().findViewById(R.id.planListView), "Buy a plan");
        // The accounts in the sheet are posted by this scheduled job, so it must run before the
        // sheet can list them.
        runScheduledJobs(PlanAccountListService.class);
        // The null check guards dialogText until a dialog exists; waiting for the account name
        // confirms the sheet has been filled.
        assertTrue(host.describe(), host.await(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains(account), WAIT));
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), account);
        host.awaitScreen(PlanSaleSelectionActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains(plan), WAIT));
        // a plan row opens its details from its action button
        android.view.ViewGroup plans = host.current().findViewById(R.id.plans_list_view);
        // The first row whose texts contain the plan name has its action button clicked. If no row
        // matches, nothing is clicked and the detail wait below fails.
        for (int i = 0; i < plans.getChildCount(); i++) {
            if (AndroidHost.texts(plans.getChildAt(i)).contains(plan)) {
                click(plans.getChildAt(i).findViewById(R.id.actionButtonLayout));
                break;
            }
        }
        PlanDetailActivity detail = host.awaitScreen(PlanDetailActivity.class, WAIT);
        click(detail.findViewById(R.id.planSubscribeButton));
        host.awaitScreen(PlanPaymentConfirmationActivity.class, WAIT);
    }

    @Test
    public void myPlansListsTheActivePlanNoExpiredOneAndOpensItsDetails() {
        openMenuItem(logIn(MEMBER_EMAIL, MEMBER_PASSWORD), "Plans");
        MyPlansActivity plans = host.awaitScreen(MyPlansActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Range Regular") && screenText().contains("Buy a plan"), WAIT));

        ((TabLayout) plans.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 lists expired plans, and for this member it shows the empty-state title.
        assertTrue(host.describe(), host.await(() -> screenText().contains(plans.getString(R.string.warning_message_no_expired_plan_title)), WAIT));

        ((TabLayout) plans.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Lets the list rebuild after switching back to tab 0 before a row is clicked.
        host.settle(300, WAIT);
        clickText(plans.findViewById(R.id.planListView), "Range Regular");
        PlanDetailActivity detail = host.awaitScreen(PlanDetailActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("$149.00 per month"), WAIT));
        // The member already holds this plan, so its detail screen hides the subscribe button.
        assertFalse(detail.findViewById(R.id.planSubscribeButton).isShown());
    }

    @Test
    public void teamAdminBuysAPlanForTheTeamWithTheTeamsCardAndSeesItActive() {
        // Makes the card processor accept charges, so this purchase goes through.
        PaymentProcessor.acceptCards(true);
        openMenuItem(logIn(MEMBER_EMAIL, MEMBER_PASSWORD), "Plans");
        host.awaitScreen(MyPlansActivity.class, WAIT);
        host.await(() -> screenText().contains("Buy a plan"), WAIT);

        pickAccountAndPlan("Fairway Coaching Co. Team", "Pro Unlimited");
        PlanPaymentConfirmationActivity confirmation = (PlanPaymentConfirmationActivity) host.current();
        // The confirmation shows the last digits of the card the chosen account pays with.
        assertTrue(host.describe(), host.await(() -> screenText().contains("5454"), WAIT));
        click(confirmation.findViewById(R.id.doneButton).findViewById(R.id.primaryActionButton));

        MyPlansActivity plans = host.awaitScreen(MyPlansActivity.class, WAIT);
        // The new plan row appears in the backend after the payment, so the test waits until
        // exactly one plan is paid by account 7301.
        assertTrue(host.describe(), host.await(() -> plansPaidBy(7301).size() == 1, WAIT));
        Map<String, Object> bought = plansPaidBy(7301).get(0);
        // The row has to come from plan template 52.
        assertEquals("52", String.valueOf(bought.get("plan_template_id")));
        // it starts now (the member chose no start) and, like its template, has no end
        assertTrue(String.valueOf(bought), ((Number) bought.get("start_timestamp")).longValue() > 0 && bought.get("end_timestamp") == null);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Pro Unlimited"), WAIT));
        ((TabLayout) plans.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(host.describe(), host.await(() -> screenText().contains(plans.getString(R.string.warning_message_no_expired_plan_title)), WAIT));
    }

    @Test
    public void aDeclinedCardShowsTheErrorAndAddsNoPlan() {
        openMenuItem(logIn(MEMBER_EMAIL, MEMBER_PASSWORD), "Plans");
        host.awaitScreen(MyPlansActivity.class, WAIT);
        host.await(() -> screenText().contains("Buy a plan"), WAIT);

        pickAccountAndPlan("Personal payment method", "Range Regular");
        PlanPaymentConfirmationActivity confirmation = (PlanPaymentConfirmationActivity) host.current();
        assertTrue(host.describe(), host.await(() -> screenText().contains("4242"), WAIT));
        // No acceptCards(true) call is made in this test, and paying leads to the declined message
        // instead.
        click(confirmation.findViewById(R.id.doneButton).findViewById(R.id.primaryActionButton));
        assertTrue(host.describe(), host.await(() -> dialogText().contains("Your card was declined."), WAIT));
        // A declined payment keeps the member on the confirmation screen.
        assertEquals(confirmation, host.current());
        // Nothing was added: account 7001 still has its single plan and account 7301 has none.
        assertEquals(1, plansPaidBy(7001).size());
        assertEquals(0, plansPaidBy(7301).size());
    }

    @Test
    public void memberWithoutPlanOrTeamGoesFromTheEmptyListStraightToThePlansForSale() {
        openMenuItem(logIn("bea.lindqvist@example.com", "Birdie#2024"), "Plans");
        host.awaitScreen(MyPlansActivity.class, WAIT);
        // With no plan and no team, the empty list offers Select a plan, which opens the plans for
        // sale with no account sheet.
        assertTrue(host.describe(), host.await(() -> screenText().contains("Select a plan"), WAIT));
        clickText(host.current().getWindow().getDecorView(), "Select a plan");
        host.awaitScreen(PlanSaleSelectionActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Range Regular") && screenText().contains("Pro Unlimited"), WAIT));
    }
}
