package standin.backend;

import graphql.schema.DataFetchingEnvironment;
import standin.backend.GraphQLEndpoint.Refusal;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.backend.Resolvers.accountsOf;
import static standin.backend.Resolvers.availability;
import static standin.backend.Resolvers.hourlyPrice;
import static standin.backend.Resolvers.isBookable;
import static standin.backend.Resolvers.location;
import static standin.backend.Resolvers.now;
import static standin.backend.Resolvers.orgId;
import static standin.backend.Resolvers.ownsAccount;
import static standin.backend.Resolvers.payment;
import static standin.backend.Resolvers.row;
import static standin.backend.Resolvers.state;
import static standin.backend.Resolvers.viewer;
import static standin.backend.State.asDouble;
import static standin.backend.State.asLong;
import static standin.backend.State.list;
import static standin.backend.State.map;
import static standin.backend.State.same;

/**
 * Stands in for the backend's booking rules: drafting and committing a booking set (a booking, the
 * occurrences of its recurrence, a change or a cancellation, for one occurrence or the rest of its
 * recurrence) paid on an invoice or with an allowance of the account's wallets, the fixed time slots of the
 * resource types, the favourites and the search filters.
 */
final class Bookings {

    /** How far an open-ended recurrence is booked ahead. */
    private static final long OPEN_RECURRENCE_DAYS = 90;
    private static final int MAX_OCCURRENCES = 100;

    private Bookings() {
    }

    // ---------------------------------------------------------------- booking sets

    /** What the booking set would cost (draft) or the booking set made, changed or cancelled (commit). */
    static Object bookingSet(DataFetchingEnvironment env, boolean commit) {
        State s = state(env);
        Map<String, Object> user = viewer(env);
        Map<String, Object> input = map(env.getArgument("input"));
        List<Map<String, Object>> accounts = accountsOf(s, user, orgId(env), false);
        Map<String, Object> accountInput = input.get("account") == null ? null : map(input.get("account"));
        Map<String, Object> account = accounts.isEmpty() ? null : accounts.get(0);
        if (accountInput != null && accountInput.get("account_id") != null) {
            if (!ownsAccount(accounts, accountInput.get("account_id"))) throw new Refusal("authorization", "You cannot book on that account.");
            account = s.find("accounts", "account_id", accountInput.get("account_id"));
        }
        if (account == null) throw new Refusal("account", "You are not a member of this venue.");
        long start = asLong(input.get("start_timestamp")), end = asLong(input.get("end_timestamp"));
        if (end <= start) throw new Refusal("booking", "The booking must end after it starts.");
        Map<String, Object> existing = input.get("booking_id") == null ? null : s.find("bookings", "booking_id", input.get("booking_id"));
        if (input.get("booking_id") != null && existing == null) throw new Refusal("booking", "That booking does not exist.");
        if (existing != null && !same(existing.get("user_id"), user.get("user_id"))) {
            throw new Refusal("authorization", "You can only change your own bookings.");
        }
        boolean wholeRecurrence = Boolean.TRUE.equals(input.get("apply_to_recurrence"));
        List<Map<String, Object>> targets = existing == null ? List.of() : occurrencesFrom(s, existing, wholeRecurrence);
        if (Boolean.TRUE.equals(input.get("is_canceled"))) {
            if (existing == null) throw new Refusal("booking", "Only an existing booking can be cancelled.");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : targets) {
                if (commit) b.put("is_canceled", true);
                out.add(setBooking(b, asLong(b.get("start_timestamp")), asLong(b.get("end_timestamp")), List.of(s.find("resources", "resource_id", b.get("resource_id"))),
                        input, true, false, null, commit, null, null, List.of()));
            }
            return set(s, account, user, existing.get("recurrence"), out);
        }
        if (existing == null && start < now() - 60) throw new Refusal("booking", "That time has already passed.");

