/*
 * Flattens a GraphQL resource fragment into public fields for booking screens. Ids are parsed to
 * int, with -1 for text that is not a whole number. Nullable text, numbers and flags fall back to
 * empty strings, zero or false. Images keep only non-empty addresses, the first of which becomes
 * the thumbnail. Prices are wrapped as Price objects, and booking-policy limits are copied as
 * seconds.
 */
package prilatia.net.optixapp.dataModels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.fragment.ResourceFragment;

/**
 * A bookable resource (room, desk...). Serializable only, so that putExtra picks one overload.
 */
public class Resource implements Serializable {

    public int wsId;
    public String title = "";
    public String resDescription = "";
    public String resDirection = "";
    public int capacity;
    public float resSize;
    public boolean isFavorite;
    public int locationId;
    public String locationName;
    public String timezone;
    public int organizationId;
    public String imgThumb = "";
    public ArrayList<String> images = new ArrayList<>();
    public List<AmenityResponse.Amenity> amenities = new ArrayList<>();
    public List<Price> prices = new ArrayList<>();
    public long editableBeforeStart;
    public int minBookingDurationSec;
    public int maxBookingDurationSec;
    public int bufferTimeSec;
    public boolean canHaveInvitees;
    public boolean canHaveRepeatBookings;
    public boolean isBookableOutsideServiceHours;
    public String resourceTypeId;
    public String resourceTypeName;
    public boolean fromNonSpecificBookingResourceType;

    public Resource(ResourceFragment fragment) {
        // parseInt gives -1 for an id that is not a whole number, for example "abc" gives -1.
        wsId = parseInt(fragment.getResource_id());
        title = fragment.getName() == null ? "" : fragment.getName();
        resDescription = fragment.getDescription() == null ? "" : fragment.getDescription();
        resDirection = fragment.getDirections() == null ? "" : fragment.getDirections();
        capacity = fragment.getCapacity() == null ? 0 : fragment.getCapacity();
        // A missing size becomes 0f; otherwise the number is narrowed to a float.
        resSize = fragment.getSize_sq_meters() == null ? 0f : fragment.getSize_sq_meters().floatValue();
        // Comparing against Boolean.TRUE turns a null flag into false.
        isFavorite = Boolean.TRUE.equals(fragment.is_favorite());
        organizationId = parseInt(fragment.getOrganization_id());
        locationId = parseInt(fragment.getLocation().getLocation_id());
        locationName = fragment.getLocation().getName();
        timezone = fragment.getLocation().getTimezone();
        for (ResourceFragment.Image image : fragment.getImages()) {
            String url = image.getImageFragment().getUrl();
            if (url != null && !url.isEmpty()) {
                images.add(url);
            }
        }
        // The thumbnail is the first kept image, or empty when no image had an address.
        imgThumb = images.isEmpty() ? "" : images.get(0);
        // The amenity list may be absent, and this list then stays empty.
        if (fragment.getAmenities() != null) {
            for (ResourceFragment.Amenity amenity : fragment.getAmenities()) {
                amenities.add(new AmenityResponse.Amenity(amenity.getName()));
            }
        }
        for (ResourceFragment.Price price : fragment.getPrices()) {
            prices.add(new Price(price.getPriceFragment()));
        }
        ResourceFragment.Booking_policy policy = fragment.getBooking_policy();
        editableBeforeStart = policy.getEditable_before_start_sec();
        minBookingDurationSec = policy.getMin_booking_duration_sec();
        maxBookingDurationSec = policy.getMax_booking_duration_sec();
        bufferTimeSec = policy.getBuffer_time_sec();
        canHaveInvitees = policy.getCan_have_invitees();
        canHaveRepeatBookings = policy.getCan_have_repeat_bookings();
        isBookableOutsideServiceHours = policy.is_bookable_outside_service_hours();
        resourceTypeId = fragment.getType().getResourceTypeFragment().getResource_type_id();
        resourceTypeName = fragment.getType().getResourceTypeFragment().getName();
    }

    /**
     * Any value Integer.parseInt rejects gives -1: "42" gives 42, while "4.2" gives -1.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }
}
