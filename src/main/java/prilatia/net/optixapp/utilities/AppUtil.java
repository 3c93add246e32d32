/*
 * Static helpers for the whole app: null-like text checks, number and currency text, dp and sp
 * conversion, view tweaks, the camera permission request, and clock and calendar arithmetic on
 * epoch seconds. Many time helpers come as int, long and Context overloads that widen the
 * timestamp or look up a zone, then delegate to one worker. Helpers whose zone is not an argument
 * mostly get it from getSelectedVenueLocationTimezone. That method reads the selected
 * VenueLocation and the organization held in APIVenueService, so results follow whatever that
 * shared state holds at call time. Currency uses Locale.US symbols, while month and day names
 * follow the device locale.
 */
package prilatia.net.optixapp.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.type.PlanFrequency;
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation;

/**
 * Shared helpers: sizes, number and currency formatting, and dates and times. Timestamps are
 * epoch seconds; "day minutes" are minutes since midnight. Unless a time zone is given, times are
 * read in the selected venue location's time zone.
 */
public final class AppUtil {

    /**
     * Log tag that debug writes under.
     */
    private static final String TAG = "Optix";

    /** Dates as the REST backend writes them. */
    public static final DateFormat SERVER_DATE_FORMATTER;
    static {
        // Locale.US keeps the pattern's digits and separators ASCII on any device, so backend
        // strings parse and format the same everywhere.
        SERVER_DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Without UTC the formatter would use the device zone, and a backend time such as 09:30:00
        // would shift by the device's offset.
        SERVER_DATE_FORMATTER.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Not instantiable; every member is static.
     */
    private AppUtil() {}

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    /**
     * VERSION_CODES.O is API level 26.
     */
    public static boolean isOreoAndAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    // Strings and numbers

    /** Null, empty or the text "null". */
    public static boolean isNull(@Nullable String value) {
        // Trimming makes "  " count as null, and equalsIgnoreCase also matches "NULL" and "Null".
        return value == null || value.trim().isEmpty() || value.equalsIgnoreCase("null");
    }

    /** Like isNull, but an empty string counts as a value. */
    public static boolean isNullSupportEmptyString(@Nullable String value) {
        // There is no trim here, so "" and "  " count as values; only null or any casing of "null"
        // returns true.
        return value == null || value.equalsIgnoreCase("null");
    }

    /** The number in the text, or 0 when there is none. */
    public static int parseStringToInt(@Nullable String value) {
        // A real "0" also returns zero, so callers can't tell a failed parse from zero.
        if (value == null) return 0;
        try {
            // The text is trimmed first, so " 42 " gives 42. "4.2", "" and anything past
            // Integer.MAX_VALUE throw NumberFormatException and end as 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String formatUserName(@Nullable String firstName, @Nullable String lastName) {
        String first = isNull(firstName) ? "" : firstName.trim();
        String last = isNull(lastName) ? "" : lastName.trim();
        // Joining with a space and then trimming drops the gap when one side is missing: first "A"
        // and last null give "A", and both missing give "".
        return (first + " " + last).trim();
    }

    public static boolean validateEmailStringPattern(@Nullable String email) {
        // The address is trimmed before matching, so surrounding spaces don't fail an otherwise
        // valid one; null is false.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean validatePhoneStringPattern(@Nullable String phone) {
        // Trimmed like the email check; null is false.
        return phone != null && Patterns.PHONE.matcher(phone.trim()).matches();
    }

    /** "10.50" becomes "10.5" and "$10.00" becomes "$10"; text without a decimal point is kept. */
    public static String removeAllTrailingZeros(@Nullable String value) {
        if (value == null) return "";
        // Text without a dot is returned as is; otherwise "100" would lose its zeros and become
        // "1".
        if (!value.contains(".")) return value;
        // The pattern is anchored at the end, so only the final run of zeros goes: "10.50" becomes
        // "10.5" and "10.00" becomes "10.".
        String trimmed = value.replaceAll("0+$", "");
        // A dot left bare by the step above is cut, turning "10." into "10".
        return trimmed.endsWith(".") ? trimmed.substring(0, trimmed.length() - 1) : trimmed;
    }

    /** "$1,234.50"; a negative amount reads "-$1,234.50". */
    public static String formatCurrency(@Nullable String currencySymbol, float amount) {
        String symbol = currencySymbol == null ? "" : currencySymbol;
        // US symbols fix ',' for grouping and '.' for decimals whatever the device locale; a new
        // DecimalFormat is built on each call.
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // The sign goes before the symbol and the absolute value is formatted, so -1234.5 with "$"
        // reads "-$1,234.50" rather than "$-1,234.50".
        return (amount < 0 ? "-" : "") + symbol + format.format(Math.abs(amount));
    }

    public static String formatCurrency(float amount) {
        return formatCurrency("", amount);
    }

    /** Always two decimals and no grouping: "$1234.50". */
    public static String formatCurrencyTwoDecimal(@Nullable String currencySymbol, float amount) {
        String symbol = currencySymbol == null ? "" : currencySymbol;
        // %.2f has no grouping, so 1234.5 with "$" gives "$1234.50"; Locale.US keeps the decimal
        // point a dot.
        return (amount < 0 ? "-" : "") + symbol + String.format(Locale.US, "%.2f", Math.abs(amount));
    }

    /** An amount of allowance used, with at most two decimals: "2.5". */
    public static String formatUsageCurrency(float amount) {
        // The optional '#' decimals drop trailing zeros: 2.50 gives "2.5", 3.0 gives "3" and
        // 1234.567 gives "1,234.57". A negative amount keeps DecimalFormat's own leading minus.
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /** "per month", "every 2 weeks"... */
    public static String frequencyTermsLong(@Nullable PlanFrequency frequency) {
        // null, and through default any constant without a case, gives an empty string.
        if (frequency == null) return "";
        switch (frequency) {
            case WEEKLY: return "per week";
            case BIWEEKLY: return "every 2 weeks";
            case THIRTY_DAYS: return "every 30 days";
            case SIXTY_DAYS: return "every 60 days";
            case NINETY_DAYS: return "every 90 days";
            case MONTHLY: return "per month";
            case QUARTERLY: return "per quarter";
            case BIANNUAL: return "every 6 months";
            case ANNUAL: return "per year";
            default: return "";
        }
    }

    // Sizes

    public static int dpToPixel(float dp) {
        // Rounds to the nearest pixel: 15dp at density 1.5 is 22.5 and becomes 23.
        return Math.round(dpToPixelFloat(dp));
    }

    public static int dpToPixel(int dp) {
        return dpToPixel((float) dp);
    }

    public static float dpToPixelFloat(float dp) {
        // Uses the system display metrics from Resources.getSystem() rather than a Context's, so
        // it needs no Context; for dp the result is dp times density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float dpToPixelFloat(int dp) {
        return dpToPixelFloat((float) dp);
    }

    public static int pixelToDp(int pixels) {
        // The reverse of dpToPixel, rounded: 45px at density 1.5 gives 30.
        return Math.round(pixels / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int spToPixel(float sp) {
        // SP also scales with the user's font size setting, so the same value can give more pixels
        // than dpToPixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int spToPixel(int sp) {
        return spToPixel((float) sp);
    }

    public static int getScreenWidth(Context context) {
        // Unlike the dp helpers, these two read the given context's metrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Dialog width: 90% of the screen, at most 560dp. */
    public static int getMaterialDialogSize(Activity activity) {
        // A 1080px screen at density 3 gives min(972, 1680) = 972, and a 2560px screen at density
        // 2 gives min(2304, 1120) = 1120.
        return Math.min((int) (getScreenWidth(activity) * 0.9f), dpToPixel(560f));
    }

    // Views

    /** Whether any part of the view is on screen in the activity's window. */
    public static boolean isVisible(Activity activity, @Nullable View view) {
        // The cheap checks come first; isShown is false when any ancestor is hidden.
        if (view == null || view.getVisibility() != View.VISIBLE || !view.isShown()) return false;
        Rect screen = new Rect();
        activity.getWindow().getDecorView().getHitRect(screen);
        // getLocalVisibleRect writes the view's unclipped part into the rect and returns true only
        // if that part is non-empty, so a view scrolled fully outside its parents' bounds counts
        // as not visible.
        return view.getLocalVisibleRect(screen);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, a new View built on the activity stands in, so the call below
        // still has a view to take a window token from.
        if (view == null) view = new View(activity);
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and the call is skipped then.
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setTextViewDrawableColor(Context context, TextView textView, @ColorRes int color) {
        int colorValue = ContextCompat.getColor(context, color);
        // Relative (start/end) and absolute (left/right) drawables are both tinted, since a
        // TextView may hold its icons in either set.
        for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                // mutate gives the drawable its own state, so the filter does not recolor other
                // views that share the same resource; SRC_IN keeps the icon's shape and replaces
                // its color.
                drawable.mutate().setColorFilter(new PorterDuffColorFilter(colorValue, PorterDuff.Mode.SRC_IN));
            }
        }
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.mutate().setColorFilter(new PorterDuffColorFilter(colorValue, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    public static void setNumberPickerTextColor(NumberPicker numberPicker, @ColorRes int color) {
        int colorValue = ContextCompat.getColor(numberPicker.getContext(), color);
        // Only EditText children are recolored; invalidate then redraws the picker with the new
        // color.
        for (int i = 0; i < numberPicker.getChildCount(); i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(colorValue);
            }
        }
        numberPicker.invalidate();
    }

    public static void setDividerColor(NumberPicker numberPicker, @Nullable ColorDrawable colorDrawable) {
        try {
            // Reflection on the private mSelectionDivider field. If the field is missing or
            // inaccessible on this platform version, the exception is caught and logged through
            // debug, and the divider stays as it was.
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(numberPicker, colorDrawable);
            numberPicker.invalidate();
        } catch (Exception e) {
            debug("Unable to set the number picker divider: " + e.getMessage());
        }
    }

    /**
     * Asks for what the photo pickers need when it is missing (request 123): the camera, which the
     * manifest declares, so taking a photo needs it granted; picking one from the gallery needs none.
     *
     * @return whether the permission is already granted.
     */
    public static boolean checkPermission(Activity activity) {
        // Returns at once when the camera permission is granted, and nothing is requested then.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer arrives later in the activity's onRequestPermissionsResult with this code, so
        // false means a request is pending, not that the user refused.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 123);
        return false;
    }

    // Time zones

    public static TimeZone getDeviceTimezone() {
        return TimeZone.getDefault();
    }

    /** The selected location's time zone, else the organization's, else the device's. */
    public static TimeZone getSelectedVenueLocationTimezone(Context context) {
        // Reads the selected location on every call, so a change of location shows up in the next
        // result.
        return getVenueLocationTimezone(context, VenueLocation.getSelectedVenueLocation(context));
    }

    public static TimeZone getVenueLocationTimezone(Context context, @Nullable VenueLocation venueLocation) {
        // isNull skips empty or "null" zone text, falling through to the organization and then the
        // device. TimeZone.getTimeZone returns GMT for an id it doesn't know, so a present but
        // unknown id ends at GMT, not at the next fallback.
        if (venueLocation != null && !isNull(venueLocation.timezone)) {
            return TimeZone.getTimeZone(venueLocation.timezone);
        }
        if (APIVenueService.organization != null && !isNull(APIVenueService.organization.getTimezone())) {
            return TimeZone.getTimeZone(APIVenueService.organization.getTimezone());
        }
        return getDeviceTimezone();
    }

    /**
     * @param selectedIfUnknown when no loaded location has this id: true for the selected
     *                          location's time zone, false for the organization's (or the device's).
     */
    public static TimeZone getVenueLocationTimezone(Context context, int locationId, boolean selectedIfUnknown) {
        VenueLocation location = VenueLocation.getVenueLocation(locationId);
        // For example, an unknown id with selectedIfUnknown false leaves location null, so the
        // organization's zone is returned, or else the device's.
        if (location == null && selectedIfUnknown) {
            location = VenueLocation.getSelectedVenueLocation(context);
        }
        return getVenueLocationTimezone(context, location);
    }

    // Calendars and timestamps

    public static Calendar getCalendarInstance(TimeZone timeZone) {
        return Calendar.getInstance(timeZone);
    }

    /** Now, in the selected location's time zone. */
    public static Calendar getCalendarInstance(Context context) {
        return getCalendarInstance(getSelectedVenueLocationTimezone(context));
    }

    public static Calendar getCalendarInstance(Context context, int timestamp) {
        Calendar calendar = getCalendarInstance(context);
        // 1000L makes the product a long; in int arithmetic, 2,000,000,000 seconds times 1000
        // would overflow past Integer.MAX_VALUE.
        calendar.setTimeInMillis(timestamp * 1000L);
        return calendar;
    }

    /** The day of the timestamp, at dayMinutes past midnight. */
    public static Calendar getCalendarInstance(Context context, int timestamp, int dayMinutes) {
        return getCalendarInstance(timestamp, dayMinutes, getSelectedVenueLocationTimezone(context));
    }

    public static Calendar getCalendarInstance(long timestamp, int dayMinutes, TimeZone timeZone) {
        Calendar calendar = getCalendarInstance(timeZone);
        calendar.setTimeInMillis(timestamp * 1000L);
        // Zeroing the time fields gives the local midnight of the timestamp's day in the given
        // zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // add rather than set lets the minutes roll over: 570 gives 9:30, and 1440 gives midnight
        // of the next day.
        calendar.add(Calendar.MINUTE, dayMinutes);
        return calendar;
    }

    public static Calendar getCalendarInstance(int timestamp, int dayMinutes, TimeZone timeZone) {
        return getCalendarInstance((long) timestamp, dayMinutes, timeZone);
    }

    /** Epoch seconds of a local date and time; month counts from 0 as in Calendar. */
    public static long getTimestamp(Context context, TimeZone timeZone, int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = getCalendarInstance(timeZone);
        // clear drops the current time, including milliseconds, so only the fields set below count
        // and the result is a whole second.
        calendar.clear();
        // Month is 0-based: (y, 0, 5, 9, 30, 0) is January 5 at 9:30 in the given zone.
        calendar.set(year, month, day, hour, minute, second);
        return calendar.getTimeInMillis() / 1000L;
    }

    /**
     * Epoch seconds at the end of a plan that starts at midnight of the date and lasts amount
     * units of the Calendar field (e.g. Calendar.MONTH); month counts from 0.
     */
    public static int getPlanEndTimeStamp(int year, int month, int dayOfMonth, int amount, int calendarField, TimeZone timeZone) {
        Calendar calendar = getCalendarInstance(timeZone);
        calendar.clear();
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        // Calendar pins the day to the end of a shorter month, so a start of month 2, day 31 plus
        // 1 MONTH ends at midnight on April 30.
        calendar.add(calendarField, amount);
        // Cast to int to match the int timestamps used elsewhere.
        return (int) (calendar.getTimeInMillis() / 1000L);
    }

    public static Date getDate(Context context, int timestamp) {
        // Converts seconds to milliseconds; the Date is an instant with no zone.
        return new Date(timestamp * 1000L);
    }

    /** Now, rounded down to the quarter hour, in epoch seconds. */
    public static int getCurrentRoundDownTimeInterval() {
        long now = System.currentTimeMillis() / 1000L;
        // Subtracts the remainder of 900 seconds, so 10:07:30 has 450 left over and becomes
        // 10:00:00.
        return (int) (now - now % (15 * 60));
    }

    /** Now, rounded up to the quarter hour, in epoch seconds. */
    public static int getCurrentRoundUpTimeInterval() {
        long now = System.currentTimeMillis() / 1000L;
        long rest = now % (15 * 60);
        // A remainder of 0 keeps now as is; otherwise 10:07:30 gets 900 - 450 seconds added and
        // becomes 10:15:00.
        return (int) (rest == 0 ? now : now + (15 * 60) - rest);
    }

    public static int getDayMinutes(Context context, int timestamp) {
        return getDayMinutes(timestamp, getSelectedVenueLocationTimezone(context));
    }

    public static int getDayMinutes(long timestamp, TimeZone timeZone) {
        Calendar calendar = getCalendarInstance(timeZone);
        calendar.setTimeInMillis(timestamp * 1000L);
        // 14:45 gives 14 * 60 + 45 = 885; seconds are dropped.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    public static int getDayMinutes(int timestamp, TimeZone timeZone) {
        return getDayMinutes((long) timestamp, timeZone);
    }

    /** Like getDayMinutes, but midnight reads 24:00 (1440), for end times. */
    public static int getDayMinutesWithHour0As24(long timestamp, TimeZone timeZone) {
        int minutes = getDayMinutes(timestamp, timeZone);
        // This lets an end time at midnight sort after its start: a slot from 22:00 to midnight
        // reads 1320 to 1440 instead of 1320 to 0.
        return minutes == 0 ? 24 * 60 : minutes;
    }

    public static int getDayMinutesWithHour0As24(int timestamp, TimeZone timeZone) {
        return getDayMinutesWithHour0As24((long) timestamp, timeZone);
    }

    /** Calendar.DAY_OF_WEEK of the timestamp (1 is Sunday); a negative timestamp means now. */
    public static int getDayOfWeek(Context context, int timestamp) {
        return getDayOfWeek(timestamp, getSelectedVenueLocationTimezone(context));
    }

    public static int getDayOfWeek(int timestamp, TimeZone timeZone) {
        Calendar calendar = getCalendarInstance(timeZone);
        // 0 is a real instant, the epoch start, so only a negative value keeps the calendar at
        // now.
        if (timestamp >= 0) calendar.setTimeInMillis(timestamp * 1000L);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static boolean isToday(Context context, int timestamp) {
        return isToday(timestamp, getSelectedVenueLocationTimezone(context));
    }

    public static boolean isToday(long timestamp, TimeZone timeZone) {
        Calendar now = getCalendarInstance(timeZone);
        Calendar day = getCalendarInstance(timeZone);
        day.setTimeInMillis(timestamp * 1000L);
        // Both fields are compared in the same zone; matching day of year alone would also accept
        // the same day a year earlier.
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(int timestamp, TimeZone timeZone) {
        return isToday((long) timestamp, timeZone);
    }

    /** Calendar days from the first timestamp's day to the second's (negative when earlier). */
    public static int daysBetweenDates(Context context, int fromTimestamp, int toTimestamp) {
        TimeZone timeZone = getSelectedVenueLocationTimezone(context);
        // Both ends are moved to their local midnight, so time of day is ignored: 23:00 to 01:00
        // the next day counts as 1 day although only two hours pass.
        long from = getCalendarInstance(fromTimestamp, 0, timeZone).getTimeInMillis();
        long to = getCalendarInstance(toTimestamp, 0, timeZone).getTimeInMillis();
        // Rounded, so a day of 23 or 25 hours (daylight saving) still counts as one.
        return Math.round((to - from) / (float) TimeUnit.DAYS.toMillis(1));
    }

    /** Calendar days from today to the timestamp's day. */
    public static int daysSinceToday(Context context, int timestamp) {
        // Today gives 0, tomorrow 1 and yesterday -1, counted in the selected location's zone.
        return daysBetweenDates(context, (int) (System.currentTimeMillis() / 1000L), timestamp);
    }

    // Text of times and dates

    /** "9:30 AM", or "09:30" with the device set to 24-hour time; 1440 reads as midnight. */
    public static String timeString(Context context, int dayMinutes) {
        // The minutes are laid on the epoch day in UTC and formatted in UTC, so no zone offset or
        // daylight saving change can move the clock time shown; 570 prints 9:30.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.add(Calendar.MINUTE, dayMinutes);
        // getTimeFormat follows the device's 12- or 24-hour setting and its locale.
        DateFormat format = android.text.format.DateFormat.getTimeFormat(context);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(calendar.getTime());
    }

    public static String timeString(Context context, long dayMinutes) {
        // The long is narrowed to int before formatting.
        return timeString(context, (int) dayMinutes);
    }

    public static String timeStringWithTimezone(Context context, long timestamp, TimeZone timeZone) {
        // Unlike timeString, this shows a real instant, so the clock time depends on the zone
        // given.
        DateFormat format = android.text.format.DateFormat.getTimeFormat(context);
        format.setTimeZone(timeZone);
        return format.format(new Date(timestamp * 1000L));
    }

    public static String timeStringWithTimezone(Context context, int timestamp, TimeZone timeZone) {
        return timeStringWithTimezone(context, (long) timestamp, timeZone);
    }

    /** "1h 30m", "45m", "2h". */
    public static String durationString(Context context, int minutes) {
        // Integer division and remainder: 90 gives 1 and 30, so "1h 30m", and 0 gives "0m".
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours == 0) return rest + "m";
        if (rest == 0) return hours + "h";
        return hours + "h " + rest + "m";
    }

    /** "1 day 2 hours 30 minutes"; nothing but "0 minutes" for zero. */
    public static String durationLongString(Context context, int minutes) {
        // 1590 minutes split into 1 day, then 150 minutes left, which is 2 hours, then 30 minutes:
        // "1 day 2 hours 30 minutes".
        int days = minutes / (24 * 60);
        int hours = (minutes % (24 * 60)) / 60;
        int rest = minutes % 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) builder.append(days).append(days == 1 ? " day" : " days");
        if (hours > 0) builder.append(builder.length() > 0 ? " " : "").append(hours).append(hours == 1 ? " hour" : " hours");
        // Each part adds a space only when something comes before it, and 1440 gives "1 day" with
        // no zero minutes after it.
        if (rest > 0 || builder.length() == 0) builder.append(builder.length() > 0 ? " " : "").append(rest).append(rest == 1 ? " minute" : " minutes");
        return builder.toString();
    }

    private static String format(String pattern, long timestamp, TimeZone timeZone) {
        // A new SimpleDateFormat is built per call in the device locale, so month and day names
        // follow the device language while the zone comes from the caller.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(new Date(timestamp * 1000L));
    }

    /** "Jan 5, 2024" */
    public static String dateStringMMMD_YYYY(Context context, int timestamp) {
        // Each dateString helper below applies this formatter with a fixed pattern; the (Context,
        // int) overloads add the selected location's zone.
        return dateStringMMMD_YYYY(context, timestamp, getSelectedVenueLocationTimezone(context));
    }

    public static String dateStringMMMD_YYYY(Context context, long timestamp, TimeZone timeZone) {
        return format("MMM d, yyyy", timestamp, timeZone);
    }

    public static String dateStringMMMD_YYYY(Context context, int timestamp, TimeZone timeZone) {
        return dateStringMMMD_YYYY(context, (long) timestamp, timeZone);
    }

    /** "Jan 5" */
    public static String dateStringMMMD(Context context, int timestamp) {
        return dateStringMMMD(context, timestamp, getSelectedVenueLocationTimezone(context));
    }

    public static String dateStringMMMD(Context context, long timestamp, TimeZone timeZone) {
        return format("MMM d", timestamp, timeZone);
    }

    public static String dateStringMMMD(Context context, int timestamp, TimeZone timeZone) {
        return dateStringMMMD(context, (long) timestamp, timeZone);
    }

    /** "Jan 05" */
    public static String dateStringMMMDD(Context context, int timestamp, TimeZone timeZone) {
        // dd pads the day to two digits, unlike the d used above.
        return format("MMM dd", timestamp, timeZone);
    }

    /** "Mon, Jan 05" */
    public static String dateStringDDDMMMDD(Context context, int timestamp, TimeZone timeZone) {
        return format("EEE, MMM dd", timestamp, timeZone);
    }

    /** "Monday, January 05" */
    public static String dateStringDDDDMMMMDD(Context context, int timestamp) {
        return format("EEEE, MMMM dd", timestamp, getSelectedVenueLocationTimezone(context));
    }

    /** "Monday, January 05, 2024" */
    public static String dateStringDDDDMMMMDDYY(Context context, int timestamp) {
        return format("EEEE, MMMM dd, yyyy", timestamp, getSelectedVenueLocationTimezone(context));
    }

    /** "January 2024" */
    public static String dateStringMMMMYYYY(Context context, long timestamp, TimeZone timeZone) {
        return format("MMMM yyyy", timestamp, timeZone);
    }

    public static String dateStringMMMMYYYY(Context context, int timestamp, TimeZone timeZone) {
        return dateStringMMMMYYYY(context, (long) timestamp, timeZone);
    }

    /** "Mon, Jan 05" */
    public static String dateStringEEEMMMdd(Context context, int timestamp) {
        return dateStringEEEMMMdd(timestamp, getSelectedVenueLocationTimezone(context));
    }

    public static String dateStringEEEMMMdd(long timestamp, TimeZone timeZone) {
        // Same pattern as dateStringDDDMMMDD.
        return format("EEE, MMM dd", timestamp, timeZone);
    }

    public static String dateStringEEEMMMdd(int timestamp, TimeZone timeZone) {
        return dateStringEEEMMMdd((long) timestamp, timeZone);
    }

    /** "Jan" for month 0 (Calendar.JANUARY). */
    public static String month3Letters(Context context, int month) {
        // Indexed directly by month, so it expects a Calendar month constant, 0 for January.
        return new DateFormatSymbols(Locale.getDefault()).getShortMonths()[month];
    }

    /** "Monday" for Calendar.MONDAY. */
    public static String dayOfWeekString(Context context, int dayOfWeek) {
        // getWeekdays is indexed by Calendar.DAY_OF_WEEK (1 to 7), so the value from getDayOfWeek
        // can be passed straight in.
        return new DateFormatSymbols(Locale.getDefault()).getWeekdays()[dayOfWeek];
    }
}
