/*
 * Loads seed.json into nested maps and lists with Gson, reading whole numbers as Long, then moves
 * every Long under a key ending in "timestamp" forward by whole days (floorDiv of the seconds
 * since SEED_DAY, times DAY) so that the seed's day 0 falls on the current UTC day. Lookups scan a
 * table row by row and compare ids as text, so 7, 7.0 and "7" match. Tokens live only in this
 * object, as a map from token to user id, so a fresh State from fromSeed forgets every sign-in.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Stands in for the venue backend's database: the tables of seed.json (beside this class) as nested
 * maps and lists, changed in memory by the requests. Ids are numbers (Long); a row points at another
 * with "<field>_id" or "<field>_ids". Access tokens and password-reset codes live here too.
 */
public final class State {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** Day 0 of the seed: 2025-01-06 00:00 UTC. */
    static final long SEED_DAY = 1736121600L;
    static final long DAY = 86400L;

    final Map<String, Object> db;
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> resetCodes = new HashMap<>();
    private long nextId = 100000;

    private State(Map<String, Object> db) {
        this.db = db;
    }

    /** A fresh state from seed.json, its timestamps moved by whole days so that the seed's day 0 is today. */
    public static State fromSeed() {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            Objects.requireNonNull(in, "seed.json is not on the class path beside standin.backend.State");
            Map<String, Object> db = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            long now = System.currentTimeMillis() / 1000;
            shiftTimestamps(db, Math.floorDiv(now - SEED_DAY, DAY) * DAY);
            return new State(db);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void shiftTimestamps(Object node, long delta) {
        if (node instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                if ((e.getKey().endsWith("timestamp")) && e.getValue() instanceof Long) {
                    e.setValue((Long) e.getValue() + delta);
                } else {
                    shiftTimestamps(e.getValue(), delta);
                }
            }
        } else if (node instanceof List) {
            for (Object o : (List<Object>) node) shiftTimestamps(o, delta);
        }
    }

    // ---- tables

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> table(String name) {
        return (List<Map<String, Object>>) db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> settings() {
        return (Map<String, Object>) db.get("settings");
    }

    /** The row of the table whose key equals the id (ids compare as text: 7 equals "7"). */
    public Map<String, Object> find(String table, String key, Object id) {
        if (id == null) return null;
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(key), id)) return row;
        }
        return null;
    }

    public List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(key), value)) out.add(row);
        }
        return out;
    }

    public long newId() {
        return ++nextId;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && idText(a).equals(idText(b));
    }

    static String idText(Object id) {
        if (id instanceof Double && ((Double) id) == Math.rint((Double) id)) return String.valueOf(((Double) id).longValue());
        return String.valueOf(id).trim();
    }

    static Long asLong(Object o) {
        if (o == null) return null;
        if (o instanceof Number) return ((Number) o).longValue();
        String s = o.toString().trim();
        if (s.isEmpty() || s.equals("null")) return null;
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double asDouble(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        return o == null ? 0 : Double.parseDouble(o.toString());
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    /** A deep copy, so an answer built from a row never changes the row. */
    static Map<String, Object> copy(Map<String, Object> row) {
        return GSON.fromJson(GSON.toJson(row), new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
    }

    // ---- people

    public Map<String, Object> organization(Object organizationId) {
        return find("organizations", "organization_id", organizationId);
    }

    /** The organization this app is built for: the first one of the seed. */
    public Map<String, Object> homeOrganization() {
        return table("organizations").get(0);
    }

    public Map<String, Object> user(Object userId) {
        return find("users", "user_id", userId);
    }

    public Map<String, Object> userByEmail(String email) {
        if (email == null) return null;
        for (Map<String, Object> u : table("users")) {
            if (email.trim().equalsIgnoreCase(String.valueOf(u.get("email")))) return u;
        }
        return null;
    }

    public Map<String, Object> member(Object userId, Object organizationId) {
        for (Map<String, Object> m : where("members", "user_id", userId)) {
            if (same(m.get("organization_id"), organizationId)) return m;
        }
        return null;
    }

    /** The member account of a member (type MEMBER). */
    public Map<String, Object> memberAccount(Object memberId) {
        for (Map<String, Object> a : where("accounts", "member_id", memberId)) {
            if ("MEMBER".equals(a.get("type"))) return a;
        }
        return null;
    }

    public Map<String, Object> teamAccount(Object teamId) {
        for (Map<String, Object> a : where("accounts", "team_id", teamId)) {
            if ("TEAM".equals(a.get("type"))) return a;
        }
        return null;
    }

    /** The teams of the organization the user belongs to. */
    public List<Map<String, Object>> teamsOf(Object userId, Object organizationId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : table("teams")) {
            if ((organizationId == null || same(t.get("organization_id"), organizationId)) && contains(t.get("user_ids"), userId)) out.add(t);
        }
        return out;
    }

    static boolean contains(Object list, Object id) {
        for (Object o : list(list)) {
            if (same(o, id)) return true;
        }
        return false;
    }

    // ---- sign-in

    public String issueToken(Object userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, asLong(userId));
        return token;
    }

    /** The signed-in user of the token, or null. */
    public Map<String, Object> userOfToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Long id = tokens.get(token);
        return id == null ? null : user(id);
    }

    static String fullName(Map<String, Object> user) {
        String name = user.get("name") == null ? "" : user.get("name").toString();
        String surname = user.get("surname") == null ? "" : user.get("surname").toString();
        return (name + " " + surname).trim();
    }
}
