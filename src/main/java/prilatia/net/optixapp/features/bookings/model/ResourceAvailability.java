/*
 * Holds one search result for booking, and reads its time spans from JSON. A result is a single
 * resource or, when its workspace list is set, a group whose members are results too, so
 * getResourceIds walks that tree down to the resource ids. Free, taken and slot times are lists of
 * Times, each a pair of epoch-second bounds. Times.Deserializer builds these from JSON through one
 * DateFormat, which it locks around each parse. Apart from the favourite flag, every field is set
 * once in the constructor.
 */
package prilatia.net.optixapp.features.bookings.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import prilatia.net.optixapp.fragment.ResourceTypeGroupFragment;
import prilatia.net.optixapp.type.TimeUnit;

/**
 * What can be booked at the searched time: one resource, or a group of resources booked
 * together ({@link #getWorkspaces()} set), with the times it is free ({@link #getAllTimes()}) and
 * taken ({@link #getBooked()}). Built from the server's answers by {@link ResourceAvailabilities}.
 */
public class ResourceAvailability {

    private final int resourceId;
    @NonNull private final String title;
    @Nullable private final String description;
    private final int locationId;
    @Nullable private final Integer capacity;
    /**
     * The only field that can change: the list adapters read it for the heart icon, and the view
     * model sets it after a favourite call.
     */
    private boolean isFavorite;
    @Nullable private final List<ImageSet> images;
    @Nullable private final TypeGroup typeGroup;
    @NonNull private final ResourceType selectedType;
    /**
     * Non-null marks a group, even when the list is empty; each member is itself a
     * ResourceAvailability and may be a group in turn.
     */
    @Nullable private final List<ResourceAvailability> workspaces;
    @Nullable private final Boolean allowInvitee;
    @Nullable private final Boolean enableRecurringBookings;
    @Nullable private final Boolean availableAllDay;
    /**
     * Spans in epoch seconds; the view model's filterByTime keeps a resource by checking these
     * free spans, and an all-day resource with none here passes anyway.
     */
    @NonNull private final List<Times> allTimes;
    @NonNull private final List<Times> booked;
    @NonNull private final List<Times> timeSlots;
    /**
     * Booking length bounds in seconds; when a selection has no length yet, the view model uses
     * this minimum if it is above zero.
     */
    private final int minBookingDurationSec;
    private final int maxBookingDurationSec;
    /**
     * Advance-booking bounds are counts in the matching unit fields below, and those units may be
     * null.
     */
    private final int minAdvanceBooking;
    private final int maxAdvanceBooking;
    @Nullable private final TimeUnit minAdvanceBookingUnit;
    @Nullable private final TimeUnit maxAdvanceBookingUnit;

    public ResourceAvailability(int resourceId, @NonNull String title, @Nullable String description, int locationId,
                                @Nullable Integer capacity, boolean isFavorite, @Nullable List<ImageSet> images,
                                @Nullable TypeGroup typeGroup, @NonNull ResourceType selectedType,
                                @Nullable List<ResourceAvailability> workspaces, @Nullable Boolean allowInvitee,
                                @Nullable Boolean enableRecurringBookings, @Nullable Boolean availableAllDay,
                                @NonNull List<Times> allTimes, @NonNull List<Times> booked, @NonNull List<Times> timeSlots,
                                int minBookingDurationSec, int maxBookingDurationSec, int minAdvanceBooking,
                                int maxAdvanceBooking, @Nullable TimeUnit minAdvanceBookingUnit,
                                @Nullable TimeUnit maxAdvanceBookingUnit) {
        this.resourceId = resourceId;
        this.title = title;
        this.description = description;
        this.locationId = locationId;
        this.capacity = capacity;
        this.isFavorite = isFavorite;
        this.images = images;
        this.typeGroup = typeGroup;
        this.selectedType = selectedType;
        this.workspaces = workspaces;
        this.allowInvitee = allowInvitee;
        this.enableRecurringBookings = enableRecurringBookings;
        this.availableAllDay = availableAllDay;
        this.allTimes = allTimes;
        this.booked = booked;
        this.timeSlots = timeSlots;
        this.minBookingDurationSec = minBookingDurationSec;
        this.maxBookingDurationSec = maxBookingDurationSec;
        this.minAdvanceBooking = minAdvanceBooking;
        this.maxAdvanceBooking = maxAdvanceBooking;
        this.minAdvanceBookingUnit = minAdvanceBookingUnit;
        this.maxAdvanceBookingUnit = maxAdvanceBookingUnit;
    }

    public int getResourceId() { return resourceId; }

    @NonNull public String getTitle() { return title; }

    @Nullable public String getDescription() { return description; }

    public int getLocationId() { return locationId; }

    @Nullable public Integer getCapacity() { return capacity; }

    public boolean isFavorite() { return isFavorite; }

    public void setFavorite(boolean favorite) { isFavorite = favorite; }

    @Nullable public List<ImageSet> getImages() { return images; }

    @Nullable
    public ImageSet getImage() {
        // First image only; null both when there is no list and when it is empty, so callers need
        // one null check.
        return images == null || images.isEmpty() ? null : images.get(0);
    }

    @Nullable public TypeGroup getTypeGroup() { return typeGroup; }

    @NonNull public ResourceType getSelectedType() { return selectedType; }

    @Nullable public List<ResourceAvailability> getWorkspaces() { return workspaces; }

