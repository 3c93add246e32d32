/*
 * Routes each request to a handler and answers from the in-memory State that backend.state()
 * returns on every call. handle drops one trailing slash from the path and looks for an exact
 * match in the switch. If none matches, it tries the four "get" paths that end in an id segment,
 * then ConnectFeedRest.handle, and last a 404 refusal. Most handlers find the caller through
 * userOfToken(accessToken()), change the State's maps and tables in place, and reply through
 * Response.ok or Response.refused. Both wrap the reply in the status/response envelope with HTTP
 * 200.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static standin.backend.Resolvers.row;
import static standin.backend.State.asLong;
import static standin.backend.State.list;
import static standin.backend.State.map;
import static standin.backend.State.same;

/**
 * Stands in for the backend's REST API: the paths of the Volley client (api/APIService and the
 * API*Service classes) and of the Retrofit client (api/OptixApi), answered in the envelope
 * {"status":{"code","message"},"response":...} from the state. A refusal is an envelope with the
 * error code and {"error","message"}, sent with HTTP 200 as the app expects.
 */
final class RestEndpoint {

    private final StandInBackend backend;
    private final Random random = new Random();

    RestEndpoint(StandInBackend backend) {
        this.backend = backend;
    }

    Response handle(Request r, String rawPath) {
        String path = rawPath.endsWith("/") ? rawPath.substring(0, rawPath.length() - 1) : rawPath;
        State s = backend.state();
        String[] seg = path.split("/");
        switch (path) {
            // ---- sign-in
            case "auth/login": return login(s, r);
            case "auth/logout": return logout(s, r);
            case "auth/mobile/social":
            case "auth/mobile/anonsocial": return socialLogin(s, r);
            case "users/resetPassword": return resetPassword(s, r);
            case "users/password/change": return changePassword(s, r);
            case "users/agreeTOS": return agreeTerms(s, r);
            case "members/agreeCustomTerms": return agreeCustomTerms(s, r);
            case "members/mobile/requestAccess": return requestAccess(s, r);
            case "members/completeRegistration": return completeRegistration(s, r);
            case "members/signup": return signup(s, r);
            case "users/status": return userStatus(s, r);
            case "users/venues": return userVenues(s, r);
            case "users/appStatus": return appStatus(s, r);
            case "users/device/update": return deviceUpdate(s, r);
            // ---- the user
            case "users": return searchUsers(s, r);
            case "users/update": return updateUser(s, r);
            case "users/picture/mobile": return updatePicture(s, r);
            case "users/notifications/getSettings": return notificationSettings(s, r);
            case "users/notifications/set": return setNotification(s, r);
            case "members/update": return updateMember(s, r);
            // ---- the venue
            case "venues/locations": return locations(s, r);
            case "venues/network": return network(s, r);
            case "payments/methods": return paymentMethods(s, r);
            case "payments/methods/default": return defaultPaymentMethod(s, r);
            case "payments/methods/remove": return removePaymentMethod(s, r);
            case "payments/autopay": return autoPay(s, r);
            case "invoices/token": return invoiceOfToken(s, r);
            // ---- teams
            case "venues/organizations/create": return createTeam(s, r);
            case "organizations/delete": return deleteTeam(s, r);
            case "organizations/update": return updateTeam(s, r);
            case "organizations/upload/logo": return teamLogo(s, r);
            case "organizations/people/invite": return inviteToTeam(s, r);
            case "organizations/people/delete": return removeFromTeam(s, r);
            case "organizations/people/organization": return teamPeople(s, r);
            case "organizations/admins/add": return teamAdmin(s, r, true);
            case "organizations/admins/revoke": return teamAdmin(s, r, false);
            case "organizations/membership/update": return teamMembership(s, r);
            case "venues/organizations": return teamDirectory(s, r);
            case "resources/favorite": return favoriteResource(s, r);
            case "issues/report": return reportIssue(s, r);
            case "users/surveys": return surveyQuestions(s, r);
            case "members/properties": return customProperties(s, r);
            case "members/properties/set": return setCustomProperty(s, r);
            case "users/surveys/answer": return answerSurvey(s, r);
            default:
        }
        if (seg.length == 3 && path.startsWith("users/get/")) return userDetail(s, r, seg[2]);
        if (seg.length == 3 && path.startsWith("members/get/")) return memberDetail(s, r, seg[2]);
        if (seg.length == 4 && path.startsWith("venues/locations/get/")) return location(s, r, seg[3]);
        if (seg.length == 3 && path.startsWith("organizations/get/")) return teamDetail(s, r, seg[2]);
        Response connectOrFeed = ConnectFeedRest.handle(s, r, path);
        if (connectOrFeed != null) return connectOrFeed;
        return Response.refused(404, "not_found", "The stand-in backend does not serve " + r.method + " " + path + " yet.");
    }

    // ---------------------------------------------------------------- helpers

    private static Response unauthorized() {
        return Response.refused(401, "invalid_token", "Your session has expired. Please sign in again.");
    }

    private static Object homeVenue(State s, Request r) {
        Long venue = r.number("venue_id");
        return venue != null ? venue : s.homeOrganization().get("organization_id");
    }

    /** The user fields of the REST answers (login "user_data", users/get). */
    static Map<String, Object> userFields(State s, Map<String, Object> user, Object venueId) {
        Map<String, Object> image = user.get("image") == null ? Map.of() : map(user.get("image"));
        boolean hasImage = Boolean.TRUE.equals(image.get("has_image"));
        Map<String, Object> member = s.member(user.get("user_id"), venueId);
        Map<String, Object> u = row("user_id", user.get("user_id"), "name", user.get("name"), "surname", user.get("surname"),
                "email", user.get("email"), "title", user.get("title"), "city", user.get("city"), "country", user.get("country"),
                "phone", user.get("phone"), "company", user.get("company"), "bio", user.get("bio"), "linkedin", user.get("linkedin"),
                "skills", String.join(",", list(user.get("skills")).stream().map(String::valueOf).toList()),
                "terms_version", user.get("terms_version"),
                "image", hasImage ? image.get("large") : null, "round_image", hasImage ? image.get("round") : null,
                "large_image", hasImage ? image.get("large") : null, "large_image_2x", hasImage ? image.get("large_2x") : null,
                "xlarge_image", hasImage ? image.get("xlarge") : null, "xlarge_image_2x", hasImage ? image.get("xlarge_2x") : null,
                "status", member == null ? -1 : member.get("member_status"),
                "member_id", member == null ? null : member.get("member_id"),
                "member_status", member == null ? null : member.get("member_status"));
        return u;
    }

