/*
 * Holds two strings for a profile picture's large and xlarge sizes. An Image is built from REST
 * JSON through the nested Gson deserializer, or rebuilt from a Parcel. The deserializer turns
 * anything that is not a JSON object into null and reads each key as a string or null.
 * writeToParcel and the Parcel constructor must keep the same order, large before xlarge.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * The sizes of a profile picture ({@code images: {large, xlarge}} in REST answers).
 */
public class Image implements Parcelable {

    private final String large;
    private final String xlarge;

    public Image(String large, String xlarge) {
        this.large = large;
        this.xlarge = xlarge;
    }

    public String getLarge() {
        return large;
    }

    public String getXlarge() {
        return xlarge;
    }

    /**
     * Reads in the order writeToParcel writes, large then xlarge; swapping either side would
     * exchange the two sizes.
     */
    protected Image(Parcel in) {
        large = in.readString();
        xlarge = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(large);
        dest.writeString(xlarge);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    /**
     * The server sends an empty list instead of an object when a user has no picture; that reads
     * as no image.
     */
    public static class Deserializer implements JsonDeserializer<Image> {
        @Override
        public Image deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // An empty array such as [] is not an object, so it yields null instead of an Image
            // with two null sizes.
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            return new Image(string(object, "large"), string(object, "xlarge"));
        }

        private static String string(JsonObject object, String key) {
            JsonElement element = object.get(key);
            // A missing key and an explicit JSON null both give null, so {"large": null} has no
            // large size.
            return element == null || element.isJsonNull() ? null : element.getAsString();
        }
    }
}
