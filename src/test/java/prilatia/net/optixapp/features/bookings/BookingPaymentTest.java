/*
 * Books simulator bays tomorrow through the shared booking flow and checks the rows the backend
 * stores. One test pays a single bay from the member's allowance and checks the booking's payment
 * and the wallet's remaining hours. The other picks two bays at once, adds an invitee found by
 * email search, and checks that each bay gets its own booking, both at the same start and with
 * that invitee.
 */
package prilatia.net.optixapp.features.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.features.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.features.bookings.activity.PlanSelectionActivity;
import prilatia.net.optixapp.features.bookings.activity.comfirmation.ResourceBookingConfirmationActivity;
import prilatia.net.optixapp.features.bookings.activity.comfirmation.SearchInviteesActivity;

/**
 * Booking bays tomorrow (Bay 2 has no bookings, so its first time is free): paid with the member's allowance, and
 * several bays at once with an invitee.
 */
public class BookingPaymentTest extends BookingFlows {

    /** The confirmation's payment row, then the way to pay titled {@code title}, then the booking confirmed. */
    Map<String, Object> bookPaidWith(ResourceBookingConfirmationActivity confirmation, String title, String confirmText) {
        // Tapping the cost row opens the ways to pay; choosing one returns to the confirmation,
        // which must show the chosen way before booking.
        click(confirmation.findViewById(R.id.booking_confirmation_cost_row));
        PlanSelectionActivity plans = host.awaitScreen(PlanSelectionActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screen(plans).contains(title), WAIT));
        clickText(root(plans), title);
        assertTrue(host.describe(), host.await(() -> screen(confirmation).contains(confirmText), WAIT));
        primary(confirmation, R.id.booking_confirmation_book_button);
        host.awaitScreen(BookingDetailActivity.class, WAIT);
        // madeOn keeps only bookings made in this test and not cancelled, so a size of one means
        // this booking alone was made on resource 36.
        assertEquals(1, madeOn(36).size());
        return madeOn(36).get(0);
    }

    @Test
    public void memberPaysABayWithTheHoursOfTheirPlan() {
        ResourceBookingConfirmationActivity confirmation = baysTomorrow("Bay 2");
        Map<String, Object> made = bookPaidWith(confirmation, "Use personal allowance", "Allowance usage: 0.5hr");
        Map<?, ?> payment = (Map<?, ?>) made.get("payment");
        // Half an hour of allowance covers the whole price, so the payment's total is zero.
        assertEquals(0.5, ((Number) payment.get("allowance_used")).doubleValue(), 0);
        assertEquals(0.0, ((Number) payment.get("total")).doubleValue(), 0);
        // The wallet's first access and its first allowance hold the hours the booking drew from.
        Map<?, ?> hours = (Map<?, ?>) ((List<?>) ((Map<?, ?>) ((List<?>) backend.state().find("wallets", "wallet_id", 9001)
                .get("accesses")).get(0)).get("allowances")).get(0);
        // Worked: 7 hours available before, less the 0.5 used, leaves 6.5.
        assertEquals(6.5, ((Number) hours.get("available")).doubleValue(), 0); // of the 7 hours left
    }

    @Test
    public void memberBooksTwoBaysAtOnceAndInvitesAMember() {
        ResourceBookingConfirmationActivity confirmation = baysTomorrow("Bay 1", "Bay 2");
        click(confirmation.findViewById(R.id.booking_confirmation_invitees_row));
        SearchInviteesActivity search = host.awaitScreen(SearchInviteesActivity.class, WAIT);
        type(search, R.id.searchEditText, "bea.lindqvist@example.com");
        assertTrue(host.describe(), host.await(() -> screen(search).contains("Bea Lindqvist"), WAIT));
        clickText(root(search), "Bea Lindqvist");
        // Done closes the search and carries the picked member back to the confirmation.
        clickText(root(search), "Done");
        assertTrue(host.describe(), host.await(() -> screen(confirmation).contains("Bea Lindqvist"), WAIT));
        primary(confirmation, R.id.booking_confirmation_book_button);

        host.awaitScreen(BookingDetailActivity.class, WAIT);
        List<Map<String, Object>> bay1 = madeOn(31), bay2 = madeOn(36);
        assertEquals(1, bay1.size());
        assertEquals(1, bay2.size());
        // Both bookings share one start, the first time free on both bays.
        assertEquals(bay1.get(0).get("start_timestamp"), bay2.get(0).get("start_timestamp"));
        for (Map<String, Object> b : List.of(bay1.get(0), bay2.get(0))) {
            // Each bay's booking lists the picked member, by user id, as its first invitee.
            assertEquals(102L, ((Number) ((Map<?, ?>) ((List<?>) b.get("invitees")).get(0)).get("user_id")).longValue());
        }
    }
}