    /** A team as the REST team endpoints send it (flat: "org_id", "name", ...; "admin" is "1" for the viewer's own admin teams). */
    static Map<String, Object> teamFields(Map<String, Object> team, Object viewerId) {
        Map<String, Object> t = row("org_id", team.get("team_id"), "name", team.get("name"), "has_logo", team.get("image") == null ? "0" : "1",
                "logo", team.get("image"), "admin", State.contains(team.get("admin_ids"), viewerId) ? "1" : "0",
                "status", team.get("status"), "created", String.valueOf(team.get("created_timestamp")),
                "membership_status", State.contains(team.get("user_ids"), viewerId) ? "1" : "0",
                "payment_method_exempt", team.get("payment_method_exempt"), "specialties", team.get("specialties"));
        for (String k : new String[]{"address", "address2", "city", "postcode", "country", "tax_number", "profile", "industry", "hq_city",
                "website", "twitter", "facebook"}) {
            t.put(k, team.get(k));
        }
        return t;
    }

    /** A team nested as {"organization": {...}, "specialties": [...]} (teams.model.Organization(json)). */
    static Map<String, Object> nestedTeam(Map<String, Object> team, Object viewerId) {
        return row("organization", teamFields(team, viewerId), "specialties", team.get("specialties"));
    }

    static Map<String, Object> memberFields(State s, Map<String, Object> member, Object viewerId) {
        List<Map<String, Object>> teams = new ArrayList<>();
        for (Map<String, Object> t : s.teamsOf(member.get("user_id"), member.get("organization_id"))) teams.add(nestedTeam(t, viewerId));
        return row("member_id", member.get("member_id"), "user_id", member.get("user_id"), "venue_id", member.get("organization_id"),
                "member_status", member.get("member_status"), "status", member.get("member_status"),
                "list_on_directory", member.get("list_on_directory"), "organizations", teams);
    }

    // ---------------------------------------------------------------- sign-in

    private Response login(State s, Request r) {
        Map<String, Object> user = s.userByEmail(r.string("email"));
        if (user == null || user.get("password") == null || !user.get("password").equals(r.string("password"))) {
            return Response.refused(401, "invalid_credentials", "The email or password is incorrect.");
        }
        return signedIn(s, r, user);
    }

    private Response signedIn(State s, Request r, Map<String, Object> user) {
        if (r.string("device_id") != null) {
            list(user.computeIfAbsent("devices", k -> new ArrayList<>())).add(row("device_id", r.string("device_id"),
                    "push_notification_token", r.string("push_notification_token"), "model", r.string("model")));
        }
        return Response.ok(row("user_data", userFields(s, user, homeVenue(s, r)), "access_token", s.issueToken(user.get("user_id"))));
    }

    /** The provider has checked the person already; the stand-in signs in the user with that email. */
    private Response socialLogin(State s, Request r) {
        Map<String, Object> user = s.userByEmail(r.string("email"));
        if (user == null) return Response.refused(404, "user_not_found", "There is no account for " + r.string("email") + ".");
        return signedIn(s, r, user);
    }

    private Response logout(State s, Request r) {
        Long userId = s.tokens.remove(r.accessToken());
        return userId == null ? unauthorized() : Response.ok(row("logout", true));
    }

    /** With only an email: "sends" a 6-digit code. With email, code and password: sets the new password. */
    private Response resetPassword(State s, Request r) {
        Map<String, Object> user = s.userByEmail(r.string("email"));
        if (user == null) return Response.refused(404, "user_not_found", "There is no account for that email address.");
        String key = r.string("email").trim().toLowerCase(Locale.ROOT);
        if (r.string("code") == null) {
            s.resetCodes.put(key, String.format("%06d", random.nextInt(1_000_000)));
            return Response.ok(row("sent", true));
        }
        if (!r.string("code").equals(s.resetCodes.get(key))) return Response.refused(602, "invalid_code", "The code is not valid.");
        String password = r.string("password");
        if (password == null || password.length() < 6) return Response.refused(400, "invalid_password", "Choose a password of at least 6 characters.");
        user.put("password", password);
        s.resetCodes.remove(key);
        return Response.ok(row("reset", true));
    }

    private Response changePassword(State s, Request r) {
        Map<String, Object> user = s.userOfToken(r.accessToken());
        if (user == null) return unauthorized();
        if (!String.valueOf(user.get("password")).equals(r.string("password"))) {
            return Response.refused(400, "invalid_password", "Your current password is incorrect.");
        }
        user.put("password", r.string("new_password"));
        return Response.ok(row("changed", true));
    }

    private Response agreeTerms(State s, Request r) {
        Map<String, Object> user = s.userOfToken(r.accessToken());
        if (user == null) return unauthorized();
        user.put("terms_version", s.settings().get("terms_version"));
        user.put("terms_source", r.string("source"));
        return Response.ok(row("terms_version", user.get("terms_version")));
    }

    private Response agreeCustomTerms(State s, Request r) {
        Map<String, Object> user = s.userOfToken(r.accessToken());
        if (user == null) return unauthorized();
        Map<String, Object> member = s.member(user.get("user_id"), homeVenue(s, r));
        if (member == null) return Response.refused(404, "member_not_found", "You are not a member of this venue.");
        member.put("custom_terms_agreed", true);
        return Response.ok(row("agreed", true));
    }

