/*
 * Model of a venue location, filled by Gson from its @Expose fields plus opening hours built by
 * hand, and written to and read from a Parcel field by field. Its static helpers look locations up
 * in the list that APIVenueService keeps, and find the selected one through the id that
 * PersistenceUtil stores. Coordinates come from the server unless convertAddressToCoordinates
 * replaces them with a geocoder result.
 */
package prilatia.net.optixapp.venue.venueLocation.data;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.AmenityResponse;
import prilatia.net.optixapp.dataModels.OperationHour;
import prilatia.net.optixapp.geolocation.model.WifiPresence;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * One location of the venue, as the REST locations endpoint sends it (snake_case JSON, read by
 * {@link prilatia.net.optixapp.venue.venueLocation.OperationHourDeserializer}).
 */
public class VenueLocation implements Parcelable {

    /**
     * The id that getVenueLocation matches and that the stored selected location id is compared
     * with.
     */
    @Expose public int locationId;
    @Expose public String name;
    @Expose public String description;
    @Expose public String email = "";
    @Expose public String phoneNumber;
    @Expose public String website;
    @Expose public String directions;
    /**
     * Starts empty when the JSON has no such key; the geocoding below also handles null.
     */
    @Expose public String fullAddress = "";
    @Expose public String timezone;
    /**
     * 1 means the coordinates were set by hand and must not be replaced by geocoding.
     */
    @Expose public int coordinatesOverridden;
    @Expose public float radius;
    /**
     * Private with getters only; after parsing, they change only through
     * convertAddressToCoordinates or the Parcel constructor.
     */
    @Expose private double latitude;
    @Expose private double longitude;
    @Expose public WifiPresence wifiPresence;
    @Expose public Host host;
    /**
     * Initialized here so the Parcel constructor can set collection_count on it directly.
     */
    @Expose public Marketplace marketplace = new Marketplace();
    @Expose public List<Gallery> gallery = new ArrayList<>();
    @Expose public AmenityResponse amenities = new AmenityResponse();

    /** Opening hours by weekday (1 = Monday ... 7 = Sunday). */
    public Map<Integer, OperationHour> operationHours = new LinkedHashMap<>();

    public VenueLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Unless the venue set its coordinates by hand, looks the address up with the platform
     * geocoder and keeps the position it finds.
     */
    public void convertAddressToCoordinates(Context context) {
        // Nothing is done for hand-set coordinates, an empty or null address, or a device without
        // a geocoder.
        if (coordinatesOverridden == 1 || fullAddress == null || fullAddress.isEmpty() || !Geocoder.isPresent()) {
            return;
        }
        try {
            // Asks for at most one match; the platform Geocoder blocks the calling thread while it
            // looks the address up.
            List<Address> addresses = new Geocoder(context).getFromLocationName(fullAddress, 1);
            if (addresses != null && !addresses.isEmpty()) {
                latitude = addresses.get(0).getLatitude();
                longitude = addresses.get(0).getLongitude();
            }
        } catch (Exception ignored) {
            // keep the coordinates sent by the server
        }
    }

    /**
     * @return the location with this id among the venue's loaded locations, or null.
     */
    public static VenueLocation getVenueLocation(int locationId) {
        // Linear search; with duplicate ids, the first one in the list wins.
        List<VenueLocation> locations = getVenueLocations();
        for (VenueLocation location : locations) {
            if (location.locationId == locationId) {
                return location;
            }
        }
        return null;
    }

    /**
     * @return the location the user selected, or the first one, or null when none are loaded.
     */
    public static VenueLocation getSelectedVenueLocation(Context context) {
        List<VenueLocation> locations = getVenueLocations();
        if (locations.isEmpty()) {
            return null;
        }
        // A stored id that is not among the loaded locations falls back to the first location.
        VenueLocation selected = getVenueLocation(PersistenceUtil.getSelectedVenueLocationId(context));
        return selected != null ? selected : locations.get(0);
    }

