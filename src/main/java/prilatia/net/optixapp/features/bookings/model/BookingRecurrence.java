/*
 * Holds the parts of a repeat rule and builds a readable description from them. It also sorts the
 * rule into the app's preset choices (weekday, biweekly, custom) and writes it back out as an
 * RRULE string for the server. The public constructor turns a null rule or description into an
 * empty string and a null frequency into UNKNOWN. getDescription, toRRule and the check methods
 * all read the same stored parts. When the frequency is UNKNOWN, both the description and the rule
 * fall back to the stored rrule text. Parcel writing and reading use one fixed field order, with a
 * presence byte before each of the two lists.
 */
package prilatia.net.optixapp.features.bookings.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * How a booking repeats, in the parts of an RFC 5545 rule. {@code until} is in epoch seconds; a
 * missing or negative until and a missing count both mean the recurrence never ends.
 */
public class BookingRecurrence implements Parcelable {

    /**
     * Sunday sits at index 0, so a Calendar weekday number 1 to 7 maps to index dayOfWeek - 1;
     * e.g. Calendar Monday (2) gives "MO".
     */
    private static final List<String> WEEK_DAYS = Arrays.asList("SU", "MO", "TU", "WE", "TH", "FR", "SA");
    /**
     * Monday through Friday; checkIfWeekdayRecurrence tests byday against this set.
     */
    private static final Set<String> WORK_DAYS = new HashSet<>(Arrays.asList("MO", "TU", "WE", "TH", "FR"));

    private final String rrule;
    private final RecurrenceFrequency freq;
    @Nullable private final Integer interval;
    @Nullable private final Integer count;
    @Nullable private final Integer until;
    @Nullable private final List<Integer> bymonthday;
    @Nullable private final List<String> byday;
    private final String description;

    public BookingRecurrence(String rrule, RecurrenceFrequency freq, @Nullable Integer interval, @Nullable Integer count,
                             @Nullable Integer until, @Nullable List<Integer> bymonthday, @Nullable List<String> byday,
                             String description) {
        this.rrule = rrule == null ? "" : rrule;
        this.freq = freq == null ? RecurrenceFrequency.UNKNOWN : freq;
        this.interval = interval;
        this.count = count;
        this.until = until;
        this.bymonthday = bymonthday;
        this.byday = byday;
        this.description = description == null ? "" : description;
    }

    protected BookingRecurrence(Parcel in) {
        rrule = in.readString();
        // Expects a name written by writeToParcel; Enum.valueOf throws IllegalArgumentException
        // for any other name.
        freq = RecurrenceFrequency.valueOf(in.readString());
        // readValue brings back null as well as a number, matching writeValue in writeToParcel.
        interval = (Integer) in.readValue(Integer.class.getClassLoader());
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        until = (Integer) in.readValue(Integer.class.getClassLoader());
        // The byte written before each list tells a null list apart from an empty one. These reads
        // must follow the write order in writeToParcel exactly.
        if (in.readByte() == 1) {
            List<Integer> days = new ArrayList<>();
            in.readList(days, Integer.class.getClassLoader());
            bymonthday = days;
        } else {
            bymonthday = null;
        }
        if (in.readByte() == 1) {
            List<String> days = new ArrayList<>();
            in.readStringList(days);
            byday = days;
        } else {
            byday = null;
        }
        description = in.readString();
    }

    public String getRrule() { return rrule; }

    public RecurrenceFrequency getFreq() { return freq; }

    @Nullable public Integer getInterval() { return interval; }

    @Nullable public Integer getCount() { return count; }

    @Nullable public Integer getUntil() { return until; }

    @Nullable public List<Integer> getBymonthday() { return bymonthday; }

    @Nullable public List<String> getByday() { return byday; }