    private Response requestAccess(State s, Request r) {
        Object venue = homeVenue(s, r);
        Map<String, Object> user = s.userByEmail(r.string("email"));
        if (user != null && s.member(user.get("user_id"), venue) != null) {
            return Response.refused(409, "already_member", "You are already a member of this venue. Sign in instead.");
        }
        s.table("access_requests").add(row("email", r.string("email"), "name", r.string("name"), "surname", r.string("surname"),
                "venue_id", venue, "requested_timestamp", Resolvers.now()));
        return Response.ok(row("requested", true));
    }

    /** A member the venue invited (no password yet) completes the account: name, surname, password. */
    private Response completeRegistration(State s, Request r) {
        Map<String, Object> user = s.userByEmail(r.string("email"));
        if (user != null && user.get("password") != null) return Response.refused(603, "member_already_exists", "This account is registered already. Sign in instead.");
        if (user == null || s.member(user.get("user_id"), homeVenue(s, r)) == null) {
            return Response.refused(404, "member_not_found", "The venue has no member with that email address.");
        }
        if (blank(r, "name", "surname", "password")) return Response.refused(601, "missing_fields", "Name, surname and password are required.");
        user.put("name", r.string("name"));
        user.put("surname", r.string("surname"));
        user.put("password", r.string("password"));
        return Response.ok(row("registered", true));
    }

    /**
     * A new person makes an account (the reCAPTCHA answer comes along); under the venue's open
     * registration policy it is a member at once, else it may then request access.
     */
    private Response signup(State s, Request r) {
        Map<String, Object> org = s.organization(homeVenue(s, r));
        if (blank(r, "email", "name", "surname", "password", "recaptcha_token")) {
            return Response.refused(601, "missing_fields", "Email, name, surname, password and the reCAPTCHA answer are required.");
        }
        if (s.userByEmail(r.string("email")) != null) return Response.refused(603, "member_already_exists", "There is an account for that email already. Sign in instead.");
        long userId = s.newId();
        s.table("users").add(row("user_id", userId, "email", r.string("email").trim(), "password", r.string("password"),
                "name", r.string("name"), "surname", r.string("surname"), "skills", new ArrayList<>(), "image", null,
                "terms_version", s.settings().get("terms_version"), "notifications", new LinkedHashMap<>(), "properties", new ArrayList<>()));
        if (!"OPEN".equals(map(map(org.get("features")).get("mobile")).get("user_registration_policy"))) return Response.ok(row("user_id", userId));
        List<Map<String, Object>> locations = s.where("locations", "organization_id", org.get("organization_id"));
        s.table("members").add(row("member_id", s.newId(), "user_id", userId, "organization_id", org.get("organization_id"),
                "member_status", 2L, "list_on_directory", 0L, "primary_location_id", locations.isEmpty() ? null : locations.get(0).get("location_id"),
                "custom_terms_agreed", false));
        return Response.ok(row("user_id", userId));
    }

    private static boolean blank(Request r, String... names) {
        for (String name : names) {
            if (r.string(name) == null || r.string(name).trim().isEmpty()) return true;
        }
        return false;
    }

    /** Whether an email has an account, a membership of the venue and a password (users/status). */
    private Response userStatus(State s, Request r) {
        Map<String, Object> user = s.userByEmail(r.string("email"));
        if (user == null) return Response.ok(row("user_id", null, "member_id", null, "member_status", -1, "has_password", false));
        Map<String, Object> member = s.member(user.get("user_id"), homeVenue(s, r));
        return Response.ok(row("user_id", user.get("user_id"), "member_id", member == null ? null : member.get("member_id"),
                "member_status", member == null ? -1 : member.get("member_status"), "has_password", user.get("password") != null));
    }

    /**
     * The venues an email belongs to (users/venues): its memberships (a requested one with the time of
     * its request) and its pending access requests.
     */
    private Response userVenues(State s, Request r) {
        Map<String, Object> user = s.userByEmail(r.string("email"));
        List<Map<String, Object>> venues = new ArrayList<>(), requested = new ArrayList<>();
        if (user != null) {
            for (Map<String, Object> m : s.where("members", "user_id", user.get("user_id"))) {
                Map<String, Object> item = venueItem(s, s.organization(m.get("organization_id")));
                item.put("membership", row("member_status", m.get("member_status"),
                        "require_custom_terms", Boolean.TRUE.equals(m.get("custom_terms_agreed")) ? 0 : 1));
                if (same(m.get("member_status"), 1)) item.put("requested_timestamp", m.get("requested_timestamp"));
                venues.add(item);
            }
        }
        for (Map<String, Object> a : s.table("access_requests")) {
            if (String.valueOf(a.get("email")).equalsIgnoreCase(r.string("email"))) {
                Map<String, Object> item = venueItem(s, s.organization(a.get("venue_id")));
                item.put("requested_timestamp", a.get("requested_timestamp"));
                requested.add(item);
            }
        }
        return Response.ok(row("venues", venues, "requested_access_venues", requested));
    }

    private static Map<String, Object> venueItem(State s, Map<String, Object> org) {
        List<Map<String, Object>> locations = new ArrayList<>();
        for (Map<String, Object> l : s.where("locations", "organization_id", org.get("organization_id"))) {
            locations.add(row("city", l.get("city"), "country", l.get("country"), "distance", -1));
        }
        return row("name", org.get("name"), "venue_id", org.get("organization_id"), "organization_uuid", org.get("organization_uuid"),
                "logo_url", map(org.get("square_logo")).get("url"), "custom_terms", org.get("custom_terms"), "locations", locations);
    }

    private Response appStatus(State s, Request r) {
        String version = r.string("app_version");
        boolean upToDate = version == null || Resolvers.compareVersions(version, String.valueOf(s.settings().get("min_app_version"))) >= 0;
        return Response.ok(row("is_up_to_date", upToDate, "alert_webview", null));
    }