    /**
     * True for any non-null list, an empty one included.
     */
    public boolean isGroup() { return workspaces != null; }

    @Nullable public Boolean getAllowInvitee() { return allowInvitee; }

    @Nullable public Boolean getEnableRecurringBookings() { return enableRecurringBookings; }

    @Nullable public Boolean getAvailableAllDay() { return availableAllDay; }

    @NonNull public List<Times> getAllTimes() { return allTimes; }

    @NonNull public List<Times> getBooked() { return booked; }

    @NonNull public List<Times> getTimeSlots() { return timeSlots; }

    public int getMinBookingDurationSec() { return minBookingDurationSec; }

    public int getMaxBookingDurationSec() { return maxBookingDurationSec; }

    public int getMinAdvanceBooking() { return minAdvanceBooking; }

    public int getMaxAdvanceBooking() { return maxAdvanceBooking; }

    @Nullable public TimeUnit getMinAdvanceBookingUnit() { return minAdvanceBookingUnit; }

    @Nullable public TimeUnit getMaxAdvanceBookingUnit() { return maxAdvanceBookingUnit; }

    /**
     * The resources to book: the group's members, or this resource alone.
     */
    @NonNull
    public List<Integer> getResourceIds() {
        // A single resource yields a one-element immutable list.
        if (workspaces == null) return Collections.singletonList(resourceId);
        List<Integer> ids = new ArrayList<>();
        // Recursion flattens nested groups: a group of resource 7 and a group holding 3 and 5
        // yields [7, 3, 5]; an empty group yields an empty list.
        for (ResourceAvailability workspace : workspaces) ids.addAll(workspace.getResourceIds());
        return ids;
    }

    public static class ImageSet {
        @Nullable private final String medium;
        @Nullable private final String large;

        public ImageSet(@Nullable String medium, @Nullable String large) {
            this.medium = medium;
            this.large = large;
        }

        /**
         * One URL serves both sizes, so medium and large point at the same image.
         */
        public ImageSet(@Nullable String url) {
            this(url, url);
        }

        @Nullable public String getMedium() { return medium; }

        @Nullable public String getLarge() { return large; }
    }

    public static class TypeGroup {
        @NonNull private final ResourceTypeGroupFragment resourceTypeGroupFragment;

        public TypeGroup(@NonNull ResourceTypeGroupFragment resourceTypeGroupFragment) {
            this.resourceTypeGroupFragment = resourceTypeGroupFragment;
        }

        @NonNull public ResourceTypeGroupFragment getResourceTypeGroupFragment() { return resourceTypeGroupFragment; }
    }

    /**
     * A time span in epoch seconds, with the name of a time slot or of whoever took it.
     */
    public static class Times {
        /**
         * Epoch seconds held as int.
         */
        private final int startTimeInSeconds;
        private final int endTimeInSeconds;
        @Nullable private final String name;

        public Times(int startTimeInSeconds, int endTimeInSeconds, @Nullable String name) {
            this.startTimeInSeconds = startTimeInSeconds;
            this.endTimeInSeconds = endTimeInSeconds;
            this.name = name;
        }

        public Times(int startTimeInSeconds, int endTimeInSeconds) {
            this(startTimeInSeconds, endTimeInSeconds, null);
        }

        public int getStartTimeInSeconds() { return startTimeInSeconds; }

        public int getEndTimeInSeconds() { return endTimeInSeconds; }

        @Nullable public String getName() { return name; }

        /**
         * Reads {"start": .., "end": .., "name": ..}, the times in epoch seconds or as dates in
         * the server's format.
         */
        public static class Deserializer implements JsonDeserializer<Times> {
            /**
             * DateFormat keeps parse state and is not thread-safe, hence the lock on this instance
             * around each parse below.
             */
            private final DateFormat dateFormat;

            public Deserializer(DateFormat dateFormat) {
                this.dateFormat = dateFormat;
            }

            @Override
            public Times deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                // Throws if the element is not a JSON object; "start" and "end" win over
                // "start_timestamp" and "end_timestamp" when both are present, and a missing or
                // JSON-null name gives null.
                JsonObject object = json.getAsJsonObject();
                JsonElement name = object.get("name");
                return new Times(readTime(object.has("start") ? object.get("start") : object.get("start_timestamp")),
                        readTime(object.has("end") ? object.get("end") : object.get("end_timestamp")),
                        name == null || name.isJsonNull() ? null : name.getAsString());
            }

            private int readTime(@Nullable JsonElement element) {
                // A missing key or a null value fails the whole span rather than defaulting to
                // zero.
                if (element == null || element.isJsonNull()) throw new JsonParseException("Missing time");
                JsonPrimitive primitive = element.getAsJsonPrimitive();
                // Numbers are taken as epoch seconds as they stand; getAsInt drops any fraction.
                if (primitive.isNumber()) return primitive.getAsInt();
                try {
                    Date date;
                    synchronized (dateFormat) {
                        date = dateFormat.parse(primitive.getAsString());
                    }
                    // Milliseconds to seconds: 1700000000500 ms becomes 1700000000.
                    return (int) (date.getTime() / 1000);
                } catch (ParseException e) {
                    // A string the format cannot read surfaces as a JsonParseException, so Gson
                    // callers see one exception type.
                    throw new JsonParseException(e);
                }
            }
        }
    }
}
