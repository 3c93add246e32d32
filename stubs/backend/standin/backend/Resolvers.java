package standin.backend;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;
import standin.backend.GraphQLEndpoint.Refusal;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static graphql.schema.idl.TypeRuntimeWiring.newTypeWiring;
import static standin.backend.State.asDouble;
import static standin.backend.State.asLong;
import static standin.backend.State.list;
import static standin.backend.State.map;
import static standin.backend.State.same;

/**
 * Stands in for the backend's GraphQL resolvers: every root field of schema.graphqls and the fields
 * computed per request, answered from the state (State) and the request's signed-in user.
 */
final class Resolvers {

    private Resolvers() {
    }

    static void wire(RuntimeWiring.Builder w) {
        w.type(newTypeWiring("Query")
                .dataFetcher("ping", env -> row("status", "ok"))
                .dataFetcher("organization", Resolvers::organization)
                .dataFetcher("onboardableOrganizations", Resolvers::onboardableOrganizations)
                .dataFetcher("mobileAppCheck", Resolvers::mobileAppCheck)
                .dataFetcher("me", Resolvers::me)
                .dataFetcher("userProfile", Resolvers::userProfile)
                .dataFetcher("mobileHomeScreen", Resolvers::mobileHomeScreen)
                .dataFetcher("appCanvases", env -> rowsOfOrg(env, "app_canvases"))
                .dataFetcher("resources", Resolvers::resources)
                .dataFetcher("resource", env -> byId(env, "resources", "resource_id"))
                .dataFetcher("resourceTypes", Resolvers::resourceTypes)
                .dataFetcher("resourceFilters", Resolvers::resourceFilters)
                .dataFetcher("resourceAvailabilityGroups", Resolvers::resourceAvailabilityGroups)
                .dataFetcher("booking", env -> byId(env, "bookings", "booking_id"))
                .dataFetcher("bookings", Resolvers::bookings)
                .dataFetcher("bookingsDraft", env -> Bookings.bookingSet(env, false))
                .dataFetcher("checkinDraft", Resolvers::checkinDraft)
                .dataFetcher("assignment", env -> byId(env, "assignments", "assignment_id"))
                .dataFetcher("assignments", Resolvers::assignments)
                .dataFetcher("accountPlans", Resolvers::accountPlans)
                .dataFetcher("accountWallets", Resolvers::accountWallets)
                .dataFetcher("planTemplates", Resolvers::planTemplates)
                .dataFetcher("products", Resolvers::products)
                .dataFetcher("productCollection", env -> byId(env, "product_collections", "product_collection_id"))
                .dataFetcher("productCollections", Resolvers::productCollections)
                .dataFetcher("productSale", env -> byId(env, "product_sales", "product_sale_id"))
                .dataFetcher("productSales", Resolvers::productSales)
                .dataFetcher("productSaleDraft", Resolvers::productSaleDraft)
                .dataFetcher("invoice", env -> byId(env, "invoices", "invoice_id"))
                .dataFetcher("accountInvoices", Resolvers::accountInvoices)
                .dataFetcher("invoiceDraft", Resolvers::invoiceDraft)
                .dataFetcher("conversations", Resolvers::conversations)
                .dataFetcher("conversation", Resolvers::conversation)
                .dataFetcher("userSignupDraft", env -> userSignup(env, false)));
        w.type(newTypeWiring("Mutation")
                .dataFetcher("accountUpdate", Resolvers::accountUpdate)
                .dataFetcher("bookingsCommit", env -> Bookings.bookingSet(env, true))
                .dataFetcher("bookingSetInviteeStatus", Resolvers::bookingSetInviteeStatus)
                .dataFetcher("checkinCommit", Resolvers::checkinCommit)
                .dataFetcher("invoicePay", Resolvers::invoicePay)
                .dataFetcher("invoiceDraftPay", Resolvers::invoiceDraftPay)
                .dataFetcher("invoiceSend", Resolvers::invoiceSend)
                .dataFetcher("messageCreate", Resolvers::messageCreate)
                .dataFetcher("productSaleCommit", Resolvers::productSaleCommit)
                .dataFetcher("userSignupCommit", env -> userSignup(env, true)));
        w.type(newTypeWiring("Organization")
                .dataFetcher("locations", env -> row("data", limit(locationsOf(state(env), src(env).get("organization_id")), env.getArgument("limit"))))
                .dataFetcher("app_links", Resolvers::appLinks));
        w.type(newTypeWiring("User")
                .dataFetcher("fullname", env -> State.fullName(src(env)))
                .dataFetcher("has_plans", env -> !plansOf(state(env), src(env)).isEmpty())
                .dataFetcher("has_accesses", env -> hasAccesses(state(env), src(env)))
                .dataFetcher("account_contracts", env -> accountContracts(state(env), src(env), env.getArgument("organization_id")))
                .dataFetcher("active_checkins", Resolvers::activeCheckins));
        w.type(newTypeWiring("Invoice")
                .dataFetcher("is_paid", env -> status(env, "PAID"))
                .dataFetcher("is_due", env -> status(env, "DUE"))
                .dataFetcher("is_overdue", env -> status(env, "OVERDUE"))
                .dataFetcher("is_processing", env -> status(env, "PROCESSING"))
                .dataFetcher("is_upcoming", env -> status(env, "UPCOMING"))
                .dataFetcher("is_void", env -> status(env, "VOID"))
                .dataFetcher("is_payable", env -> status(env, "DUE") || status(env, "OVERDUE") || status(env, "PENDING"))
                .dataFetcher("payment_options", env -> paymentOptions(state(env), src(env)))
                .dataFetcher("subtotal", env -> subtotal(src(env)))
                .dataFetcher("total", env -> subtotal(src(env)))
                .dataFetcher("balance", env -> status(env, "PAID") || status(env, "VOID") ? 0.0 : subtotal(src(env))));
        w.type(newTypeWiring("ProductCollection")
                .dataFetcher("product_count", env -> list(src(env).get("product_groups")).stream()
                        .mapToInt(g -> list(map(g).get("product_ids")).size()).sum()));
        w.type(newTypeWiring("ResourceType")
                .dataFetcher("nonspecific_booking_group_count", env -> Boolean.TRUE.equals(src(env).get("has_nonspecific_bookings")) ? 1 : 0));
        w.type(newTypeWiring("ResourceType").dataFetcher("time_within_week_days", env -> Bookings.weekSlots(List.of(src(env)))));
        w.type(newTypeWiring("Resource").dataFetcher("is_favorite", env -> Bookings.isFavorite(env, src(env))));
        // the seed names the sign-in page by its path on this server
        w.type(newTypeWiring("SSOAuthDetails").dataFetcher("url", env -> env.getGraphQlContext().get("base") + String.valueOf(src(env).get("url"))));
    }

    // ---------------------------------------------------------------- helpers

    static State state(DataFetchingEnvironment env) {
        return env.getGraphQlContext().get("state");
    }

    static Map<String, Object> src(DataFetchingEnvironment env) {
        return map(env.getSource());
    }

    /** The signed-in user; refused with category "authentication" when the request has no valid token. */
    static Map<String, Object> viewer(DataFetchingEnvironment env) {
        Map<String, Object> viewer = env.getGraphQlContext().get("viewer");
        if (viewer == null) throw new Refusal("authentication", "Your session has expired. Please sign in again.");
        return viewer;
    }

    static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    static Object byId(DataFetchingEnvironment env, String table, String key) {
        return state(env).find(table, key, env.getArgument(key));
    }

