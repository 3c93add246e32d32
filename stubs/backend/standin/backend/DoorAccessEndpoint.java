package standin.backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import static standin.backend.Resolvers.row;
import static standin.backend.State.same;

/**
 * Stands in for the door-access provider's two hosts: the login host ({@code /kisi}: a signed-in
 * member of an organization with door access gets a door login: id, token and the credentials the
 * phone answers the reader with) and the certificate host ({@code /credentials}: a door login gets
 * the offline certificate for one reader it may open). Door logins are rows of "door_logins"; the
 * readers are the seed's "door_readers" (a reader with "user_ids" opens for those users only).
 */
final class DoorAccessEndpoint {

    private static final SecureRandom RANDOM = new SecureRandom();

    private DoorAccessEndpoint() { }

    static Response handle(State s, Request r) {
        String path = r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
        if (!"POST".equals(r.method)) return error(405, "method not allowed");
        if (path.equals("/kisi/api/kisi/mobile-login")) return mobileLogin(s, r);
        if (path.equals("/credentials/login/offline_certificate")) return offlineCertificate(s, r);
        return error(404, "no such path");
    }

    /** POST mobile-login {access_token, organization_id, email, user_id}: a new door login for the member. */
    private static Response mobileLogin(State s, Request r) {
        String token = r.string("access_token") != null ? r.string("access_token") : r.accessToken();
        Map<String, Object> user = s.userOfToken(token);
        if (user == null || !same(user.get("user_id"), r.string("user_id"))
                || !String.valueOf(user.get("email")).equalsIgnoreCase(String.valueOf(r.string("email")))) {
            return error(401, "invalid access token");
        }
        Map<String, Object> organization = s.organization(r.string("organization_id"));
        Object kisi = organization == null ? null : organization.get("kisi");
        if (!(kisi instanceof Map) || !Boolean.TRUE.equals(((Map<?, ?>) kisi).get("is_connected"))) {
            return error(404, "the organization has no door access");
        }
        Map<String, Object> member = s.member(user.get("user_id"), organization.get("organization_id"));
        if (member == null || !same(member.get("member_status"), 2)) return error(403, "not an active member");

        long loginId = s.newId();
        Map<String, Object> login = row("login_id", loginId, "user_id", user.get("user_id"),
                "organization_id", organization.get("organization_id"), "authentication_token", randomHex(20),
                "phone_key", randomHex(16), "online_certificate", certificate("online", loginId, organization.get("organization_id")));
        s.table("door_logins").add(login);
        return Response.json(200, State.GSON.toJson(row("id", loginId, "authentication_token", login.get("authentication_token"),
                "scram_credentials", row("online_certificate", login.get("online_certificate"), "phone_key", login.get("phone_key")))));
    }

    /** POST offline_certificate {beacon_id} with "Authorization: KISI-LOGIN token": the reader's certificate. */
    private static Response offlineCertificate(State s, Request r) {
        String authorization = r.header("Authorization");
        String token = authorization != null && authorization.startsWith("KISI-LOGIN ") ? authorization.substring(11).trim() : null;
        Map<String, Object> login = s.find("door_logins", "authentication_token", token);
        if (login == null) return error(401, "invalid login");
        Map<String, Object> reader = s.find("door_readers", "reader_id", r.string("beacon_id"));
        if (reader == null || !same(reader.get("organization_id"), login.get("organization_id"))
                || (reader.get("user_ids") != null && !State.contains(reader.get("user_ids"), login.get("user_id")))) {
            return error(403, "access denied");
        }
        return Response.json(200, State.GSON.toJson(row("offline_certificate",
                certificate("offline", login.get("login_id"), reader.get("reader_id")))));
    }

    /** A certificate of the stand-in: the SHA-256 of what it certifies, as hex. */
    static String certificate(String kind, Object loginId, Object subject) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((kind + "|" + State.idText(loginId) + "|" + State.idText(subject)).getBytes(StandardCharsets.UTF_8));
            return hex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    private static Response error(int code, String message) {
        return Response.json(code, State.GSON.toJson(row("error", message)));
    }
}
