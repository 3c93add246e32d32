/*
 * Holds a location's amenities as Gson reads them, with the free list set to an empty list before
 * any JSON is read. Each Amenity holds just a name and can be passed both as a Parcelable and as a
 * Serializable.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The amenities of a location; "free" are those included for everybody.
 */
public class AmenityResponse {

    @Expose
    public List<Amenity> free = new ArrayList<>();

    public static class Amenity implements Parcelable, Serializable {

        @Expose
        public String amenityName;

        public Amenity(String amenityName) {
            this.amenityName = amenityName;
        }

        public String getAmenityName() {
            return amenityName;
        }

        /**
         * Rebuilds an Amenity from the one string writeToParcel writes. The name can come back
         * null if null was written.
         */
        protected Amenity(Parcel in) {
            amenityName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(amenityName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Amenity> CREATOR = new Creator<Amenity>() {
            @Override
            public Amenity createFromParcel(Parcel in) {
                return new Amenity(in);
            }

            @Override
            public Amenity[] newArray(int size) {
                return new Amenity[size];
            }
        };
    }
}