        List<Object> resourceIds = input.get("resource_id") != null ? list(input.get("resource_id"))
                : existing != null ? List.of(existing.get("resource_id")) : List.of();
        if (resourceIds.isEmpty()) throw new Refusal("booking", "Pick a resource to book.");
        List<Map<String, Object>> resources = new ArrayList<>();
        for (Object id : resourceIds) {
            Map<String, Object> r = s.find("resources", "resource_id", id);
            if (r == null || !isBookable(r)) throw new Refusal("booking", "That resource cannot be booked.");
            resources.add(r);
        }
        ZoneId zone = ZoneId.of(String.valueOf(location(s, resources.get(0).get("location_id")).get("timezone")));
        String rrule = input.get("rrule") == null || String.valueOf(input.get("rrule")).isEmpty() ? null : String.valueOf(input.get("rrule"));
        boolean inSeries = existing != null && existing.get("series_id") != null;
        Map<String, Object> recurrence = inSeries ? map(existing.get("recurrence")) : rrule == null ? null : recurrence(rrule, start, zone);

        // The occurrences: the ones changed with the booking, or those its new recurrence makes.
        List<long[]> times = new ArrayList<>();
        if (existing != null && inSeries) {
            long shift = start - asLong(existing.get("start_timestamp"));
            for (Map<String, Object> b : targets) {
                long bs = asLong(b.get("start_timestamp")) + shift;
                times.add(new long[]{bs, bs + (end - start)});
            }
        } else if (recurrence != null) {
            for (long t : expand(map(recurrence.get("parts")), start, zone)) times.add(new long[]{t, t + (end - start)});
        } else {
            times.add(new long[]{start, end});
        }
        List<Object> excluded = new ArrayList<>();
        for (Map<String, Object> b : targets) excluded.add(b.get("booking_id"));

        List<Map<String, Object>> invitees = new ArrayList<>();
        for (Object email : list(input.get("invitee_email"))) {
            Map<String, Object> invitee = s.userByEmail(String.valueOf(email));
            if (invitee != null) invitees.add(row("user_id", invitee.get("user_id"), "status", "MAYBE"));
        }