    static Object orgId(DataFetchingEnvironment env) {
        Object id = env.getArgument("organization_id");
        return id != null ? id : state(env).homeOrganization().get("organization_id");
    }

    static List<Map<String, Object>> rowsOfOrg(DataFetchingEnvironment env, String table) {
        return state(env).where(table, "organization_id", orgId(env));
    }

    static <T> List<T> limit(List<T> rows, Object limit) {
        Long n = asLong(limit);
        return n == null || n < 0 || n >= rows.size() ? rows : new ArrayList<>(rows.subList(0, n.intValue()));
    }

    /** One page of the rows (pages count from 1) and the total. */
    static Map<String, Object> page(List<Map<String, Object>> rows, DataFetchingEnvironment env) {
        Long limit = asLong(env.getArgument("limit"));
        Long page = asLong(env.getArgument("page"));
        List<Map<String, Object>> data = rows;
        if (limit != null && limit > 0) {
            int from = (int) Math.min(rows.size(), Math.max(0, (page == null || page < 1 ? 0 : page - 1)) * limit);
            data = new ArrayList<>(rows.subList(from, (int) Math.min(rows.size(), from + limit)));
        }
        return row("data", data, "total", rows.size());
    }

    static boolean inList(Object ids, Object id) {
        return ids == null || State.contains(ids, id);
    }

    static boolean status(DataFetchingEnvironment env, String status) {
        return status.equals(src(env).get("status"));
    }

    static double subtotal(Map<String, Object> invoice) {
        double sum = 0;
        for (Object item : list(invoice.get("items"))) sum += asDouble(map(item).get("subtotal"));
        return sum;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static Map<String, Object> location(State s, Object id) {
        return s.find("locations", "location_id", id);
    }

    static List<Map<String, Object>> locationsOf(State s, Object organizationId) {
        return s.where("locations", "organization_id", organizationId);
    }

    // ---------------------------------------------------------------- accounts of the signed-in user

    /** The accounts the user pays from: the member account, and the team accounts the user administers. */
    static List<Map<String, Object>> accountsOf(State s, Map<String, Object> user, Object organizationId, boolean allTeams) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> member = s.member(user.get("user_id"), organizationId);
        if (member != null && s.memberAccount(member.get("member_id")) != null) out.add(s.memberAccount(member.get("member_id")));
        for (Map<String, Object> team : s.teamsOf(user.get("user_id"), organizationId)) {
            if ((allTeams || State.contains(team.get("admin_ids"), user.get("user_id"))) && s.teamAccount(team.get("team_id")) != null) {
                out.add(s.teamAccount(team.get("team_id")));
            }
        }
        return out;
    }

    static boolean ownsAccount(List<Map<String, Object>> accounts, Object accountId) {
        for (Map<String, Object> a : accounts) if (same(a.get("account_id"), accountId)) return true;
        return false;
    }

