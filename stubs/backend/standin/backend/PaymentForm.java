package standin.backend;

import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;

import static standin.backend.Resolvers.row;

/**
 * Stands in for the payment gateway's add-card page that the app shows in a web view
 * ({@code /web/api/payments/webview/}, SpreedlyWebViewActivity). GET gives the form for the account
 * the query names (org_id: a team the viewer administers, else the viewer's member account); POST
 * (the form sent back with the same query) stores the card on that account and answers a page that
 * calls the app's JS bridge "Android": addPaymentMethodCallbackSuccess with {"type_id","is_verified"},
 * or addPaymentMethodCallbackValidationFailure / addPaymentMethodCallbackFailure with {"error"}.
 */
final class PaymentForm {

    private final StandInBackend backend;

    PaymentForm(StandInBackend backend) {
        this.backend = backend;
    }

    Response handle(Request r) {
        State s = backend.state();
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return bridge("addPaymentMethodCallbackFailure", row("error", "Your session has expired. Please sign in again."));
        Map<String, Object> account = account(s, viewer, r);
        if (account == null) return bridge("addPaymentMethodCallbackFailure", row("error", "You cannot add a payment method to that account."));
        if (!"POST".equals(r.method)) return form(r, account);
        String number = r.string("card_number") == null ? "" : r.string("card_number").replaceAll("[ -]", "");
        if (!luhn(number)) return bridge("addPaymentMethodCallbackValidationFailure", row("error", "The card number is not valid."));
        Long month = r.number("exp_month"), year = r.number("exp_year");
        YearMonth today = YearMonth.from(Instant.ofEpochSecond(Resolvers.now()).atZone(ZoneOffset.UTC));
        if (month == null || year == null || month < 1 || month > 12 || YearMonth.of(year.intValue(), month.intValue()).isBefore(today)) {
            return bridge("addPaymentMethodCallbackValidationFailure", row("error", "The card has expired."));
        }
        List<Map<String, Object>> existing = s.where("payment_methods", "account_id", account.get("account_id"));
        s.table("payment_methods").add(row("id", s.newId(), "account_id", account.get("account_id"), "processor_id", 1, "type", "card",
                "card_brand", brand(number), "card_last_four_digits", number.substring(number.length() - 4),
                "card_exp_month", month, "card_exp_year", year, "card_funding", "credit", "card_country", "US",
                "bank_account_type", null, "bank_account_display_digits", null, "is_default", existing.isEmpty(), "is_verified", true));
        return bridge("addPaymentMethodCallbackSuccess", row("type_id", 1, "is_verified", 1));
    }

    /** The account the page adds to: the team of org_id (admins only), else the viewer's member account. */
    private static Map<String, Object> account(State s, Map<String, Object> viewer, Request r) {
        Long teamId = r.number("org_id");
        if (teamId != null && teamId > 0) {
            Map<String, Object> team = s.find("teams", "team_id", teamId);
            return team != null && State.contains(team.get("admin_ids"), viewer.get("user_id")) ? s.teamAccount(teamId) : null;
        }
        Object venue = r.number("venue_id") != null ? r.number("venue_id") : s.homeOrganization().get("organization_id");
        Map<String, Object> member = s.member(viewer.get("user_id"), venue);
        return member == null ? null : s.memberAccount(member.get("member_id"));
    }

    private static Response form(Request r, Map<String, Object> account) {
        StringBuilder hidden = new StringBuilder();
        for (Map.Entry<String, Object> e : r.params.entrySet()) {
            hidden.append("<input type=\"hidden\" name=\"").append(e.getKey()).append("\" value=\"").append(e.getValue()).append("\">");
        }
        return Response.html("<html><head><title>Add card</title></head><body><h1>Add a card for " + account.get("name") + "</h1>"
                + "<form method=\"post\">" + hidden
                + "<input name=\"card_number\" placeholder=\"Card number\"><input name=\"exp_month\" placeholder=\"MM\">"
                + "<input name=\"exp_year\" placeholder=\"YYYY\"><input name=\"cvv\" placeholder=\"CVV\">"
                + "<button type=\"submit\">Add card</button></form></body></html>");
    }

    private static Response bridge(String callback, Map<String, Object> args) {
        String json = State.GSON.toJson(args).replace("'", "\\'");
        return Response.html("<html><body><script>Android." + callback + "('" + json + "');</script></body></html>");
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String brand(String number) {
        if (number.startsWith("4")) return "visa";
        if (number.startsWith("5")) return "mastercard";
        if (number.startsWith("34") || number.startsWith("37")) return "amex";
        return "card";
    }
}
