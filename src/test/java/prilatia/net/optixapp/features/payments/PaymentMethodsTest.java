/*
 * Adds a card from the menu's payment-method screens: it opens the personal payment method, fills
 * the gateway's web form and then checks both the list shown on screen and the stored
 * payment_methods row.
 */
package prilatia.net.optixapp.features.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.features.payments.ui.MainPaymentMethodsActivity;
import prilatia.net.optixapp.features.payments.ui.PaymentMethodsActivity;
import prilatia.net.optixapp.features.payments.ui.SpreedlyWebViewActivity;
import standin.host.AndroidHost;

/** Menu > Payment methods: adding a card to the member's account through the gateway's form. */
public class PaymentMethodsTest extends AppTest {

    @Test
    public void memberAddsACardThroughTheGatewaysForm() {
        openMenuItem(logIn(MEMBER_EMAIL, MEMBER_PASSWORD), "Payment methods");
        host.awaitScreen(MainPaymentMethodsActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Personal payment method"), WAIT));
        clickText(host.current().getWindow().getDecorView(), "Personal payment method");
        host.awaitScreen(PaymentMethodsActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Add payment method"), WAIT));
        clickText(host.current().getWindow().getDecorView(), "Add payment method");

        SpreedlyWebViewActivity form = host.awaitScreen(SpreedlyWebViewActivity.class, WAIT);
        // The web view may be attached later than the activity, so the wait is needed before the
        // form is submitted.
        assertTrue(host.describe(), host.await(() -> form.findViewById(R.id.contentWebView) != null, WAIT));
        // The form fields are filled by their names and then submitted, which should send the app
        // back to the payment method list.
        AndroidHost.submitForm(form.findViewById(R.id.contentWebView),
                Map.of("card_number", "4000 0566 5566 5556", "exp_month", "12", "exp_year", "2031", "cvv", "123"));

        host.awaitScreen(PaymentMethodsActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("5556"), WAIT));
        // Exactly one stored method has these last four digits, and it belongs to account 7001.
        assertEquals(1, backend.state().where("payment_methods", "card_last_four_digits", "5556").size());
        assertEquals("7001", String.valueOf(backend.state().where("payment_methods", "card_last_four_digits", "5556").get(0).get("account_id")));
    }
}