    private Response deviceUpdate(State s, Request r) {
        Map<String, Object> user = s.userOfToken(r.accessToken());
        if (user == null) return unauthorized();
        list(user.computeIfAbsent("devices", k -> new ArrayList<>())).add(row("device_id", r.string("device_id"),
                "push_notification_token", r.string("push_notification_token"), "model", r.string("model")));
        return Response.ok(row("updated", true));
    }

    // ---------------------------------------------------------------- the user

    private Response userDetail(State s, Request r, String id) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Map<String, Object> user = s.user(id);
        if (user == null) return Response.refused(404, "user_not_found", "That user does not exist.");
        Map<String, Object> detail = userFields(s, user, s.homeOrganization().get("organization_id"));
        List<Map<String, Object>> memberships = new ArrayList<>();
        for (Map<String, Object> m : s.where("members", "user_id", user.get("user_id"))) {
            memberships.add(row("venue_id", m.get("organization_id"), "member_id", m.get("member_id"), "member_status", m.get("member_status")));
        }
        List<Map<String, Object>> teams = new ArrayList<>();
        for (Map<String, Object> t : s.teamsOf(user.get("user_id"), null)) teams.add(teamFields(t, viewer.get("user_id")));
        detail.put("memberships", memberships);
        detail.put("organizations", teams);
        return Response.ok(detail);
    }

    private Response memberDetail(State s, Request r, String id) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Map<String, Object> member = s.find("members", "member_id", id);
        if (member == null) return Response.refused(404, "member_not_found", "That member does not exist.");
        return Response.ok(memberFields(s, member, viewer.get("user_id")));
    }

    /** The user with an email; asked before anyone signs in, to tell members, invited and new people apart. */
    private Response searchUsers(State s, Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        Map<String, Object> user = s.userByEmail(r.string("email"));
        if (user != null) found.add(userFields(s, user, s.homeOrganization().get("organization_id")));
        return Response.ok(found);
    }

    private Response updateUser(State s, Request r) {
        Map<String, Object> user = s.userOfToken(r.accessToken());
        if (user == null) return unauthorized();
        for (String k : new String[]{"name", "surname", "city", "country", "phone", "company", "title", "bio", "linkedin"}) {
            if (r.params.containsKey(k)) user.put(k, r.string(k));
        }
        if (r.params.get("skills") instanceof List) user.put("skills", new ArrayList<>(list(r.params.get("skills"))));
        return Response.ok(userFields(s, user, s.homeOrganization().get("organization_id")));
    }

    private Response updatePicture(State s, Request r) {
        Map<String, Object> user = s.userOfToken(r.accessToken());
        if (user == null) return unauthorized();
        if (r.string("file") == null || r.string("file").isEmpty()) return Response.refused(400, "no_file", "No picture was sent.");
        long version = s.newId();
        String base = backend.baseUrl() + "/web/images/users/" + user.get("user_id") + "/";
        Map<String, Object> image = map(user.get("image"));
        for (String size : new String[]{"thumb", "thumb_2x", "large", "large_2x", "xlarge", "xlarge_2x", "round", "round_2x", "original"}) {
            image.put(size, base + size + ".png?v=" + version);
        }
        image.put("has_image", true);
        return Response.ok(row("picture_url", image.get("large"), "images", row("large", image.get("large"), "xlarge", image.get("xlarge"))));
    }

    private Response notificationSettings(State s, Request r) {
        Map<String, Object> user = s.userOfToken(r.accessToken());
        if (user == null) return unauthorized();
        Map<String, Object> settings = map(user.get("notifications"));
        Map<String, Object> groups = new LinkedHashMap<>();
        for (Map<String, Object> type : s.table("notification_types")) {
            String id = State.idText(type.get("type_id"));
            String group = String.valueOf(type.get("group"));
            map(groups.computeIfAbsent(group, k -> new LinkedHashMap<String, Object>())).put(id, row("type_id", type.get("type_id"),
                    "group_id", group.equals("general") ? 1 : 2, "name", type.get("name"), "status", settings.getOrDefault(id, 1L), "hidden", 0));
        }
        return Response.ok(row("notifications", groups));
    }

    private Response setNotification(State s, Request r) {
        Map<String, Object> user = s.userOfToken(r.accessToken());
        if (user == null) return unauthorized();
        String type = r.string("type_id");
        if (s.find("notification_types", "type_id", type) == null) return Response.refused(404, "unknown_setting", "Unknown notification setting.");
        map(user.get("notifications")).put(type, "1".equals(r.string("status")) ? 1L : 0L);
        return Response.ok(row("type_id", asLong(type), "status", "1".equals(r.string("status")) ? 1 : 0));
    }

    private Response updateMember(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Map<String, Object> member = s.find("members", "member_id", r.params.get("member_id"));
        if (member == null || !same(member.get("user_id"), viewer.get("user_id"))) {
            return Response.refused(403, "forbidden", "You can only change your own membership.");
        }
        if (r.params.containsKey("status")) member.put("member_status", r.number("status"));
        if (r.params.containsKey("list_on_directory")) member.put("list_on_directory", r.number("list_on_directory"));
        return Response.ok(memberFields(s, member, viewer.get("user_id")));
    }

    // ---------------------------------------------------------------- the venue

    /** A location as the REST venue endpoints send it (VenueLocation, read with snake_case names). */
    static Map<String, Object> locationFields(State s, Map<String, Object> l) {
        Map<String, Object> out = new LinkedHashMap<>(l);
        out.remove("host_user_id");
        Map<String, Object> host = s.user(l.get("host_user_id"));
        out.put("host", host == null ? null : row("user_id", host.get("user_id"), "name", host.get("name"), "surname", host.get("surname"),
                "email", host.get("email"), "round_image", map(host.get("image")).get("round")));
        return out;
    }

    private Response locations(State s, Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : s.where("locations", "organization_id", homeVenue(s, r))) out.add(locationFields(s, l));
        return Response.ok(out);
    }

    private Response location(State s, Request r, String id) {
        Map<String, Object> l = s.find("locations", "location_id", id);
        if (l == null || !same(l.get("organization_id"), homeVenue(s, r))) return Response.refused(404, "location_not_found", "That location does not exist.");
        return Response.ok(locationFields(s, l));
    }

    /** The organizations of the venue's network (those of its network_id), or the venue alone when it has none. */
    private Response network(State s, Request r) {
        Map<String, Object> venue = s.organization(homeVenue(s, r));
        if (venue == null) return Response.refused(404, "venue_not_found", "That venue does not exist.");
        List<Map<String, Object>> orgs = new ArrayList<>();
        for (Map<String, Object> org : venue.get("network_id") == null ? List.of(venue) : s.where("organizations", "network_id", venue.get("network_id"))) {
            List<Map<String, Object>> locations = new ArrayList<>();
            for (Map<String, Object> l : s.where("locations", "organization_id", org.get("organization_id"))) {
                locations.add(row("location_id", l.get("location_id"), "name", l.get("name")));
            }
            orgs.add(row("org_id", State.idText(org.get("organization_id")), "org_uuid", org.get("organization_uuid"),
                    "name", org.get("name"), "locations", locations));
        }
        return Response.ok(row("network_orgs_info", orgs));
    }

    // ---------------------------------------------------------------- payments

    /**
     * The account a payment request is about: a team's (org_id, its admins only) or the viewer's own member
     * account; else the Response that refuses the request.
     */
    private Object payingAccount(State s, Request r, Map<String, Object> viewer) {
        if (r.number("org_id") != null) {
            if (adminTeam(s, viewer, r.number("org_id")) == null) return notTeamAdmin();
            return s.teamAccount(r.number("org_id"));
        }
        Map<String, Object> member = s.member(viewer.get("user_id"), homeVenue(s, r));
        if (member == null) return Response.refused(404, "member_not_found", "You are not a member of this venue.");
        return s.memberAccount(member.get("member_id"));
    }

    /** The payment methods of a team's account (org_id, its admins only) or of the viewer's own member account. */
    private Response paymentMethods(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Object found = payingAccount(s, r, viewer);
        if (found instanceof Response) return (Response) found;
        @SuppressWarnings("unchecked") Map<String, Object> account = (Map<String, Object>) found;
        List<Map<String, Object>> methods = new ArrayList<>();
        for (Map<String, Object> pm : account == null ? List.<Map<String, Object>>of() : s.where("payment_methods", "account_id", account.get("account_id"))) {
            boolean card = "card".equals(pm.get("type"));
            methods.add(row("pm_id", pm.get("id"), "processor_id", pm.get("processor_id"), "type_id", card ? 1 : 2,
                    "card_type", pm.get("card_brand"), "last_four_digits", pm.get("card_last_four_digits"),
                    "account_type", pm.get("bank_account_type"), "account_number_display_digits", pm.get("bank_account_display_digits"),
                    "is_default", Boolean.TRUE.equals(pm.get("is_default")) ? 1 : 0, "is_verified", Boolean.TRUE.equals(pm.get("is_verified")) ? 1 : 0));
        }
        return Response.ok(row("payment_methods", methods, "auto_pay", account != null && Boolean.TRUE.equals(account.get("auto_pay")) ? 1 : 0));
    }

    /** A stored payment method of an account the viewer pays from (own member account, or a team it administers). */
    private Map<String, Object> ownPaymentMethod(State s, Map<String, Object> viewer, Object pmId) {
        Map<String, Object> pm = s.find("payment_methods", "id", pmId);
        if (pm == null) return null;
        Map<String, Object> account = s.find("accounts", "account_id", pm.get("account_id"));
        if (account.get("team_id") != null) return adminTeam(s, viewer, account.get("team_id")) == null ? null : pm;
        Map<String, Object> member = s.find("members", "member_id", account.get("member_id"));
        return member != null && same(member.get("user_id"), viewer.get("user_id")) ? pm : null;
    }

    private Response defaultPaymentMethod(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Map<String, Object> pm = ownPaymentMethod(s, viewer, r.number("pm_id"));
        if (pm == null) return Response.refused(404, "payment_method_not_found", "That payment method does not exist.");
        for (Map<String, Object> other : s.where("payment_methods", "account_id", pm.get("account_id"))) other.put("is_default", other == pm);
        return Response.ok(row("pm_id", pm.get("id"), "is_default", 1));
    }

    private Response removePaymentMethod(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Map<String, Object> pm = ownPaymentMethod(s, viewer, r.number("pm_id"));
        if (pm == null) return Response.refused(404, "payment_method_not_found", "That payment method does not exist.");
        s.table("payment_methods").remove(pm);
        return Response.ok(row("removed", true));
    }

    /** Automatic payment of invoices for a team's account (org_id, its admins only) or the viewer's member account. */
    private Response autoPay(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Object found = payingAccount(s, r, viewer);
        if (found instanceof Response) return (Response) found;
        @SuppressWarnings("unchecked") Map<String, Object> account = (Map<String, Object>) found;
        boolean on = "1".equals(r.string("auto_pay"));
        if (on && s.where("payment_methods", "account_id", account.get("account_id")).isEmpty()) {
            return Response.refused(400, "required_payment_method", "Add a payment method before turning on automatic payment.");
        }
        account.put("auto_pay", on);
        return Response.ok(row("auto_pay", on ? 1 : 0));
    }

    /** The invoice a payment link's token stands for; the link needs no sign-in. */
    private Response invoiceOfToken(State s, Request r) {
        Map<String, Object> invoice = r.string("token") == null ? null : s.find("invoices", "pay_token", r.string("token"));
        if (invoice == null) return Response.refused(404, "invoice_not_found", "This payment link is not valid.");
        return Response.ok(row("invoice_id", State.idText(invoice.get("invoice_id"))));
    }

    // ---------------------------------------------------------------- teams

    private Map<String, Object> adminTeam(State s, Map<String, Object> viewer, Object teamId) {
        Map<String, Object> team = s.find("teams", "team_id", teamId);
        return team != null && State.contains(team.get("admin_ids"), viewer.get("user_id")) ? team : null;
    }

    private static Response notTeamAdmin() {
        return Response.refused(403, "forbidden", "Only the team's admins can do that.");
    }

    private Response createTeam(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        if (r.string("name") == null || r.string("name").isBlank()) return Response.refused(400, "invalid_name", "Give the team a name.");
        long teamId = s.newId();
        Map<String, Object> team = row("team_id", teamId, "organization_id", homeVenue(s, r), "name", r.string("name"), "image", null,
                "user_ids", new ArrayList<>(List.of(viewer.get("user_id"))), "admin_ids", new ArrayList<>(List.of(viewer.get("user_id"))),
                "status", "1", "created_timestamp", Resolvers.now(), "payment_method_exempt", "0", "specialties", new ArrayList<>());
        s.table("teams").add(team);
        s.table("accounts").add(row("account_id", s.newId(), "name", r.string("name"), "type", "TEAM", "member_id", null, "team_id", teamId));
        return Response.ok(nestedTeam(team, viewer.get("user_id")));
    }

    private Response deleteTeam(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Map<String, Object> team = adminTeam(s, viewer, r.params.get("org_id"));
        if (team == null) return notTeamAdmin();
        s.table("teams").remove(team);
        return Response.ok(row("deleted", true));
    }

    private Response updateTeam(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Map<String, Object> team = adminTeam(s, viewer, r.params.get("org_id"));
        if (team == null) return notTeamAdmin();
        for (String k : new String[]{"name", "profile", "address", "address2", "city", "postcode", "country", "tax_number", "website",
                "twitter", "industry", "hq_city"}) {
            if (r.params.containsKey(k)) team.put(k, r.string(k));
        }
        if (r.string("specialties") != null) {
            List<Object> specialties = new ArrayList<>();
            for (String part : r.string("specialties").split(",")) if (!part.isBlank()) specialties.add(part.trim());
            team.put("specialties", specialties);
        }
        return Response.ok(teamFields(team, viewer.get("user_id")));
    }

    private Response teamLogo(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Map<String, Object> team = adminTeam(s, viewer, r.params.get("org_id"));
        if (team == null) return notTeamAdmin();
        if (r.files.get("file") == null || r.files.get("file").length == 0) return Response.refused(400, "no_file", "No logo was sent.");
        team.put("image", backend.baseUrl() + "/web/images/teams/" + team.get("team_id") + ".png?v=" + s.newId());
        return Response.ok(row("logo_url", team.get("image")));
    }

    private Response inviteToTeam(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Map<String, Object> team = adminTeam(s, viewer, r.params.get("org_id"));
        if (team == null) return notTeamAdmin();
        for (Object o : list(r.params.get("users"))) {
            Map<String, Object> invite = map(o);
            Map<String, Object> user = invite.get("user_id") != null ? s.user(invite.get("user_id")) : s.userByEmail((String) invite.get("email"));
            if (user == null) {
                user = row("user_id", s.newId(), "email", invite.get("email"), "password", null, "name", invite.get("name"),
                        "surname", invite.get("surname"), "title", null, "city", null, "country", null, "phone", null, "company", team.get("name"),
                        "bio", null, "linkedin", null, "skills", new ArrayList<>(), "image", row("has_image", false), "terms_version", null,
                        "notifications", new LinkedHashMap<>(), "properties", new ArrayList<>());
                s.table("users").add(user);
            }
            if (!State.contains(team.get("user_ids"), user.get("user_id"))) list(team.get("user_ids")).add(user.get("user_id"));
        }
        return Response.ok(row("invited", list(r.params.get("users")).size()));
    }

    /** A team membership's "people_id": the team id and the user id in one number. */
    private static long peopleId(Object teamId, Object userId) {
        return asLong(teamId) * 1_000_000L + asLong(userId);
    }

    private Response removeFromTeam(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Long people = r.number("people_id");
        if (people == null) return Response.refused(400, "invalid_people_id", "Unknown team member.");
        Map<String, Object> team = adminTeam(s, viewer, people / 1_000_000L);
        if (team == null) return notTeamAdmin();
        long userId = people % 1_000_000L;
        list(team.get("user_ids")).removeIf(id -> same(id, userId));
        list(team.get("admin_ids")).removeIf(id -> same(id, userId));
        return Response.ok(row("removed", true));
    }

    private Response teamPeople(State s, Request r) {
        if (s.userOfToken(r.accessToken()) == null) return unauthorized();
        Map<String, Object> team = s.find("teams", "team_id", r.params.get("org_id"));
        if (team == null) return Response.refused(404, "team_not_found", "That team does not exist.");
        List<Map<String, Object>> people = new ArrayList<>();
        for (Object id : list(team.get("user_ids"))) {
            Map<String, Object> user = s.user(id);
            Map<String, Object> fields = userFields(s, user, team.get("organization_id"));
            people.add(row("user_id", user.get("user_id"), "org_id", team.get("team_id"), "people_id", peopleId(team.get("team_id"), id),
                    "name", user.get("name"), "surname", user.get("surname"), "email", user.get("email"), "status", fields.get("status"),
                    "image", fields.get("image"), "large_image", fields.get("large_image"),
                    "admin", State.contains(team.get("admin_ids"), id) ? 1 : 0));
        }
        return Response.ok(row("people", people));
    }

    private Response teamAdmin(State s, Request r, boolean add) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Map<String, Object> team = adminTeam(s, viewer, r.params.get("org_id"));
        if (team == null) return notTeamAdmin();
        Object userId = asLong(r.params.get("user_id"));
        if (!State.contains(team.get("user_ids"), userId)) return Response.refused(400, "not_in_team", "That person is not in the team.");
        List<Object> admins = list(team.get("admin_ids"));
        if (add && !State.contains(admins, userId)) admins.add(userId);
        if (!add) {
            if (admins.size() == 1 && State.contains(admins, userId)) return Response.refused(400, "last_admin", "A team needs at least one admin.");
            admins.removeIf(id -> same(id, userId));
        }
        return Response.ok(row("admin", add));
    }

    private Response teamMembership(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Map<String, Object> team = s.find("teams", "team_id", r.params.get("org_id"));
        if (team == null || !State.contains(team.get("user_ids"), viewer.get("user_id"))) return Response.refused(404, "team_not_found", "You are not in that team.");
        List<Object> hidden = list(team.computeIfAbsent("hidden_user_ids", k -> new ArrayList<>()));
        hidden.removeIf(id -> same(id, viewer.get("user_id")));
        if ("0".equals(r.string("list_on_directory"))) hidden.add(viewer.get("user_id"));
        return Response.ok(row("list_on_directory", asLong(r.params.get("list_on_directory"))));
    }

    /** The viewer's own membership named by "member_id", or null. */
    private static Map<String, Object> ownMember(State s, Request r, Map<String, Object> viewer) {
        Map<String, Object> member = s.find("members", "member_id", r.params.get("member_id"));
        return member != null && same(member.get("user_id"), viewer.get("user_id")) ? member : null;
    }

    /** The user's values of a custom property, kept by its label in the user's "properties". */
    private static Map<String, Object> propertyValues(Map<String, Object> user, Map<String, Object> definition) {
        for (Object o : list(user.get("properties"))) {
            if (String.valueOf(definition.get("label")).equals(map(o).get("name"))) return map(o);
        }
        return null;
    }

    /** The venue's custom profile properties (members/properties), by group, with the member's values. */
    private Response customProperties(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Map<String, Object> member = ownMember(s, r, viewer);
        if (member == null) return Response.refused(403, "forbidden", "You can only read your own properties.");
        Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> d : s.where("member_properties", "organization_id", member.get("organization_id"))) {
            Map<String, Object> group = groups.computeIfAbsent(State.idText(d.get("property_group_id")), k -> row("property_group_id", d.get("property_group_id"),
                    "name", d.get("group"), "properties", new ArrayList<>()));
            List<Map<String, Object>> options = new ArrayList<>();
            List<Object> optionNames = list(d.get("options"));
            for (int i = 0; i < optionNames.size(); i++) {
                options.add(row("property_option_id", asLong(d.get("property_id")) * 100 + i + 1, "property_id", d.get("property_id"),
                        "value", optionNames.get(i), "order", i));
            }
            List<Map<String, Object>> values = new ArrayList<>();
            Map<String, Object> own = propertyValues(viewer, d);
            for (Object v : own == null ? List.of() : list(own.get("values"))) {
                int index = optionNames.indexOf(v);
                values.add(row("property_option_id", index < 0 ? -1 : asLong(d.get("property_id")) * 100 + index + 1, "value", v));
            }
            list(group.get("properties")).add(row("property_id", d.get("property_id"), "property_group_id", d.get("property_group_id"),
                    "reference_type", "venues_members", "label", d.get("label"), "description", d.get("description"),
                    "placeholder", d.get("placeholder"), "type", d.get("type"), "is_public", d.get("is_public"),
                    "display_onboarding", d.get("display_onboarding"), "order", d.get("order"), "option_count", options.size(),
                    "options", options, "rules", List.of(), "values", values,
                    "validation", Boolean.TRUE.equals(d.get("required")) ? List.of(row("key", "required", "value", "true")) : List.of(),
                    "permissions", List.of(row("reference_type", "venues_members", "is_allowed", 1))));
        }
        return Response.ok(new ArrayList<>(groups.values()));
    }

    /** Sets the member's values of one custom property; a choice must be one of the property's options. */
    private Response setCustomProperty(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Map<String, Object> member = ownMember(s, r, viewer);
        if (member == null) return Response.refused(403, "forbidden", "You can only change your own properties.");
        Map<String, Object> d = s.find("member_properties", "property_id", r.params.get("property_id"));
        if (d == null || !same(d.get("organization_id"), member.get("organization_id"))) {
            return Response.refused(404, "property_not_found", "That property does not exist.");
        }
        List<Object> values = r.params.get("values") instanceof List ? new ArrayList<>(list(r.params.get("values"))) : new ArrayList<>();
        values.removeIf(v -> v == null || String.valueOf(v).isEmpty());
        String type = String.valueOf(d.get("type"));
        if (Boolean.TRUE.equals(d.get("required")) && values.isEmpty()) return Response.refused(400, "required", d.get("label") + " is required.");
        if ((type.equals("select") || type.equals("multiple")) && !list(d.get("options")).containsAll(values)) {
            return Response.refused(400, "invalid_option", "Choose one of the options of " + d.get("label") + ".");
        }
        if (!type.equals("multiple") && values.size() > 1) return Response.refused(400, "invalid_value", d.get("label") + " takes one value.");
        if (type.equals("number") && !values.isEmpty() && !String.valueOf(values.get(0)).matches("-?\\d+(\\.\\d+)?")) {
            return Response.refused(400, "invalid_number", d.get("label") + " must be a number.");
        }
        Map<String, Object> own = propertyValues(viewer, d);
        if (own == null) {
            own = row("group", d.get("group"), "name", d.get("label"), "type", type.equals("textarea") ? "TEXT_AREA" : type.toUpperCase(Locale.ROOT));
            list(viewer.computeIfAbsent("properties", k -> new ArrayList<>())).add(own);
        }
        own.put("values", values);
        return Response.ok(row("property_id", d.get("property_id"), "values", values));
    }

    /** The survey questions the venue asks the viewer now: those it is asked and has not answered. */
    private Response surveyQuestions(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : s.where("surveys", "organization_id", homeVenue(s, r))) {
            if (State.contains(q.get("asked_user_ids"), viewer.get("user_id"))) {
                out.add(row("question_id", q.get("question_id"), "question", q.get("question")));
            }
        }
        return Response.ok(out);
    }

    /** An answer (a rating 0-10 and a comment) or a dismissal; either way the question is not asked again. */
    private Response answerSurvey(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Map<String, Object> q = s.find("surveys", "question_id", r.string("question_id"));
        if (q == null || !State.contains(q.get("asked_user_ids"), viewer.get("user_id"))) {
            return Response.refused(404, "question_not_found", "That survey question is not open for you.");
        }
        boolean dismissed = "1".equals(r.string("dismissed"));
        Long rating = r.number("rating");
        if (!dismissed && (rating == null || rating < 0 || rating > 10)) {
            return Response.refused(400, "invalid_rating", "Choose a score from 0 to 10.");
        }
        String feedback = r.string("feedback");
        s.table("survey_answers").add(row("question_id", q.get("question_id"), "user_id", viewer.get("user_id"),
                "rating", dismissed ? null : rating, "feedback", feedback == null || feedback.isEmpty() ? null : feedback,
                "dismissed", dismissed, "created_timestamp", Resolvers.now()));
        list(q.get("asked_user_ids")).removeIf(id -> same(id, viewer.get("user_id")));
        return Response.ok(row("answered", true));
    }

    /** An issue a member reports to the venue (issues/report, multipart): kept in the "issues" table. */
    private Response reportIssue(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Object venue = homeVenue(s, r);
        Map<String, Object> member = s.member(viewer.get("user_id"), venue);
        if (member == null) return Response.refused(403, "forbidden", "Only members can report issues.");
        if (r.string("type") == null || r.string("type").isBlank() || r.string("title") == null || r.string("title").isBlank()) {
            return Response.refused(400, "invalid_issue", "Choose what the issue is about.");
        }
        Map<String, Object> location = s.find("locations", "location_id", r.params.get("location_id"));
        if (location == null || !same(location.get("organization_id"), venue)) {
            return Response.refused(400, "invalid_location", "That location is not part of this venue.");
        }
        Long workspace = r.number("workspace_id");
        if (workspace != null && workspace <= 0) workspace = null;
        if (workspace != null && s.find("resources", "resource_id", workspace) == null) {
            return Response.refused(400, "invalid_workspace", "That workspace does not exist.");
        }
        String notes = r.string("notes");
        Map<String, Object> issue = row("issue_id", s.newId(), "organization_id", venue, "member_id", member.get("member_id"),
                "user_id", viewer.get("user_id"), "type", r.string("type"), "title", r.string("title"),
                "location_id", location.get("location_id"), "workspace_id", workspace, "notes", notes == null || notes.isEmpty() ? null : notes,
                "has_picture", r.files.get("file") != null && r.files.get("file").length > 0, "created_timestamp", Resolvers.now());
        s.table("issues").add(issue);
        return Response.ok(row("issue_id", issue.get("issue_id")));
    }

    /** Adds the resource to the viewer's favourites ("favorite" 1) or takes it out (0). */
    private Response favoriteResource(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Map<String, Object> resource = s.find("resources", "resource_id", r.params.get("resource_id"));
        if (resource == null) return Response.refused(404, "resource_not_found", "That resource does not exist.");
        List<Object> favorites = list(viewer.computeIfAbsent("favorite_resource_ids", k -> new ArrayList<>()));
        favorites.removeIf(id -> same(id, resource.get("resource_id")));
        if ("1".equals(r.string("favorite"))) favorites.add(resource.get("resource_id"));
        return Response.ok(row("resource_id", resource.get("resource_id"), "favorite", "1".equals(r.string("favorite"))));
    }

    private Response teamDetail(State s, Request r, String id) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        Map<String, Object> team = s.find("teams", "team_id", id);
        if (team == null) return Response.refused(404, "team_not_found", "That team does not exist.");
        Map<String, Object> t = teamFields(team, viewer.get("user_id"));
        List<Map<String, Object>> people = new ArrayList<>();
        List<Object> hidden = list(team.get("hidden_user_ids"));
        for (Object userId : list(team.get("user_ids"))) {
            if (State.contains(hidden, userId) && !same(userId, viewer.get("user_id"))) continue;
            Map<String, Object> user = s.user(userId);
            Map<String, Object> member = s.member(userId, team.get("organization_id"));
            people.add(row("member_id", member == null ? null : member.get("member_id"), "user_id", user.get("user_id"),
                    "name", user.get("name"), "surname", user.get("surname"), "email", user.get("email"),
                    "image", userFields(s, user, team.get("organization_id")).get("image"), "title", user.get("title"),
                    "company", user.get("company"), "city", user.get("city")));
        }
        t.put("member_size", list(team.get("user_ids")).size());
        t.put("people", people);
        t.put("memberships", State.contains(team.get("user_ids"), viewer.get("user_id"))
                ? List.of(row("venue_id", team.get("organization_id"), "list_on_directory", State.contains(hidden, viewer.get("user_id")) ? 0 : 1))
                : List.of());
        return Response.ok(t);
    }

    /** The venue's active teams, as its team directory lists them. */
    private Response teamDirectory(State s, Request r) {
        Map<String, Object> viewer = s.userOfToken(r.accessToken());
        if (viewer == null) return unauthorized();
        List<Map<String, Object>> teams = new ArrayList<>();
        for (Map<String, Object> team : s.where("teams", "organization_id", homeVenue(s, r))) {
            if (!"1".equals(String.valueOf(team.get("status")))) continue;
            Map<String, Object> t = teamFields(team, viewer.get("user_id"));
            t.put("member_size", list(team.get("user_ids")).size());
            teams.add(t);
        }
        return Response.ok(teams);
    }
}
