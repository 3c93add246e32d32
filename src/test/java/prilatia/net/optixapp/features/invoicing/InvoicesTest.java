/*
 * Checks that the menu's Invoices entry opens the invoice list and that the member's unpaid
 * fixture invoice INV-1002 appears there.
 */
package prilatia.net.optixapp.features.invoicing;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import prilatia.net.optixapp.AppTest;

/** Invoices: the member's unpaid invoices, from the menu. */
public class InvoicesTest extends AppTest {

    @Test
    public void theMenusInvoicesListTheMembersUnpaidInvoice() {
        openMenuItem(logIn(MEMBER_EMAIL, MEMBER_PASSWORD), "Invoices");
        host.awaitScreen(InvoiceListActivity.class, WAIT);
        // Searches the host's description of the screen, which carries the list's texts.
        assertTrue(host.describe(), host.await(() -> host.describe().contains("INV-1002"), WAIT));
    }
}