    /**
     * The server's description when there is one, otherwise one made from the rule's parts.
     */
    @NonNull
    public String getDescription() {
        if (!description.isEmpty()) return description;
        if (freq == RecurrenceFrequency.NEVER) return "Never";
        // A missing interval counts as 1.
        int every = interval == null ? 1 : interval;
        String unit;
        switch (freq) {
            case DAILY: unit = every == 1 ? "day" : "days"; break;
            case WEEKLY: unit = every == 1 ? "week" : "weeks"; break;
            case MONTHLY: unit = every == 1 ? "month" : "months"; break;
            case YEARLY: unit = every == 1 ? "year" : "years"; break;
            // NEVER has already returned, so this case is reached only for UNKNOWN, which shows
            // the raw rule text.
            default: return rrule;
        }
        // e.g. WEEKLY with interval 2 starts as "Every 2 weeks", and with no interval as "Every
        // week".
        StringBuilder text = new StringBuilder(every == 1 ? "Every " + unit : "Every " + every + " " + unit);
        if (checkIfWeekdayRecurrence()) {
            // A Monday-to-Friday weekly rule replaces the whole start with "Every weekday" and
            // leaves out the day list.
            text = new StringBuilder("Every weekday");
        } else if (byday != null && !byday.isEmpty()) {
            // e.g. byday [MO, WE] gives "Every week on MO,WE".
            text.append(" on ").append(join(byday));
        }
        if (bymonthday != null && !bymonthday.isEmpty()) {
            text.append(" on day ");
            for (int i = 0; i < bymonthday.size(); i++) {
                if (i > 0) text.append(", ");
                text.append(bymonthday.get(i));
            }
        }
        // A positive count wins over until when both are set, the same as in toRRule; e.g. count 5
        // adds ", 5 times".
        if (count != null && count > 0) {
            text.append(count == 1 ? ", once" : ", " + count + " times");
        } else if (until != null && until > 0) {
            java.text.DateFormat format = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault());
            // until is in seconds, so it is multiplied by 1000L as a long to get milliseconds
            // without int overflow. It is shown as a medium date in the device locale.
            text.append(", until ").append(format.format(new java.util.Date(until * 1000L)));
        }
        return text.toString();
    }

    /**
     * True when this is not one of the preset choices for a booking on that day of the week
     * (Calendar numbering, Sunday is 1): an end, a month day, an odd interval or other days.
     */
    public boolean checkIfCustomRecurrence(int dayOfWeek) {
        // A booking that does not repeat is never custom, and an unparsed rule always is.
        if (freq == RecurrenceFrequency.NEVER) return false;
        if (freq == RecurrenceFrequency.UNKNOWN) return true;
        // Any end, by count or by until, or any month day makes the rule custom, whatever the
        // frequency.
        if (count != null && count > 0) return true;
        if (until != null && until > 0) return true;
        if (bymonthday != null && !bymonthday.isEmpty()) return true;
        int every = interval == null ? 1 : interval;
        if (freq == RecurrenceFrequency.WEEKLY) {
            if (checkIfWeekdayRecurrence()) return false;
            // Weekly rules are presets only as Monday to Friday, or as every one or two weeks on
            // just the booking's own weekday. E.g. WEEKLY, interval 2, BYDAY=MO is a preset for
            // dayOfWeek 2 (Monday) and custom for 3 (Tuesday).
            if (every != 1 && every != 2) return true;
            return !isOnlyDay(dayOfWeek);
        }
        // Daily, monthly and yearly rules are presets only with an interval of 1 and no day list.
        return every != 1 || (byday != null && !byday.isEmpty());
    }

    public boolean checkIfBiweeklyRecurrence(int dayOfWeek) {
        // The null check comes before interval == 2, since that comparison unboxes the Integer.
        return freq == RecurrenceFrequency.WEEKLY && interval != null && interval == 2 && isOnlyDay(dayOfWeek);
    }

    public boolean checkIfWeekdayRecurrence() {
        if (freq != RecurrenceFrequency.WEEKLY || byday == null) return false;
        // A missing interval counts as every week.
        if (interval != null && interval != 1) return false;
        // Accepts five entries that are each one of Monday to Friday, in any order; e.g.
        // FR,MO,TU,WE,TH matches.
        return byday.size() == WORK_DAYS.size() && WORK_DAYS.containsAll(byday);
    }

    /**
     * The rule as the server takes it, or null for a booking that does not repeat.
     */
    @Nullable
    public String toRRule() {
        if (freq == RecurrenceFrequency.NEVER) return null;
        // With an UNKNOWN frequency, the stored server rule is returned unchanged, or null when it
        // is empty.
        if (freq == RecurrenceFrequency.UNKNOWN) return rrule.isEmpty() ? null : rrule;
        // The enum name is the upper-case RRULE keyword, e.g. "FREQ=WEEKLY".
        StringBuilder rule = new StringBuilder("FREQ=").append(freq.name());
        // An interval of zero or less is left out.
        if (interval != null && interval > 0) rule.append(";INTERVAL=").append(interval);
        if (byday != null && !byday.isEmpty()) rule.append(";BYDAY=").append(join(byday));
        if (bymonthday != null && !bymonthday.isEmpty()) {
            List<String> days = new ArrayList<>();
            for (Integer day : bymonthday) days.add(String.valueOf(day));
            rule.append(";BYMONTHDAY=").append(join(days));
        }
        // RFC 5545 does not allow COUNT and UNTIL together, so only one is written, count first;
        // e.g. "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO;COUNT=4".
        if (count != null && count > 0) {
            rule.append(";COUNT=").append(count);
        } else if (until != null && until > 0) {
            // UNTIL is written in UTC in the RFC 5545 basic date-time form. Locale.US keeps the
            // digits ASCII.
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
            format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            rule.append(";UNTIL=").append(format.format(new java.util.Date(until * 1000L)));
        }
        return rule.toString();
    }

    private boolean isOnlyDay(int dayOfWeek) {
        if (byday == null || byday.size() != 1) return false;
        // True only for a one-entry day list that matches the given Calendar weekday. Numbers
        // outside 1 to 7 give false instead of an index error.
        return dayOfWeek >= 1 && dayOfWeek <= 7 && WEEK_DAYS.get(dayOfWeek - 1).equals(byday.get(0));
    }

    /**
     * Joins with commas and no spaces; both the RRULE and the description use this form. An empty
     * list gives an empty string.
     */
    private static String join(List<String> parts) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) joined.append(",");
            joined.append(parts.get(i));
        }
        return joined.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rrule);
        // Written by name, so the Parcel constructor can read it back through valueOf.
        dest.writeString(freq.name());
        dest.writeValue(interval);
        dest.writeValue(count);
        dest.writeValue(until);
        // A presence byte goes first, then the list only when it exists.
        dest.writeByte((byte) (bymonthday == null ? 0 : 1));
        if (bymonthday != null) dest.writeList(bymonthday);
        dest.writeByte((byte) (byday == null ? 0 : 1));
        if (byday != null) dest.writeStringList(byday);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookingRecurrence> CREATOR = new Creator<BookingRecurrence>() {
        @Override
        public BookingRecurrence createFromParcel(Parcel in) {
            return new BookingRecurrence(in);
        }

        @Override
        public BookingRecurrence[] newArray(int size) {
            return new BookingRecurrence[size];
        }
    };
}
