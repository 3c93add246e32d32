/*
 * Buys a product from the menu's passes and checks what the sale leaves behind, then opens an
 * existing purchase's detail. The purchase path runs through the product list, the buy screen with
 * its quantity dialog, a confirm dialog, the backend's last product_sales row and finally the
 * allowance wallets. last reads the newest row of a table and throws on an empty one.
 */
package prilatia.net.optixapp.features.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.features.plans.allowance.AllowanceWalletsActivity;
import prilatia.net.optixapp.features.plans.passes.MyPassesActivity;
import prilatia.net.optixapp.features.products.ui.ProductBuyActivity;
import prilatia.net.optixapp.features.products.ui.ProductsCollectionActivity;
import prilatia.net.optixapp.features.products.ui.ProductsMyPurchasesActivity;
import prilatia.net.optixapp.features.products.ui.ProductsPurchaseDetailActivity;
import standin.backend.PaymentProcessor;

/** Products: buying one (a pass here, two of it) and what the purchase leaves, and a purchase's detail. */
public class ProductsTest extends AppTest {

    @Test
    public void teamAdminBuysTwoPassesForTheTeamPaidByCardAndAddedToTheTeamsWallet() {
        // The card processor must accept charges for the sale to be recorded.
        PaymentProcessor.acceptCards(true);
        openMenuItem(logIn(MEMBER_EMAIL, MEMBER_PASSWORD), "Passes");
        host.awaitScreen(MyPassesActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Buy a pass"), WAIT));
        clickText(host.current().getWindow().getDecorView(), "Buy a pass");
        host.awaitScreen(ProductsCollectionActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("10-hour simulator pass"), WAIT));
        clickText(host.current().getWindow().getDecorView(), "10-hour simulator pass");

        ProductBuyActivity buy = host.awaitScreen(ProductBuyActivity.class, WAIT);
        // The buy screen first shows the team account as payer and a quantity of one at $400.00.
        assertTrue(host.describe(), host.await(() -> screenText().contains("Fairway Coaching Co.") && screenText().contains("Total $400.00"), WAIT));
        clickText(buy.getWindow().getDecorView(), "Quantity");
        Dialog quantity = ShadowDialog.getLatestDialog();
        ((NumberPicker) quantity.findViewById(R.id.numberPicker)).setValue(2);
        click(quantity.findViewById(R.id.doneButton));
        assertTrue(host.describe(), host.await(() -> screenText().contains("Total $800.00"), WAIT));
        click(buy.findViewById(R.id.product_confirmation_buy_button).findViewById(R.id.primaryActionButton));
        // A confirm dialog repeats the total, and its Buy button places the order.
        assertTrue(host.describe(), host.await(() -> dialogText().contains("$800.00"), WAIT));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Buy");

        host.awaitScreen(MyPassesActivity.class, WAIT);
        Map<String, Object> sale = last(backend.state().table("product_sales"));
        // Joining the three fields checks the payer account 7301, product 61 and quantity 2 in one
        // assert.
        assertEquals("7301 61 2", sale.get("account_id") + " " + sale.get("product_id") + " " + sale.get("quantity"));

        assertTrue(host.describe(), host.await(() -> screenText().contains("See allowance"), WAIT));
        clickText(host.current().getWindow().getDecorView(), "See allowance");
        host.awaitScreen(AllowanceWalletsActivity.class, WAIT);
        // Two 10-hour passes put 20 hours into the simulator wallet.
        assertTrue(host.describe(), host.await(() -> screenText().contains("Simulator hours: 20 hours"), WAIT));
    }

    @Test
    public void myPurchasesShowTheQuantityAndOpenAPurchasesDetail() {
        openMenuItem(logIn(MEMBER_EMAIL, MEMBER_PASSWORD), "Purchases");
        host.awaitScreen(ProductsMyPurchasesActivity.class, WAIT);
        // The purchase list shows each purchase's quantity, here 1.
        assertTrue(host.describe(), host.await(() -> screenText().contains("Quantity: 1"), WAIT));
        clickText(host.current().getWindow().getDecorView(), "10-hour simulator pass");
        host.awaitScreen(ProductsPurchaseDetailActivity.class, WAIT);
        // The detail screen shows the purchase number and its price.
        assertTrue(host.describe(), host.await(() -> screenText().contains("PS-0091") && screenText().contains("$400.00"), WAIT));
    }

    private static Map<String, Object> last(List<Map<String, Object>> table) {
        return table.get(table.size() - 1);
    }
}
