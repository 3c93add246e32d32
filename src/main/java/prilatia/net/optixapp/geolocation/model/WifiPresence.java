/*
 * Holds two string lists, wifi names and IP addresses, which Gson maps from the "wifi" and "ip"
 * keys and which can be passed between Android components as a Parcelable.
 */
package prilatia.net.optixapp.geolocation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WifiPresence implements Parcelable {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
		public WifiPresence createFromParcel(android.os.Parcel inParcel) {
            return new WifiPresence(inParcel);
        }

        @Override
		public WifiPresence[] newArray(int size) {
            return new WifiPresence[size];
        }
    };

    @Expose
    @SerializedName("wifi")
    private final ArrayList<String> wifiList = new ArrayList<>();

    @Expose
    @SerializedName("ip")
    private final ArrayList<String> ipList;

    /**
     * Parcel-constructor
     */
    public WifiPresence(Parcel inParcel) {
        // read wifi list from this parcelable object
        inParcel.readList(wifiList, String.class.getClassLoader());

        ipList = new ArrayList<>();
        // read ip list from this parcelable object
        inParcel.readList(ipList, String.class.getClassLoader());
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this object.
     */
    public ArrayList<String> getWifiList() {
        return wifiList == null ? new ArrayList<>() : wifiList;
    }

    public ArrayList<String> getIpList() {
        return ipList == null ? new ArrayList<>() : ipList;
    }

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes wifi before ip, and the parcel constructor reads them back in this same order;
        // swapping either side would load each list into the other.
        dest.writeList(wifiList);

        dest.writeList(ipList);
    }
}
