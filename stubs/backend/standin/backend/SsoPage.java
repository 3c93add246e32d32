package standin.backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static standin.backend.Resolvers.row;
import static standin.backend.State.map;

/**
 * Stands in for the venue's single sign-on service (its sign-in portal), which does not exist here: a
 * plain page on which the person the stand-in's SSO identity names ({@code settings.sso_identity}) has
 * signed in, as if at the portal. When that person is a member of the venue it signs them in (a new
 * access token); else it answers that the account is not valid here. How it answers follows the
 * venue's {@code sign_in.sso.use_android_safe_browser}, as the app opens the page:
 * <ul>
 *   <li>on (a Custom Tab): a redirect to the app's callback {@code redirect_uri} with {@code token} and
 *       {@code user_id}, or with {@code user_id} 0 (no member), {@code error} and {@code message};</li>
 *   <li>off (the app's web view): the answer of a login (the REST envelope with {@code user_data} and
 *       {@code access_token}, or a refusal) in a {@code <pre>}, which the app reads.</li>
 * </ul>
 */
final class SsoPage {

    private SsoPage() {
    }

    static Response handle(State s, Request r) {
        Map<String, Object> org = s.homeOrganization();
        Map<String, Object> user = s.userByEmail((String) s.settings().get("sso_identity"));
        Map<String, Object> member = user == null ? null : s.member(user.get("user_id"), org.get("organization_id"));
        String token = member == null ? null : s.issueToken(user.get("user_id"));
        String refusal = "Your single sign-on account is not a member of " + org.get("name") + ".";
        if (Boolean.TRUE.equals(map(map(org.get("sign_in")).get("sso")).get("use_android_safe_browser"))) {
            return Response.redirect(r.string("redirect_uri") + (token == null
                    ? "?token=none&user_id=0&error=" + encode("Invalid User") + "&message=" + encode(refusal)
                    : "?token=" + token + "&user_id=" + State.idText(user.get("user_id"))));
        }
        Response answer = token == null ? Response.refused(401, "not_a_member", refusal)
                : Response.ok(row("user_data", RestEndpoint.userFields(s, user, org.get("organization_id")), "access_token", token));
        return Response.html("<html><head><title>Signed in</title></head><body><pre>" + answer.body + "</pre></body></html>");
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