    public static List<VenueLocation> getVenueLocations() {
        // A null list gives a new empty list that is not stored, so adding to it changes nothing
        // shared.
        List<VenueLocation> locations = APIVenueService.venueLocations;
        return locations != null ? locations : new ArrayList<>();
    }

    public static class Host implements Parcelable {
        @Expose public int userId;
        @Expose public String name;
        @Expose public String surname;
        @Expose public String email;
        @Expose public String roundImage;

        public Host() {
        }

        /**
         * Reads in exactly the order that writeToParcel writes.
         */
        protected Host(Parcel in) {
            userId = in.readInt();
            name = in.readString();
            surname = in.readString();
            email = in.readString();
            roundImage = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(userId);
            dest.writeString(name);
            dest.writeString(surname);
            dest.writeString(email);
            dest.writeString(roundImage);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Host> CREATOR = new Creator<Host>() {
            @Override
            public Host createFromParcel(Parcel in) {
                return new Host(in);
            }

            @Override
            public Host[] newArray(int size) {
                return new Host[size];
            }
        };
    }

    /**
     * Not Parcelable: only collection_count travels through the Parcel.
     */
    public static class Marketplace {
        @Expose public int collection_count;
    }

    /**
     * Every read must match writeToParcel in order and type; one field out of step shifts all the
     * fields that follow.
     */
    protected VenueLocation(Parcel in) {
        locationId = in.readInt();
        name = in.readString();
        description = in.readString();
        email = in.readString();
        phoneNumber = in.readString();
        website = in.readString();
        directions = in.readString();
        fullAddress = in.readString();
        timezone = in.readString();
        coordinatesOverridden = in.readInt();
        radius = in.readFloat();
        latitude = in.readDouble();
        longitude = in.readDouble();
        wifiPresence = in.readParcelable(WifiPresence.class.getClassLoader());
        host = in.readParcelable(Host.class.getClassLoader());
        // marketplace is already set by its field initializer, which runs before this body.
        marketplace.collection_count = in.readInt();
        gallery = new ArrayList<>();
        in.readTypedList(gallery, Gallery.CREATOR);
        // Only the free amenities list is restored, into a new AmenityResponse.
        amenities = new AmenityResponse();
        in.readTypedList(amenities.free, AmenityResponse.Amenity.CREATOR);
        // Reads a count followed by that many parcelables; null entries are skipped and the rest
        // are keyed by weekday.
        int hours = in.readInt();
        for (int i = 0; i < hours; i++) {
            OperationHour hour = in.readParcelable(OperationHour.class.getClassLoader());
            if (hour != null) {
                operationHours.put(hour.weekday, hour);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(locationId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(website);
        dest.writeString(directions);
        dest.writeString(fullAddress);
        dest.writeString(timezone);
        dest.writeInt(coordinatesOverridden);
        dest.writeFloat(radius);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeParcelable(wifiPresence, flags);
        dest.writeParcelable(host, flags);
        // A null marketplace is written as 0, so the reader still finds an int here.
        dest.writeInt(marketplace == null ? 0 : marketplace.collection_count);
        dest.writeTypedList(gallery);
        // A null amenities is written as an empty list, so the Parcel layout stays fixed.
        dest.writeTypedList(amenities == null ? new ArrayList<AmenityResponse.Amenity>() : amenities.free);
        // Writes the size first, then the hours in map order, as the Parcel constructor expects.
        dest.writeInt(operationHours.size());
        for (OperationHour hour : operationHours.values()) {
            dest.writeParcelable(hour, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VenueLocation> CREATOR = new Creator<VenueLocation>() {
        @Override
        public VenueLocation createFromParcel(Parcel in) {
            return new VenueLocation(in);
        }

        @Override
        public VenueLocation[] newArray(int size) {
            return new VenueLocation[size];
        }
    };
}