        // One booking for each resource at each occurrence; an occurrence a resource is taken at is
        // left out as an exception of the recurrence, the first one can't be booked at all.
        List<Map<String, Object>> out = new ArrayList<>();
        Object[] seriesIds = new Object[resources.size()];
        if (inSeries) seriesIds[0] = existing.get("series_id");
        for (int i = 0; i < times.size(); i++) {
            long bs = times.get(i)[0], be = times.get(i)[1];
            for (int k = 0; k < resources.size(); k++) {
                Map<String, Object> r = resources.get(k);
                String conflict = fits(s, r, bs, be, excluded) ? null : r.get("name") + " is not available at that time.";
                if (conflict != null && i == 0) throw new Refusal("booking", conflict);
                String description = String.valueOf(r.get("name"));
                double price = hourlyPrice(r) * (be - bs) / 3600.0;
                List<Map<String, Object>> payments = new ArrayList<>();
                for (Map<String, Object> a : accounts) payments.addAll(payments(s, user, a, r, price, (be - bs) / 3600.0, description));
                Map<String, Object> chosen = chosen(payments, account, input.get("allowance_id"));
                Map<String, Object> booking = i < targets.size() && k == 0 ? targets.get(i) : null;
                if (commit && conflict == null) {
                    if (booking == null) {
                        booking = row("booking_id", s.newId(), "organization_id", orgId(env),
                                "user_id", user.get("user_id"), "created_by_user_id", user.get("user_id"), "created_timestamp", now(),
                                "ended_timestamp", null, "external_id", null, "is_approved", true, "is_canceled", false, "is_new", false,
                                "is_rejected", false, "origin", "MEMBER", "recurrence", null, "online_meeting", new ArrayList<>(), "invoice_ids", new ArrayList<>(),
                                "invitees", new ArrayList<>());
                        s.table("bookings").add(booking);
                    }
                    if (recurrence != null && times.size() > 1) {
                        if (seriesIds[k] == null) seriesIds[k] = booking.get("booking_id");
                        booking.put("series_id", seriesIds[k]);
                        booking.put("recurrence", recurrence);
                    }
                    booking.put("resource_id", r.get("resource_id"));
                    booking.put("location_id", r.get("location_id"));
                    booking.put("account_id", account.get("account_id"));
                    booking.put("start_timestamp", bs);
                    booking.put("end_timestamp", be);
                    booking.put("title", input.get("title"));
                    booking.put("notes", input.get("notes"));
                    booking.put("payment", chosen);
                    spend(chosen);
                    if (input.get("invitee_email") != null) booking.put("invitees", invitees);
                }
                out.add(setBooking(commit && conflict != null ? null : booking, bs, be, List.of(r), input, false, conflict != null, conflict,
                        commit, payments, chosen, invitees));
            }
        }
        return set(s, account, user, recurrence, out);
    }

    /** The booking, or with {@code wholeRecurrence} it and the later occurrences of its recurrence still on. */
    static List<Map<String, Object>> occurrencesFrom(State s, Map<String, Object> booking, boolean wholeRecurrence) {
        if (!wholeRecurrence || booking.get("series_id") == null) return List.of(booking);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : s.where("bookings", "series_id", booking.get("series_id"))) {
            if (!Boolean.TRUE.equals(b.get("is_canceled")) && asLong(b.get("start_timestamp")) >= asLong(booking.get("start_timestamp"))) out.add(b);
        }
        out.sort(Comparator.comparingLong(b -> asLong(b.get("start_timestamp"))));
        return out;
    }

    static boolean fits(State s, Map<String, Object> resource, long start, long end, Object excluded) {
        for (Object f : list(availability(s, resource, start, end, excluded).get("available_time_intervals"))) {
            if (asLong(map(f).get("start_timestamp")) <= start && asLong(map(f).get("end_timestamp")) >= end) return true;
        }
        return false;
    }

    /** Whether a booking is left out of the availability: the one (or ones) being changed. */
    static boolean excluded(Object bookingId, Object excluded) {
        if (excluded instanceof Collection) {
            for (Object id : (Collection<?>) excluded) if (same(id, bookingId)) return true;
            return false;
        }
        return same(bookingId, excluded);
    }

    private static Map<String, Object> setBooking(Map<String, Object> booking, long start, long end, List<Map<String, Object>> resources,
                                                  Map<String, Object> input, boolean canceled, boolean exception, String conflict,
                                                  boolean commit, Object payments, Object payment, Object invitees) {
        List<Object> resourceIds = new ArrayList<>();
        for (Map<String, Object> r : resources) resourceIds.add(r.get("resource_id"));
        boolean recurring = booking != null ? booking.get("series_id") != null : input.get("rrule") != null && !String.valueOf(input.get("rrule")).isEmpty();
        return row("booking_id", booking == null ? null : booking.get("booking_id"), "resource_id", resourceIds, "resources", resources,
                "start_timestamp", start, "end_timestamp", end, "ended_manually_timestamp", null, "external_id", null,
                "title", canceled ? booking.get("title") : input.get("title"), "notes", canceled ? booking.get("notes") : input.get("notes"),
                "source", exception ? conflict : "MEMBER_APP",
                "create_online_meeting", Boolean.TRUE.equals(input.get("create_online_meeting")), "is_canceled", canceled, "is_confirmed", commit,
                "is_recurring", recurring, "is_recurrence_exception", exception, "invitees", invitees,
                "available_payments", payments, "payment", payment);
    }

    private static Map<String, Object> set(State s, Map<String, Object> account, Map<String, Object> user, Object recurrence,
                                           List<Map<String, Object>> bookings) {
        return row("booking_session_id", "bs-" + s.newId(), "account", account, "owner", user, "created_by_user", user,
                "recurrence", recurrence, "bookings", bookings);
    }

    // ---------------------------------------------------------------- paying: the invoice or an allowance

    /**
     * The ways the account can pay for a booking of the resource costing {@code price} for {@code hours}: its
     * invoice, and each allowance left in its wallets whose access rules cover the resource (locations, and all
     * resources, the resource or its type) for the user. An allowance pays what it covers (hours, or one use),
     * the rest goes on the invoice.
     */
    static List<Map<String, Object>> payments(State s, Map<String, Object> user, Map<String, Object> account,
                                              Map<String, Object> resource, double price, double hours, String description) {
        List<Map<String, Object>> out = new ArrayList<>(List.of(payment(account, price, 1, description)));
        for (Map<String, Object> wallet : s.where("wallets", "account_id", account.get("account_id"))) {
            for (Object o : list(wallet.get("accesses"))) {
                Map<String, Object> access = map(o);
                Map<String, Object> rules = map(s.find("access_templates", "access_template_id", access.get("access_template_id")).get("rules"));
                if (access.get("access_usage_user_id") != null && !same(access.get("access_usage_user_id"), user.get("user_id"))
                        || rules.get("location_id") != null && !State.contains(rules.get("location_id"), resource.get("location_id"))
                        || !Boolean.TRUE.equals(rules.get("all_resources")) && !State.contains(rules.get("resource_id"), resource.get("resource_id"))
                        && !State.contains(rules.get("resource_type_id"), resource.get("type_id"))) continue;
                boolean unlimited = Boolean.TRUE.equals(access.get("unlimited_allowance"));
                for (Object a : list(access.get("allowances"))) {
                    Map<String, Object> allowance = map(a);
                    Map<String, Object> unit = s.find("units", "unit_id", allowance.get("unit_id"));
                    double need = "HOURS".equals(unit.get("type")) ? hours : 1;
                    double used = unlimited ? need : Math.min(need, asDouble(allowance.get("available")));
                    if (used <= 0) continue;
                    Map<String, Object> p = payment(account, price * (1 - used / need), 1, description);
                    p.putAll(row("allowance_unit", unit, "allowance_available", allowance.get("available"), "allowance_used", used,
                            "unlimited_allowance", unlimited, "wallet_allowance", allowance, "accesses",
                            List.of(row("type", access.get("type"), "unit", unit, "allowance_used", used, "discount_pct", access.get("discount_pct")))));
                    out.add(p);
                }
            }
        }
        return out;
    }

    /** The account's payment with the allowance the app picked ("account_id:unit_id"), else its invoice. */
    static Map<String, Object> chosen(List<Map<String, Object>> payments, Map<String, Object> account, Object allowanceId) {
        Map<String, Object> invoice = null;
        for (Map<String, Object> p : payments) {
            if (!same(p.get("account_id"), account.get("account_id"))) continue;
            Object unit = p.get("allowance_unit") == null ? "" : State.idText(map(p.get("allowance_unit")).get("unit_id"));
            if (allowanceId != null && State.idText(allowanceId).equals(State.idText(account.get("account_id")) + ":" + unit)) return p;
            if (invoice == null) invoice = p;
        }
        return invoice;
    }

    /** Takes what a booking's payment used from the wallet allowance it came from. */
    private static void spend(Map<String, Object> payment) {
        Object allowance = payment.get("wallet_allowance");
        if (allowance == null || Boolean.TRUE.equals(payment.get("unlimited_allowance"))) return;
        map(allowance).put("available", asDouble(map(allowance).get("available")) - asDouble(payment.get("allowance_used")));
    }

    // ---------------------------------------------------------------- recurrences (RFC 5545 RRULE, the parts the app writes)

    /** The recurrence as Booking.recurrence and BookingSet.recurrence answer it. */
    static Map<String, Object> recurrence(String rrule, long start, ZoneId zone) {
        Map<String, Object> parts = row("freq", null, "interval", null, "count", null, "until", null, "byday", null, "bymonthday", null,
                "bymonth", null, "bysetpos", null, "byweekno", null, "byyearday", null);
        for (String part : rrule.split(";")) {
            String[] kv = part.split("=", 2);
            if (kv.length < 2) continue;
            switch (kv[0].trim().toUpperCase(Locale.US)) {
                case "FREQ": parts.put("freq", kv[1].trim().toUpperCase(Locale.US)); break;
                case "INTERVAL": parts.put("interval", Long.parseLong(kv[1].trim())); break;
                case "COUNT": parts.put("count", Long.parseLong(kv[1].trim())); break;
                case "UNTIL": parts.put("until", until(kv[1].trim())); break;
                case "BYDAY": parts.put("byday", new ArrayList<>(List.of(kv[1].trim().split(",")))); break;
                case "BYMONTHDAY": {
                    List<Object> days = new ArrayList<>();
                    for (String d : kv[1].split(",")) days.add(Long.parseLong(d.trim()));
                    parts.put("bymonthday", days);
                    break;
                }
                // Only FREQ, INTERVAL, COUNT, UNTIL, BYDAY and BYMONTHDAY are read. BYMONTH,
                // BYSETPOS, BYWEEKNO, BYYEARDAY and any other part stay null here, so they never
                // narrow or add occurrences, although RFC 5545 has them do so.
                default:
            }
        }
        if (!List.of("DAILY", "WEEKLY", "MONTHLY", "YEARLY").contains(String.valueOf(parts.get("freq")))) {
            throw new Refusal("booking", "That repeat rule is not supported.");
        }
        return row("rrule", rrule, "description", describe(parts, start, zone), "days_of_week", null, "time_of_day", null, "parts", parts);
    }

    private static long until(String text) {
        String t = text.endsWith("Z") ? text.substring(0, text.length() - 1) : text;
        if (t.length() == 8) t += "T235959";
        return LocalDateTime.parse(t, DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss")).toEpochSecond(ZoneOffset.UTC);
    }

    /** The start times of the occurrences, the first being {@code start}. */
    static List<Long> expand(Map<String, Object> parts, long start, ZoneId zone) {
        ZonedDateTime first = Instant.ofEpochSecond(start).atZone(zone);
        LocalTime time = first.toLocalTime();
        LocalDate day0 = first.toLocalDate();
        String freq = String.valueOf(parts.get("freq"));
        long interval = parts.get("interval") == null ? 1 : Math.max(1, asLong(parts.get("interval")));
        Long count = asLong(parts.get("count"));
        long last = parts.get("until") != null ? asLong(parts.get("until"))
                : count != null ? Long.MAX_VALUE : start + OPEN_RECURRENCE_DAYS * 86400;
        List<Long> out = new ArrayList<>();
        out.add(start);
        for (long period = 0; period < 1000 && out.size() < MAX_OCCURRENCES; period++) {
            List<LocalDate> days = new ArrayList<>();
            switch (freq) {
                case "DAILY": days.add(day0.plusDays(period * interval)); break;
                case "WEEKLY": {
                    LocalDate monday = day0.minusDays(day0.getDayOfWeek().getValue() - 1).plusWeeks(period * interval);
                    for (DayOfWeek d : weekDays(parts, day0)) days.add(monday.plusDays(d.getValue() - 1));
                    break;
                }
                case "MONTHLY": {
                    LocalDate month = day0.withDayOfMonth(1).plusMonths(period * interval);
                    if (parts.get("byday") != null) {
                        for (Object d : list(parts.get("byday"))) {
                            LocalDate nth = nthWeekDay(month, String.valueOf(d));
                            if (nth != null) days.add(nth);
                        }
                    } else {
                        List<Object> monthDays = parts.get("bymonthday") != null ? list(parts.get("bymonthday")) : List.of((long) day0.getDayOfMonth());
                        for (Object d : monthDays) {
                            long n = asLong(d);
                            if (n <= month.lengthOfMonth()) days.add(month.withDayOfMonth((int) n));
                        }
                    }
                    break;
                }
                default: {
                    LocalDate year = day0.plusYears(period * interval);
                    if (year.getDayOfMonth() == day0.getDayOfMonth()) days.add(year);
                }
            }
            days.sort(Comparator.naturalOrder());
            for (LocalDate d : days) {
                long t = ZonedDateTime.of(d, time, zone).toEpochSecond();
                if (t <= start || out.contains(t)) continue;
                if (t > last || count != null && out.size() >= count || out.size() >= MAX_OCCURRENCES) return out;
                out.add(t);
            }
        }
        return out;
    }

    private static List<DayOfWeek> weekDays(Map<String, Object> parts, LocalDate day0) {
        List<DayOfWeek> out = new ArrayList<>();
        for (Object d : list(parts.get("byday"))) {
            DayOfWeek day = dayOf(String.valueOf(d));
            if (day != null && !out.contains(day)) out.add(day);
        }
        if (out.isEmpty()) out.add(day0.getDayOfWeek());
        out.sort(Comparator.naturalOrder());
        return out;
    }

    private static DayOfWeek dayOf(String byday) {
        String code = byday.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.US);
        for (DayOfWeek d : DayOfWeek.values()) {
            if (d.name().startsWith(code) && code.length() == 2) return d;
        }
        return null;
    }

    /** "2TU": the second Tuesday of the month; "-1FR": its last Friday; "TU": its first Tuesday. */
    private static LocalDate nthWeekDay(LocalDate month, String byday) {
        DayOfWeek day = dayOf(byday);
        if (day == null) return null;
        String n = byday.replaceAll("[A-Za-z]", "");
        int nth = n.isEmpty() ? 1 : Integer.parseInt(n);
        if (nth < 0) {
            LocalDate d = month.withDayOfMonth(month.lengthOfMonth());
            while (d.getDayOfWeek() != day) d = d.minusDays(1);
            d = d.minusWeeks(-nth - 1);
            return d.getMonth() == month.getMonth() ? d : null;
        }
        LocalDate d = month;
        while (d.getDayOfWeek() != day) d = d.plusDays(1);
        d = d.plusWeeks(nth - 1);
        return d.getMonth() == month.getMonth() ? d : null;
    }

    private static String describe(Map<String, Object> parts, long start, ZoneId zone) {
        String freq = String.valueOf(parts.get("freq"));
        long interval = parts.get("interval") == null ? 1 : asLong(parts.get("interval"));
        String unit = Map.of("DAILY", "day", "WEEKLY", "week", "MONTHLY", "month", "YEARLY", "year").get(freq);
        StringBuilder text = new StringBuilder(interval > 1 ? "Every " + interval + " " + unit + "s"
                : freq.charAt(0) + freq.substring(1).toLowerCase(Locale.US));
        if ("WEEKLY".equals(freq)) {
            List<String> names = new ArrayList<>();
            for (DayOfWeek d : weekDays(parts, Instant.ofEpochSecond(start).atZone(zone).toLocalDate())) {
                names.add(d.getDisplayName(TextStyle.FULL, Locale.US));
            }
            text.append(" on ").append(String.join(", ", names));
        }
        if (parts.get("count") != null) {
            text.append(", ").append(parts.get("count")).append(" times");
        } else if (parts.get("until") != null) {
            text.append(" until ").append(Instant.ofEpochSecond(asLong(parts.get("until"))).atZone(zone).toLocalDate()
                    .format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)));
        }
        return text.toString();
    }

    // ---------------------------------------------------------------- time slots, favourites, search

    /**
     * The type's fixed time slots as TimeWithinWeekDay rows: its "daily_slots" ({name, start_time,
     * end_time}) on each day of the week.
     */
    static List<Map<String, Object>> weekSlots(List<Map<String, Object>> types) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Boolean> seen = new LinkedHashMap<>();
        for (Map<String, Object> type : types) {
            if (type == null) continue;
            for (String day : List.of("SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY")) {
                for (Object o : list(type.get("daily_slots"))) {
                    Map<String, Object> slot = map(o);
                    String key = day + slot.get("start_time") + slot.get("end_time");
                    if (seen.put(key, true) != null) continue;
                    out.add(row("day_of_week", day, "start_time", slot.get("start_time"), "end_time", slot.get("end_time"), "name", slot.get("name")));
                }
            }
        }
        return out;
    }

    /** The day of an opening-hours row: its "weekday" counts as the app's does (java.util.Calendar, 1 = Sunday). */
    static DayOfWeek weekday(Map<String, Object> hour) {
        return DayOfWeek.SUNDAY.plus(asLong(hour.get("weekday")) - 1);
    }

    /** The location's opening hours as TimeWithinWeekDay rows, one a day it opens. */
    static List<Map<String, Object>> openingHours(Map<String, Object> location) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object h : list(location == null ? null : location.get("operation_hours"))) {
            Map<String, Object> hour = map(h);
            if (Boolean.TRUE.equals(hour.get("is_closed"))) continue;
            out.add(row("day_of_week", weekday(hour).name(),
                    "start_time", LocalTime.parse(String.valueOf(hour.get("opening_at"))) + ":00",
                    "end_time", LocalTime.parse(String.valueOf(hour.get("closing_at"))) + ":00", "name", null));
        }
        return out;
    }

    /** The slots of the resource's type that lie whole in a free interval and have not started. */
    static List<Map<String, Object>> freeSlots(State s, Map<String, Object> resource, List<long[]> free, ZoneId zone) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (free.isEmpty()) return out;
        Map<String, Object> type = s.find("resource_types", "resource_type_id", resource.get("type_id"));
        LocalDate day = Instant.ofEpochSecond(free.get(0)[0]).atZone(zone).toLocalDate();
        LocalDate last = Instant.ofEpochSecond(free.get(free.size() - 1)[1]).atZone(zone).toLocalDate();
        for (; !day.isAfter(last); day = day.plusDays(1)) {
            for (Object o : list(type == null ? null : type.get("daily_slots"))) {
                Map<String, Object> slot = map(o);
                long start = ZonedDateTime.of(day, LocalTime.parse(String.valueOf(slot.get("start_time"))), zone).toEpochSecond();
                long end = ZonedDateTime.of(day, LocalTime.parse(String.valueOf(slot.get("end_time"))), zone).toEpochSecond();
                if (start < now()) continue;
                for (long[] f : free) {
                    if (f[0] <= start && f[1] >= end) {
                        out.add(row("start_timestamp", start, "end_timestamp", end, "name", slot.get("name")));
                        break;
                    }
                }
            }
        }
        return out;
    }

    /** Adds to a group's slots those of one of its resources it lacks. */
    static void addSlots(List<Object> groupSlots, Object resourceSlots) {
        for (Object o : list(resourceSlots)) {
            boolean known = false;
            for (Object g : groupSlots) {
                known |= same(map(g).get("start_timestamp"), map(o).get("start_timestamp")) && same(map(g).get("end_timestamp"), map(o).get("end_timestamp"));
            }
            if (!known) groupSlots.add(o);
        }
        groupSlots.sort(Comparator.comparingLong(g -> asLong(map(g).get("start_timestamp"))));
    }

    static boolean isFavorite(DataFetchingEnvironment env, Map<String, Object> resource) {
        Map<String, Object> viewer = env.getGraphQlContext().get("viewer");
        return viewer != null && State.contains(viewer.get("favorite_resource_ids"), resource.get("resource_id"));
    }

    /** The ResourceSearchInput filters beyond ids, location, type and capacity. */
    static boolean matches(DataFetchingEnvironment env, Map<String, Object> resource, Map<String, Object> search) {
        if (Boolean.TRUE.equals(search.get("only_favorite")) && !isFavorite(env, resource)) return false;
        Object name = search.get("name");
        if (name != null && !String.valueOf(resource.get("name")).toLowerCase(Locale.US).contains(String.valueOf(name).toLowerCase(Locale.US))) return false;
        for (Object amenity : list(search.get("amenity_id"))) {
            if (!State.contains(resource.get("amenity_ids"), amenity)) return false;
        }
        double price = hourlyPrice(resource);
        return (search.get("price_hour_from") == null || price >= asDouble(search.get("price_hour_from")))
                && (search.get("price_hour_to") == null || price <= asDouble(search.get("price_hour_to")));
    }
}