    static List<Map<String, Object>> accountContracts(State s, Map<String, Object> user, Object organizationId) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> member = s.member(user.get("user_id"), organizationId);
        if (member != null && s.memberAccount(member.get("member_id")) != null) {
            out.add(row("account_id", s.memberAccount(member.get("member_id")).get("account_id"), "is_admin", true, "team_id", null));
        }
        for (Map<String, Object> team : s.teamsOf(user.get("user_id"), organizationId)) {
            Map<String, Object> account = s.teamAccount(team.get("team_id"));
            if (account == null) continue;
            out.add(row("account_id", account.get("account_id"), "is_admin", State.contains(team.get("admin_ids"), user.get("user_id")),
                    "team_id", team.get("team_id")));
        }
        return out;
    }

    static List<Map<String, Object>> plansOf(State s, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> plan : s.table("account_plans")) {
            if ("ACTIVE".equals(plan.get("status")) && same(plan.get("access_usage_user_id"), user.get("user_id"))) out.add(plan);
        }
        return out;
    }

    static boolean hasAccesses(State s, Map<String, Object> user) {
        if (!plansOf(s, user).isEmpty()) return true;
        for (Map<String, Object> sale : s.where("product_sales", "access_usage_user_id", user.get("user_id"))) {
            if (asDouble(sale.get("allowance_left")) > 0 && asLong(sale.get("expiration_timestamp")) > now()) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- organization, app check, me, profile

    static Object organization(DataFetchingEnvironment env) {
        State s = state(env);
        String uuid = env.getArgument("organization_uuid");
        if (uuid == null || uuid.isEmpty()) return s.homeOrganization();
        return s.find("organizations", "organization_uuid", uuid);
    }

    static Object appLinks(DataFetchingEnvironment env) {
        Boolean visible = env.getArgument("is_visible");
        String position = env.getArgument("position");
        List<Map<String, Object>> links = new ArrayList<>();
        for (Object o : list(src(env).get("app_links"))) {
            Map<String, Object> link = map(o);
            if (visible != null && !visible.equals(link.get("is_visible"))) continue;
            if (position != null && !position.equals(link.get("position"))) continue;
            links.add(link);
        }
        return row("data", limit(links, env.getArgument("limit")));
    }

    /** Active organizations by distance of their first location from the given point. */
    static Object onboardableOrganizations(DataFetchingEnvironment env) {
        State s = state(env);
        double lat = Double.parseDouble(env.getArgument("latitude"));
        double lon = Double.parseDouble(env.getArgument("longitude"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> org : s.table("organizations")) {
            if (!Boolean.TRUE.equals(org.get("is_active"))) continue;
            List<Map<String, Object>> locations = locationsOf(s, org.get("organization_id"));
            Map<String, Object> copy = new LinkedHashMap<>(org);
            double km = locations.isEmpty() ? Double.MAX_VALUE
                    : kilometres(lat, lon, asDouble(locations.get(0).get("latitude")), asDouble(locations.get(0).get("longitude")));
            copy.put("distance_km", km);
            copy.put("distance", locations.isEmpty() ? null : String.format(java.util.Locale.US, "%.1f km", km));
            found.add(copy);
        }
        found.sort(Comparator.comparingDouble(o -> (Double) o.get("distance_km")));
        return page(found, env);
    }

    static double kilometres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Whether the app must sign in again, pick an organization or location, or show a message (update). */
    static Object mobileAppCheck(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> tokenUser = s.userOfToken(env.getArgument("auth_token"));
        Object userId = env.getArgument("user_id");
        Map<String, Object> org = s.organization(env.getArgument("organization_id"));
        Map<String, Object> loc = location(s, env.getArgument("location_id"));
        Map<String, Object> check = row(
                "should_authenticate", tokenUser == null || (userId != null && !same(tokenUser.get("user_id"), userId)),
                "should_select_organization", org == null || !Boolean.TRUE.equals(org.get("is_active")),
                "should_select_location", org != null && (loc == null || !same(loc.get("organization_id"), org.get("organization_id"))),
                "message", null, "message_title", null, "message_screen", null, "message_canvas_url", null, "message_dismissible", null,
                "message_link_to", null, "message_link_text", null, "message_do_not_repeat_until", null);
        String minimum = String.valueOf(s.settings().get("min_app_version"));
        String version = env.getArgument("app_version");
        if (version != null && compareVersions(version, minimum) < 0) {
            check.put("message_screen", "UPDATE_APP");
            check.put("message_title", "Update required");
            check.put("message", "This version of the app is no longer supported. Please update to continue.");
            check.put("message_dismissible", false);
        } else if (org != null && org.get("app_message") instanceof Map) {
            check.putAll(map(org.get("app_message")));
        }
        return check;
    }

    /** Compares "7.9.1 (15)"-style versions by their dotted numbers. */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.].*$", "").split("\\."), y = b.replaceAll("[^0-9.].*$", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static Object me(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> user = viewer(env);
        Map<String, Object> org = s.organization(orgId(env));
        Map<String, Object> features = org == null ? Map.of() : map(org.get("features"));
        Map<String, Object> member = s.member(user.get("user_id"), orgId(env));
        boolean active = member != null && asLong(member.get("member_status")) == 2;
        boolean requirePlan = Boolean.TRUE.equals(features.get("require_plan_or_allowance"));
        boolean hasAccess = hasAccesses(s, user);
        boolean missingPayment = "REQUIRED".equals(features.get("payment_method_policy"))
                && (member == null || s.where("payment_methods", "account_id", s.memberAccount(member.get("member_id")).get("account_id")).isEmpty());
        Map<String, Object> status = row(
                "can_book", active && (!requirePlan || hasAccess) && !missingPayment,
                "can_checkin", active && (!requirePlan || hasAccess) && !missingPayment,
                "missing_payment", missingPayment,
                "missing_plan_and_allowance", requirePlan && !hasAccess,
                "missing_required_profile", false,
                "missing_required_property", false,
                "missing_team_payment", false);
        return row("user", user, "account_status", status);
    }

    static Object userProfile(DataFetchingEnvironment env) {
        viewer(env);
        State s = state(env);
        Map<String, Object> user = s.user(env.getArgument("user_id"));
        return user == null ? null : profile(s, user, orgId(env));
    }

    static Map<String, Object> profile(State s, Map<String, Object> user, Object organizationId) {
        Map<String, Object> member = s.member(user.get("user_id"), organizationId);
        Map<String, Object> primary = member == null ? null : location(s, member.get("primary_location_id"));
        Map<String, Object> p = row("user_id", user.get("user_id"), "member_id", member == null ? null : member.get("member_id"));
        for (String k : new String[]{"name", "surname", "image", "title", "skills", "bio", "company", "phone", "city", "linkedin", "properties"}) {
            p.put(k, user.get(k));
        }
        p.put("primary_location", primary == null ? null : primary.get("name"));
        return p;
    }

    static Object accountUpdate(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> user = viewer(env);
        Map<String, Object> primary = location(s, env.getArgument("primary_location_id"));
        if (primary == null || !same(primary.get("organization_id"), orgId(env))) {
            throw new Refusal("validation", "That location is not part of this venue.");
        }
        List<Map<String, Object>> changed = new ArrayList<>();
        for (Object o : list(env.getArgument("account"))) {
            Map<String, Object> member = s.find("members", "member_id", map(o).get("member_id"));
            if (member == null || !same(member.get("user_id"), user.get("user_id"))) {
                throw new Refusal("authorization", "You can only change your own account.");
            }
            member.put("primary_location_id", primary.get("location_id"));
            changed.add(s.memberAccount(member.get("member_id")));
        }
        return changed;
    }

    // ---------------------------------------------------------------- home screen, resources

    static Object mobileHomeScreen(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> user = viewer(env);
        Object locationId = env.getArgument("location_id");
        Map<String, Object> screen = State.copy(map(s.db.get("home_screen")));
        for (Object g : list(screen.get("groups"))) {
            for (Object sec : list(map(g).get("sections"))) {
                Map<String, Object> section = map(sec);
                if ("upcoming bookings".equals(section.get("items"))) {
                    List<Map<String, Object>> upcoming = new ArrayList<>();
                    for (Map<String, Object> b : s.table("bookings")) {
                        if (same(b.get("user_id"), user.get("user_id")) && !Boolean.TRUE.equals(b.get("is_canceled"))
                                && asLong(b.get("end_timestamp")) > now()) upcoming.add(b);
                    }
                    // the soonest first
                    upcoming.sort(java.util.Comparator.comparingLong(b -> asLong(b.get("start_timestamp"))));
                    List<Map<String, Object>> items = new ArrayList<>();
                    for (Map<String, Object> b : upcoming) items.add(row("booking_id", b.get("booking_id")));
                    section.put("items", items);
                } else if ("ContentGroupSectionActions".equals(section.get("__typename"))) {
                    // the check-in action checks out while the member is checked in at the location
                    for (Map<String, Object> c : s.where("checkins", "user_id", user.get("user_id"))) {
                        if (c.get("end_timestamp") != null || !same(c.get("location_id"), locationId)) continue;
                        for (Object item : list(section.get("items"))) {
                            if ("checkin".equals(map(item).get("link_target"))) map(item).put("title", "Check out");
                        }
                    }
                } else if ("available resources".equals(section.get("items"))) {
                    List<Map<String, Object>> items = new ArrayList<>();
                    long from = now(), to = from + 4 * 3600;
                    for (Map<String, Object> r : s.where("resources", "location_id", locationId)) {
                        if (isBookable(r)) items.add(row("resource_availability", availability(s, r, from, to, null)));
                    }
                    section.put("items", items);
                }
            }
        }
        return screen;
    }

    static boolean isBookable(Map<String, Object> resource) {
        return Boolean.TRUE.equals(map(resource.get("booking_policy")).get("is_bookable"));
    }

    static Object resources(DataFetchingEnvironment env) {
        Boolean bookable = env.getArgument("is_bookable");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rowsOfOrg(env, "resources")) {
            Map<String, Object> policy = map(r.get("booking_policy"));
            if (!inList(env.getArgument("location_id"), r.get("location_id"))) continue;
            if (!inList(env.getArgument("resource_type_id"), r.get("type_id"))) continue;
            if (!inList(env.getArgument("resource_type_group_id"), r.get("type_group_id"))) continue;
            if (bookable != null && !bookable.equals(policy.get("is_bookable"))) continue;
            Boolean adminsOnly = env.getArgument("is_bookable_by_admins_only");
            if (adminsOnly != null && !adminsOnly.equals(policy.get("is_bookable_by_admins_only"))) continue;
            out.add(r);
        }
        return row("data", limit(out, env.getArgument("limit")));
    }

    static Object resourceTypes(DataFetchingEnvironment env) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : state(env).table("resource_types")) {
            if (inList(env.getArgument("resource_type_id"), t.get("resource_type_id"))) out.add(t);
        }
        return row("data", out);
    }

    /** The values the resources of the venue (location, types) take, for the search filters. */
    static Object resourceFilters(DataFetchingEnvironment env) {
        State s = state(env);
        Object locationId = env.getArgument("location_id");
        Set<Object> amenityIds = new LinkedHashSet<>(), typeIds = new LinkedHashSet<>();
        Set<Long> capacity = new TreeSet<>(), minDuration = new TreeSet<>(), maxDuration = new TreeSet<>();
        Set<Boolean> outside = new TreeSet<>();
        Set<Double> priceHour = new TreeSet<>();
        Map<String, Integer> groupCounts = new LinkedHashMap<>();
        for (Map<String, Object> r : rowsOfOrg(env, "resources")) {
            if (locationId != null && !same(r.get("location_id"), locationId)) continue;
            if (!inList(env.getArgument("resource_type_id"), r.get("type_id")) || !isBookable(r)) continue;
            Map<String, Object> policy = map(r.get("booking_policy"));
            amenityIds.addAll(list(r.get("amenity_ids")));
            typeIds.add(State.idText(r.get("type_id")));
            if (r.get("capacity") != null) capacity.add(asLong(r.get("capacity")));
            minDuration.add(asLong(policy.get("min_booking_duration_sec")));
            maxDuration.add(asLong(policy.get("max_booking_duration_sec")));
            outside.add(Boolean.TRUE.equals(policy.get("is_bookable_outside_service_hours")));
            for (Object p : list(r.get("prices"))) {
                if ("hour".equals(map(p).get("per"))) priceHour.add(asDouble(map(p).get("price")));
            }
            if (r.get("type_group_id") != null) groupCounts.merge(State.idText(r.get("type_group_id")), 1, Integer::sum);
        }
        List<Map<String, Object>> amenities = new ArrayList<>(), types = new ArrayList<>(), groups = new ArrayList<>();
        for (Object id : new LinkedHashSet<>(amenityIds.stream().map(State::idText).toList())) amenities.add(s.find("amenities", "amenity_id", id));
        for (Object id : typeIds) types.add(s.find("resource_types", "resource_type_id", id));
        groupCounts.forEach((id, n) -> groups.add(row("quantity", n, "resource_type_group_id", id)));
        return row("amenities", amenities, "capacity", new ArrayList<>(capacity), "is_bookable_outside_service_hours", new ArrayList<>(outside),
                "min_booking_duration_sec", new ArrayList<>(minDuration), "max_booking_duration_sec", new ArrayList<>(maxDuration),
                "price_hour", new ArrayList<>(priceHour), "resource_type_groups", groups, "resource_types", types,
                "time_slots", Bookings.weekSlots(types), "time_within_week_days",
                Bookings.openingHours(locationId != null ? location(s, locationId) : locationsOf(s, orgId(env)).get(0)));
    }

    /** The resources matching the search, grouped by type, each with its free intervals in the window. */
    static Object resourceAvailabilityGroups(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> input = map(env.getArgument("input"));
        Map<String, Object> search = input.get("resource") == null ? Map.of() : map(input.get("resource"));
        long from = asLong(input.get("start_timestamp")), to = asLong(input.get("end_timestamp"));
        Object excluded = env.getArgument("exclude_booking_id");
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> r : rowsOfOrg(env, "resources")) {
            if (!isBookable(r) || !inList(search.get("resource_id"), r.get("resource_id")) || !inList(search.get("location_id"), r.get("location_id"))
                    || !inList(search.get("resource_type_id"), r.get("type_id")) || !inList(search.get("resource_type_group_id"), r.get("type_group_id"))) {
                continue;
            }
            Long capacity = asLong(search.get("capacity_from"));
            if (capacity != null && (r.get("capacity") == null || asLong(r.get("capacity")) < capacity)) continue;
            if (!Bookings.matches(env, r, search)) continue;
            Map<String, Object> type = s.find("resource_types", "resource_type_id", r.get("type_id"));
            Map<String, Object> group = groups.computeIfAbsent(State.idText(r.get("type_id")), k -> row("name", type.get("name"),
                    "resources", new ArrayList<>(), "available_time_intervals", new ArrayList<>(), "available_time_slots", new ArrayList<>()));
            Map<String, Object> availability = availability(s, r, from, to, excluded);
            State.list(group.get("resources")).add(availability);
            State.list(group.get("available_time_intervals")).addAll(list(availability.get("available_time_intervals")));
            Bookings.addSlots(State.list(group.get("available_time_slots")), availability.get("available_time_slots"));
        }
        return limit(new ArrayList<>(groups.values()), env.getArgument("group_limit"));
    }

    /** A resource's opening hours in [from, to], the bookings in them, and the free time left. */
    static Map<String, Object> availability(State s, Map<String, Object> resource, long from, long to, Object excludedBookingId) {
        Map<String, Object> loc = location(s, resource.get("location_id"));
        ZoneId zone = ZoneId.of(String.valueOf(loc.get("timezone")));
        List<long[]> open = new ArrayList<>();
        LocalDate day = Instant.ofEpochSecond(from).atZone(zone).toLocalDate().minusDays(1);
        LocalDate last = Instant.ofEpochSecond(to).atZone(zone).toLocalDate();
        for (; !day.isAfter(last); day = day.plusDays(1)) {
            for (Object h : list(loc.get("operation_hours"))) {
                Map<String, Object> hour = map(h);
                if (Bookings.weekday(hour) != day.getDayOfWeek() || Boolean.TRUE.equals(hour.get("is_closed"))) continue;
                long start = ZonedDateTime.of(day, LocalTime.parse(String.valueOf(hour.get("opening_at"))), zone).toEpochSecond();
                long end = ZonedDateTime.of(day, LocalTime.parse(String.valueOf(hour.get("closing_at"))), zone).toEpochSecond();
                if (end > from && start < to) open.add(new long[]{Math.max(start, from), Math.min(end, to)});
            }
        }
        List<Map<String, Object>> booked = new ArrayList<>();
        List<long[]> free = new ArrayList<>(open);
        for (Map<String, Object> b : s.where("bookings", "resource_id", resource.get("resource_id"))) {
            long bs = asLong(b.get("start_timestamp")), be = asLong(b.get("end_timestamp"));
            if (Boolean.TRUE.equals(b.get("is_canceled")) || Bookings.excluded(b.get("booking_id"), excludedBookingId) || be <= from || bs >= to) continue;
            Map<String, Object> owner = s.user(b.get("user_id"));
            Map<String, Object> account = s.find("accounts", "account_id", b.get("account_id"));
            booked.add(row("start_timestamp", bs, "end_timestamp", be, "owner_name", owner == null ? null : State.fullName(owner),
                    "account_name", account == null ? null : account.get("name")));
            List<long[]> next = new ArrayList<>();
            for (long[] f : free) {
                if (be <= f[0] || bs >= f[1]) { next.add(f); continue; }
                if (bs > f[0]) next.add(new long[]{f[0], bs});
                if (be < f[1]) next.add(new long[]{be, f[1]});
            }
            free = next;
        }
        return row("resource", resource, "service_hours", intervals(open), "available_time_intervals", intervals(free), "booked", booked,
                "available_time_slots", Bookings.freeSlots(s, resource, free, zone), "assigned", new ArrayList<>(), "blocked", new ArrayList<>(), "buffer", new ArrayList<>());
    }

    static List<Map<String, Object>> intervals(List<long[]> spans) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (long[] f : spans) out.add(row("start_timestamp", f[0], "end_timestamp", f[1]));
        return out;
    }

    // ---------------------------------------------------------------- bookings, check-ins, assignments

    static Object bookings(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> user = viewer(env);
        List<Object> invited = env.getArgument("invited");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : rowsOfOrg(env, "bookings")) {
            boolean own = same(b.get("user_id"), user.get("user_id"));
            String inviteStatus = null;
            for (Object i : list(b.get("invitees"))) {
                if (same(map(i).get("user_id"), user.get("user_id"))) inviteStatus = String.valueOf(map(i).get("status"));
            }
            if (!own && (inviteStatus == null || (invited != null && !invited.contains(inviteStatus)))) continue;
            long start = asLong(b.get("start_timestamp")), end = asLong(b.get("end_timestamp"));
            boolean canceled = Boolean.TRUE.equals(b.get("is_canceled")), rejected = Boolean.TRUE.equals(b.get("is_rejected"));
            boolean completed = end <= now() && !canceled && !rejected;
            if (canceled && !flag(env, "include_cancelled", true) || rejected && !flag(env, "include_rejected", true)
                    || completed && !flag(env, "include_completed", true)
                    || !canceled && !rejected && !completed && !flag(env, "include_approved", true)) continue;
            if (!inList(env.getArgument("resource_id"), b.get("resource_id")) || !inList(env.getArgument("location_id"), b.get("location_id"))) continue;
            if (!within(start, env, "start_timestamp") || !within(end, env, "end_timestamp")) continue;
            Boolean inProgress = env.getArgument("in_progress");
            if (inProgress != null && inProgress != (start <= now() && end > now())) continue;
            out.add(b);
        }
        Comparator<Map<String, Object>> byStart = Comparator.comparingLong(b -> asLong(b.get("start_timestamp")));
        out.sort("START_TIMESTAMP_DESC".equals(env.getArgument("order")) ? byStart.reversed() : byStart);
        return page(out, env);
    }

    static boolean flag(DataFetchingEnvironment env, String name, boolean otherwise) {
        Boolean b = env.getArgument(name);
        return b == null ? otherwise : b;
    }

    static boolean within(long t, DataFetchingEnvironment env, String name) {
        Long from = asLong(env.getArgument(name + "_from")), to = asLong(env.getArgument(name + "_to"));
        return (from == null || t >= from) && (to == null || t <= to);
    }

    static double hourlyPrice(Map<String, Object> resource) {
        for (Object p : list(resource.get("prices"))) {
            if ("hour".equals(map(p).get("per"))) return asDouble(map(p).get("price"));
        }
        return 0;
    }

    /** A charge of the account: full price, no allowance, no tax (the venue's tax mode is NONE). */
    static Map<String, Object> payment(Map<String, Object> account, double unitAmount, double quantity, String description) {
        return row("account_id", account.get("account_id"), "accesses", new ArrayList<>(), "allowance_available", null, "allowance_unit", null,
                "allowance_used", null, "allowance_used_description", null, "discount_pct", 0.0, "included_tax", 0.0, "inclusive_tax_rate", 0.0,
                "tax", 0.0, "tax_rate", 0.0, "price_description", description, "quantity", quantity, "unit_amount", unitAmount,
                "unit_amount_without_discount", unitAmount, "total", unitAmount * quantity, "unlimited_allowance", false);
    }

    static Object bookingSetInviteeStatus(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> user = viewer(env);
        Map<String, Object> booking = s.find("bookings", "booking_id", env.getArgument("booking_id"));
        if (booking == null) throw new Refusal("booking", "That booking does not exist.");
        if (!same(user.get("user_id"), env.getArgument("user_id"))) throw new Refusal("authorization", "You can only answer for yourself.");
        for (Object i : list(booking.get("invitees"))) {
            if (same(map(i).get("user_id"), user.get("user_id"))) {
                map(i).put("status", env.getArgument("status"));
                return booking;
            }
        }
        throw new Refusal("booking", "You are not invited to that booking.");
    }

    static Object checkinDraft(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> user = viewer(env);
        List<Map<String, Object>> payments = new ArrayList<>();
        for (Map<String, Object> a : accountsOf(s, user, orgId(env), false)) payments.add(payment(a, 0.0, 1, "Check-in"));
        return row("available_payments", payments);
    }

    static List<Map<String, Object>> activeCheckins(DataFetchingEnvironment env) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : state(env).where("checkins", "user_id", src(env).get("user_id"))) {
            if (c.get("end_timestamp") == null && inList(env.getArgument("location_id"), c.get("location_id"))) out.add(c);
        }
        return out;
    }

    static Object checkinCommit(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> user = viewer(env);
        Map<String, Object> input = map(env.getArgument("input"));
        Object locationId = input.get("location_id");
        if (Boolean.TRUE.equals(env.getArgument("delete"))) {
            for (Map<String, Object> c : s.where("checkins", "user_id", user.get("user_id"))) {
                if (c.get("end_timestamp") == null && (locationId == null || same(c.get("location_id"), locationId))) {
                    c.put("end_timestamp", now());
                    return row("checkin", c);
                }
            }
            throw new Refusal("user", "You are not checked in.");
        }
        if (location(s, locationId) == null) throw new Refusal("validation", "Choose a location to check in.");
        Map<String, Object> checkin = row("checkin_id", s.newId(), "user_id", user.get("user_id"), "location_id", locationId,
                "start_timestamp", now(), "end_timestamp", null);
        s.table("checkins").add(checkin);
        return row("checkin", checkin);
    }

    static Object assignments(DataFetchingEnvironment env) {
        State s = state(env);
        List<Map<String, Object>> accounts = accountsOf(s, viewer(env), orgId(env), true);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : rowsOfOrg(env, "assignments")) {
            if (ownsAccount(accounts, a.get("owner_account_id")) && inList(env.getArgument("status"), a.get("status"))) out.add(a);
        }
        return page(out, env);
    }

    // ---------------------------------------------------------------- plans, passes, products, wallets

    static Object accountPlans(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> user = viewer(env);
        List<Map<String, Object>> accounts = accountsOf(s, user, orgId(env), false);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : rowsOfOrg(env, "account_plans")) {
            if ((ownsAccount(accounts, p.get("payer_account_id")) || same(p.get("access_usage_user_id"), user.get("user_id")))
                    && inList(env.getArgument("status"), p.get("status"))) out.add(p);
        }
        return row("data", limit(out, env.getArgument("limit")));
    }

    static Object accountWallets(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> user = viewer(env);
        List<Map<String, Object>> accounts = accountsOf(s, user, orgId(env), Boolean.TRUE.equals(env.getArgument("include_shared_wallets")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : s.table("wallets")) {
            if (ownsAccount(accounts, w.get("account_id"))) out.add(w);
        }
        return out;
    }

    static Object planTemplates(DataFetchingEnvironment env) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : rowsOfOrg(env, "plan_templates")) {
            Boolean onboarding = env.getArgument("onboarding_enabled"), other = env.getArgument("non_onboarding_enabled");
            if (onboarding != null && !onboarding.equals(p.get("onboarding_enabled"))) continue;
            if (other != null && !other.equals(p.get("non_onboarding_enabled"))) continue;
            if (env.getArgument("location_id") != null && list(p.get("location_ids")).stream().noneMatch(l -> inList(env.getArgument("location_id"), l))) continue;
            out.add(p);
        }
        return row("data", limit(out, env.getArgument("limit")));
    }

    static Object products(DataFetchingEnvironment env) {
        String name = env.getArgument("name");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : rowsOfOrg(env, "products")) {
            if (Boolean.TRUE.equals(p.get("is_deleted")) || !inList(env.getArgument("type"), p.get("type"))) continue;
            if (name != null && !String.valueOf(p.get("name")).toLowerCase().contains(name.toLowerCase())) continue;
            if (env.getArgument("location_id") != null && list(p.get("location_ids")).stream().noneMatch(l -> inList(env.getArgument("location_id"), l))) continue;
            out.add(p);
        }
        return page(out, env);
    }

    static Object productCollections(DataFetchingEnvironment env) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : rowsOfOrg(env, "product_collections")) {
            if (!inList(env.getArgument("type"), c.get("type"))) continue;
            Boolean isPublic = env.getArgument("is_public");
            if (isPublic != null && !isPublic.equals(c.get("is_public"))) continue;
            out.add(c);
        }
        return page(out, env);
    }

    static Object productSales(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> user = viewer(env);
        List<Map<String, Object>> accounts = accountsOf(s, user, orgId(env), false);
        Boolean allowanceLeft = env.getArgument("has_allowance_left");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> sale : rowsOfOrg(env, "product_sales")) {
            Map<String, Object> product = s.find("products", "product_id", sale.get("product_id"));
            if (!ownsAccount(accounts, sale.get("account_id")) && !same(sale.get("access_usage_user_id"), user.get("user_id"))) continue;
            if (!inList(env.getArgument("type"), product.get("type"))) continue;
            if (allowanceLeft != null && allowanceLeft != (asDouble(sale.get("allowance_left")) > 0)) continue;
            out.add(sale);
        }
        out.sort(Comparator.comparingLong((Map<String, Object> x) -> asLong(x.get("created_timestamp"))).reversed());
        return page(out, env);
    }

    static Object productSaleDraft(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> user = viewer(env);
        Map<String, Object> input = map(env.getArgument("input"));
        Map<String, Object> product = s.find("products", "product_id", input.get("product_id"));
        if (product == null) throw new Refusal("validation", "That product does not exist.");
        long quantity = input.get("quantity") == null ? 1 : asLong(input.get("quantity"));
        List<Map<String, Object>> payments = new ArrayList<>();
        for (Map<String, Object> a : accountsOf(s, user, orgId(env), false)) {
            payments.add(payment(a, asDouble(product.get("unit_amount")), quantity, String.valueOf(product.get("name"))));
        }
        return row("available_payments", payments, "payment", payments.isEmpty() ? null : payments.get(0));
    }

    static Object productSaleCommit(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> user = viewer(env);
        Map<String, Object> input = map(env.getArgument("input"));
        Map<String, Object> product = s.find("products", "product_id", input.get("product_id"));
        if (product == null) throw new Refusal("validation", "That product does not exist.");
        List<Map<String, Object>> accounts = accountsOf(s, user, orgId(env), false);
        Object accountId = input.get("account") == null ? null : map(input.get("account")).get("account_id");
        Map<String, Object> account = accountId == null ? (accounts.isEmpty() ? null : accounts.get(0)) : s.find("accounts", "account_id", accountId);
        if (account == null || !ownsAccount(accounts, account.get("account_id"))) throw new Refusal("authorization", "You cannot buy on that account.");
        long quantity = input.get("quantity") == null ? 1 : asLong(input.get("quantity"));
        double total = asDouble(product.get("unit_amount")) * quantity;
        Map<String, Object> card = chargeDefaultCard(s, account, total);
        addInvoice(s, env, account, card, List.of(row("name", product.get("name"), "description", quantity + " x " + product.get("name"),
                "origin_type", "PRODUCT", "price", total)), total, now());
        Object usedBy = input.get("access_usage_user_id") != null ? asLong(input.get("access_usage_user_id")) : user.get("user_id");
        addToWallet(s, account, product, quantity, usedBy);
        double allowance = 0;
        for (Object accessId : list(product.get("access_ids"))) {
            Object a = s.find("accesses", "access_id", accessId).get("allowance");
            allowance += a == null ? 0 : asDouble(a) * quantity;
        }
        Map<String, Object> sale = row("product_sale_id", s.newId(), "organization_id", orgId(env), "product_id", product.get("product_id"),
                "account_id", account.get("account_id"), "access_usage_user_id", usedBy,
                "quantity", quantity, "unit_amount", product.get("unit_amount"), "total", total, "number", null, "notes", input.get("notes"),
                "created_timestamp", now(), "expiration_timestamp", now() + 86400L * asLong(product.get("allowance_expire_days")),
                "payment", payment(account, asDouble(product.get("unit_amount")), quantity, String.valueOf(product.get("name"))),
                "allowance_left", allowance);
        sale.put("number", "PS-" + sale.get("product_sale_id"));
        s.table("product_sales").add(sale);
        return sale;
    }

    /** Charges the account's default card and returns it (null when there is nothing to charge); refused when there is none or the processor declines. */
    static Map<String, Object> chargeDefaultCard(State s, Map<String, Object> account, double amount) {
        if (amount <= 0) return null;
        Map<String, Object> card = null;
        for (Map<String, Object> pm : s.where("payment_methods", "account_id", account.get("account_id"))) {
            if (card == null || Boolean.TRUE.equals(pm.get("is_default"))) card = pm;
        }
        if (card == null) throw new Refusal("required_payment_method", "Add a payment method to continue.");
        if (!PaymentProcessor.charge(card.get("id"), amount)) throw new Refusal("user", "Your card was declined.");
        return card;
    }

    /** The invoice of a purchase: paid with the card charged, or due when nothing was charged. */
    static void addInvoice(State s, DataFetchingEnvironment env, Map<String, Object> account, Map<String, Object> card,
                           List<Map<String, Object>> items, double total, long due) {
        List<Map<String, Object>> invoiceItems = new ArrayList<>();
        for (Map<String, Object> item : items) {
            invoiceItems.add(row("item_id", s.newId(), "name", item.get("name"), "description", item.get("description"),
                    "origin", row("type", item.get("origin_type")), "price", item.get("price"), "quantity", 1.0, "subtotal", item.get("price")));
        }
        List<Map<String, Object>> transactions = new ArrayList<>();
        if (card != null) transactions.add(row("description", cardName(card), "total", total, "type", "PAYMENT"));
        long id = s.newId();
        s.table("invoices").add(row("invoice_id", id, "organization_id", orgId(env), "number", "INV-" + id, "member_id", account.get("member_id"),
                "team_id", account.get("team_id"), "account_id", account.get("account_id"), "status", card != null ? "PAID" : "DUE", "created_timestamp", now(), "due_timestamp", due,
                "expected_invoicing_timestamp", null, "paid_timestamp", card != null ? now() : null, "notes", null,
                "from", invoiceFrom(s),
                "items", invoiceItems, "tax_summary", new ArrayList<>(), "transaction_summary", transactions));
    }

    /** Adds what a pass gives (its accesses' allowance, times the quantity) to the account's wallet, for the user who uses it. */
    static void addToWallet(State s, Map<String, Object> account, Map<String, Object> product, long quantity, Object userId) {
        Map<String, Object> wallet = s.find("wallets", "account_id", account.get("account_id"));
        if (wallet == null && !list(product.get("access_ids")).isEmpty()) {
            wallet = row("wallet_id", s.newId(), "account_id", account.get("account_id"), "name", account.get("name"), "type", account.get("type"),
                    "image", null, "accesses", new ArrayList<>());
            s.table("wallets").add(wallet);
        }
        for (Object accessId : list(product.get("access_ids"))) {
            Map<String, Object> access = s.find("accesses", "access_id", accessId);
            Map<String, Object> held = null;
            for (Object o : list(wallet.get("accesses"))) {
                if (same(map(o).get("access_template_id"), access.get("access_template_id")) && same(map(o).get("access_usage_user_id"), userId)) held = map(o);
            }
            if (held == null) {
                held = row("access_template_id", access.get("access_template_id"), "access_usage_user_id", userId, "allowances", new ArrayList<>(),
                        "discount_pct", access.get("discount_pct"), "unlimited_allowance", access.get("unlimited_allowance"));
                list(wallet.get("accesses")).add(held);
            }
            if (access.get("unit_id") == null) continue;
            Map<String, Object> allowance = null;
            for (Object o : list(held.get("allowances"))) if (same(map(o).get("unit_id"), access.get("unit_id"))) allowance = map(o);
            if (allowance == null) {
                allowance = row("available", 0.0, "unit_id", access.get("unit_id"));
                list(held.get("allowances")).add(allowance);
            }
            allowance.put("available", asDouble(allowance.get("available")) + asDouble(access.get("allowance")) * quantity);
        }
    }

    /** The invoice(s) a signup would create (draft), or the plan / pass made and its invoice (commit). */
    static Object userSignup(DataFetchingEnvironment env, boolean commit) {
        State s = state(env);
        Map<String, Object> plan = env.getArgument("plan"), productInput = env.getArgument("product");
        List<Map<String, Object>> items = new ArrayList<>();
        long due = now();
        Map<String, Object> template = null, product = null;
        if (plan != null) {
            template = s.find("plan_templates", "plan_template_id", plan.get("plan_template_id"));
            if (template == null) throw new Refusal("validation", "That plan does not exist.");
            long start = asLong(plan.get("start_timestamp"));
            due = Math.max(due, start);
            items.add(row("name", template.get("name"), "description", "First period", "origin_type", "PLAN", "price", template.get("price"),
                    "start_timestamp", start, "end_timestamp", start + 30 * 86400L));
            if (asDouble(template.get("set_up_fee")) > 0) items.add(row("name", "Set-up fee", "description", template.get("name"),
                    "origin_type", "SET_UP_FEE", "price", template.get("set_up_fee"), "start_timestamp", null, "end_timestamp", null));
            if (asDouble(template.get("deposit")) > 0) items.add(row("name", "Deposit", "description", template.get("name"),
                    "origin_type", "DEPOSIT", "price", template.get("deposit"), "start_timestamp", null, "end_timestamp", null));
        }
        if (productInput != null) {
            product = s.find("products", "product_id", productInput.get("product_id"));
            if (product == null) throw new Refusal("validation", "That product does not exist.");
            long quantity = productInput.get("quantity") == null ? 1 : asLong(productInput.get("quantity"));
            items.add(row("name", product.get("name"), "description", quantity + " x " + product.get("name"), "origin_type", "PRODUCT",
                    "price", asDouble(product.get("unit_amount")) * quantity, "start_timestamp", null, "end_timestamp", null));
        }
        double total = 0;
        for (Map<String, Object> item : items) total += asDouble(item.get("price"));
        if (commit) {
            Map<String, Object> user = viewer(env);
            Map<String, Object> member = s.member(user.get("user_id"), orgId(env));
            if (member == null) throw new Refusal("account", "You are not a member of this venue.");
            Map<String, Object> account = s.memberAccount(member.get("member_id"));
            Object payerId = plan == null || plan.get("payer_account") == null ? null : map(plan.get("payer_account")).get("account_id");
            if (payerId != null) {
                account = null;
                for (Map<String, Object> a : accountsOf(s, user, orgId(env), false)) if (same(a.get("account_id"), payerId)) account = a;
                if (account == null) throw new Refusal("authorization", "You cannot buy for that account.");
            }
            Map<String, Object> card = chargeDefaultCard(s, account, total);
            if (template != null) {
                long start = asLong(plan.get("start_timestamp"));
                s.table("account_plans").add(row("account_plan_id", s.newId(), "organization_id", orgId(env),
                        "plan_template_id", template.get("plan_template_id"), "name", template.get("name"), "payer_account_id", account.get("account_id"),
                        "access_usage_user_id", user.get("user_id"), "access_ids", template.get("access_ids"), "anchor_start_timestamp", start,
                        "start_timestamp", start, "end_timestamp", plan.get("end_timestamp"), "canceled_timestamp", null, "created_timestamp", now(),
                        "deposit", template.get("deposit"), "deposit_refund", null, "free_trial_days", template.get("free_trial_days"),
                        "initial_invoice_due_timestamp", due, "invoiced_up_to_timestamp", start + 30 * 86400L, "next_invoice_timestamp", start + 30 * 86400L,
                        "price", template.get("price"), "price_frequency", template.get("price_frequency"), "set_up_fee", template.get("set_up_fee"),
                        "status", "ACTIVE", "terms", template.get("terms")));
            }
            addInvoice(s, env, account, card, items, total, due);
        }
        return row("invoices", List.of(row("invoice_due_timestamp", due, "items", items, "subtotal", total, "total", total,
                "tax_summary", new ArrayList<>())));
    }

    // ---------------------------------------------------------------- invoices

    static Object accountInvoices(DataFetchingEnvironment env) {
        State s = state(env);
        List<Map<String, Object>> accounts = accountsOf(s, viewer(env), orgId(env), false);
        List<Object> statuses = env.getArgument("status");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : rowsOfOrg(env, "invoices")) {
            if (ownsAccount(accounts, i.get("account_id")) && (statuses == null || statuses.isEmpty() || statuses.contains(i.get("status")))) out.add(i);
        }
        out.sort(Comparator.comparingLong((Map<String, Object> i) -> asLong(i.get("due_timestamp"))).reversed());
        return page(out, env);
    }

    /** The next invoice of an account: its active plans' next period. */
    static Object invoiceDraft(DataFetchingEnvironment env) {
        State s = state(env);
        viewer(env);
        Map<String, Object> accountInput = map(env.getArgument("account"));
        Map<String, Object> account = null;
        if (asLong(accountInput.get("member_id")) != null && asLong(accountInput.get("member_id")) != 0) {
            account = s.memberAccount(accountInput.get("member_id"));
        } else if (asLong(accountInput.get("team_id")) != null && asLong(accountInput.get("team_id")) != 0) {
            account = s.teamAccount(accountInput.get("team_id"));
        }
        if (account == null) throw new Refusal("validation", "Unknown account.");
        long when = asLong(env.getArgument("expected_invoicing_timestamp"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> p : s.where("account_plans", "payer_account_id", account.get("account_id"))) {
            if ("ACTIVE".equals(p.get("status"))) items.add(row("item_id", null, "name", p.get("name"), "description", "Next period",
                    "origin", row("type", "PLAN"), "price", p.get("price"), "quantity", 1.0, "subtotal", p.get("price")));
        }
        return row("invoice_id", "draft-" + account.get("account_id") + "-" + when, "organization_id", orgId(env), "number", null,
                "member_id", account.get("member_id"), "team_id", account.get("team_id"), "account_id", account.get("account_id"),
                "status", "UPCOMING", "created_timestamp", now(), "due_timestamp", when, "expected_invoicing_timestamp", when,
                "paid_timestamp", null, "notes", null, "from", invoiceFrom(s),
                "items", items, "tax_summary", new ArrayList<>(), "transaction_summary", new ArrayList<>());
    }

    /** The venue's billing details, as its invoices carry them. */
    static Object invoiceFrom(State s) {
        return s.table("invoices").isEmpty() ? row("payment_instructions", null, "tax_number", null) : s.table("invoices").get(0).get("from");
    }

    static Object invoicePay(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> user = viewer(env);
        Map<String, Object> invoice = s.find("invoices", "invoice_id", env.getArgument("invoice_id"));
        if (invoice == null) throw new Refusal("validation", "That invoice does not exist.");
        if (!ownsAccount(accountsOf(s, user, invoice.get("organization_id"), false), invoice.get("account_id"))) {
            throw new Refusal("authorization", "You cannot pay that invoice.");
        }
        return pay(s, invoice, env.getArgument("pm_id"));
    }

    static Map<String, Object> pay(State s, Map<String, Object> invoice, Object pmId) {
        if ("PAID".equals(invoice.get("status"))) throw new Refusal("user", "This invoice is already paid.");
        Map<String, Object> card = s.find("payment_methods", "id", pmId);
        if (card == null || !same(card.get("account_id"), invoice.get("account_id"))) {
            throw new Refusal("required_payment_method", "Choose one of your payment methods.");
        }
        double total = subtotal(invoice);
        if (!PaymentProcessor.charge(pmId, total)) throw new Refusal("user", "Your card was declined.");
        invoice.put("status", "PAID");
        invoice.put("paid_timestamp", now());
        list(invoice.computeIfAbsent("transaction_summary", k -> new ArrayList<>())).add(row("description", cardName(card), "total", total, "type", "PAYMENT"));
        return invoice;
    }

    /** The invoice's payment options: the stored cards of its account, each named from the card. */
    static List<Map<String, Object>> paymentOptions(State s, Map<String, Object> invoice) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> card : s.where("payment_methods", "account_id", invoice.get("account_id"))) {
            out.add(row("is_default", Boolean.TRUE.equals(card.get("is_default")), "is_verified", card.get("is_verified"), "name", cardName(card),
                    "open_using_external_app", false, "stored_pm_id", card.get("id"), "type", "STORED", "url", null));
        }
        return out;
    }

    /** "Visa ending 4242". */
    static String cardName(Map<String, Object> card) {
        String brand = String.valueOf(card.get("card_brand"));
        return brand.substring(0, 1).toUpperCase() + brand.substring(1) + " ending " + card.get("card_last_four_digits");
    }

    static Object invoiceDraftPay(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> draft = State.copy(map(invoiceDraft(env)));
        draft.put("invoice_id", s.newId());
        draft.put("status", "DUE");
        s.table("invoices").add(draft);
        return pay(s, draft, env.getArgument("pm_id"));
    }

    static Object invoiceSend(DataFetchingEnvironment env) {
        State s = state(env);
        viewer(env);
        Map<String, Object> invoice = s.find("invoices", "invoice_id", env.getArgument("invoice_id"));
        if (invoice == null) throw new Refusal("validation", "That invoice does not exist.");
        list(invoice.computeIfAbsent("sent_to", k -> new ArrayList<>())).add(env.getArgument("email"));
        return invoice;
    }

    // ---------------------------------------------------------------- conversations

    static Map<String, Object> conversationView(State s, Map<String, Object> c, Map<String, Object> viewer) {
        List<Map<String, Object>> messages = s.where("messages", "conversation_id", c.get("conversation_id"));
        Object otherId = null;
        for (Object id : list(c.get("user_ids"))) if (!same(id, viewer.get("user_id"))) otherId = id;
        int unread = 0;
        for (Map<String, Object> m : messages) if (!State.contains(m.get("read_by"), viewer.get("user_id"))) unread++;
        Map<String, Object> last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        Map<String, Object> other = s.user(otherId == null ? viewer.get("user_id") : otherId);
        return row("conversation_id", c.get("conversation_id"), "message_count", messages.size(), "unread_messages", unread,
                "last_message", last == null ? null : last.get("message"), "last_message_timestamp", last == null ? null : last.get("timestamp"),
                "user", profile(s, other, c.get("organization_id")));
    }

    static Object conversations(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> user = viewer(env);
        List<Map<String, Object>> data = new ArrayList<>();
        int unreadMessages = 0, unreadConversations = 0;
        for (Map<String, Object> c : rowsOfOrg(env, "conversations")) {
            if (!State.contains(c.get("user_ids"), user.get("user_id"))) continue;
            Map<String, Object> view = conversationView(s, c, user);
            int unread = (Integer) view.get("unread_messages");
            unreadMessages += unread;
            if (unread > 0) unreadConversations++;
            data.add(view);
        }
        data.sort(Comparator.comparingLong((Map<String, Object> v) -> v.get("last_message_timestamp") == null ? 0 : asLong(v.get("last_message_timestamp"))).reversed());
        long upTo = 0;
        for (Map<String, Object> m : s.table("messages")) upTo = Math.max(upTo, asLong(m.get("message_id")));
        return row("data", limit(data, env.getArgument("limit")), "total", data.size(), "has_more", false,
                "unread_conversations", unreadConversations, "unread_messages", unreadMessages, "conversation_sequence_up_to", upTo);
    }

    static Object conversation(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> user = viewer(env);
        Map<String, Object> c = s.find("conversations", "conversation_id", env.getArgument("conversation_id"));
        if (c == null || !State.contains(c.get("user_ids"), user.get("user_id"))) throw new Refusal("authorization", "That conversation is not yours.");
        Long fromSequence = asLong(env.getArgument("message_sequence_from"));
        List<Map<String, Object>> messages = new ArrayList<>();
        long upTo = 0;
        for (Map<String, Object> m : s.where("messages", "conversation_id", c.get("conversation_id"))) {
            upTo = Math.max(upTo, asLong(m.get("message_id")));
            if (fromSequence == null || asLong(m.get("message_id")) > fromSequence) messages.add(m);
        }
        if (Boolean.TRUE.equals(env.getArgument("mark_as_read"))) {
            for (Map<String, Object> m : messages) {
                if (!State.contains(m.get("read_by"), user.get("user_id"))) list(m.get("read_by")).add(user.get("user_id"));
            }
        }
        List<Map<String, Object>> users = new ArrayList<>();
        for (Object id : list(c.get("user_ids"))) users.add(profile(s, s.user(id), c.get("organization_id")));
        return row("conversation", conversationView(s, c, user), "messages", limit(messages, env.getArgument("limit")),
                "has_more", false, "message_sequence_up_to", upTo, "users", users);
    }

    static Object messageCreate(DataFetchingEnvironment env) {
        State s = state(env);
        Map<String, Object> user = viewer(env);
        Map<String, Object> target = map(env.getArgument("target"));
        List<Map<String, Object>> conversations = new ArrayList<>();
        if (target.get("conversation_id") != null) {
            Map<String, Object> c = s.find("conversations", "conversation_id", target.get("conversation_id"));
            if (c == null || !State.contains(c.get("user_ids"), user.get("user_id"))) throw new Refusal("authorization", "That conversation is not yours.");
            conversations.add(c);
        }
        for (Object other : list(target.get("user_id"))) {
            Map<String, Object> found = null;
            for (Map<String, Object> c : s.where("conversations", "organization_id", orgId(env))) {
                List<Object> ids = list(c.get("user_ids"));
                if (ids.size() == 2 && State.contains(ids, user.get("user_id")) && State.contains(ids, other)) found = c;
            }
            if (found == null) {
                if (s.user(other) == null) throw new Refusal("validation", "No such member.");
                found = row("conversation_id", s.newId(), "organization_id", asLong(orgId(env)), "user_ids",
                        new ArrayList<>(List.of(user.get("user_id"), asLong(other))));
                s.table("conversations").add(found);
            }
            conversations.add(found);
        }
        long nextMessage = 0;
        for (Map<String, Object> m : s.table("messages")) nextMessage = Math.max(nextMessage, asLong(m.get("message_id")));
        for (Map<String, Object> c : conversations) {
            s.table("messages").add(row("message_id", ++nextMessage, "conversation_id", c.get("conversation_id"), "user_id", user.get("user_id"),
                    "message", env.getArgument("message"), "timestamp", now(), "read_by", new ArrayList<>(List.of(user.get("user_id")))));
        }
        return row("total", conversations.size());
    }
}
