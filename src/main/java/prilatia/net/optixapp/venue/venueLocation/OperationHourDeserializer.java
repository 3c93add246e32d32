/*
 * Deserializes a VenueLocation in two passes. First a private Gson reads the @Expose fields. Then
 * operation_hours is parsed by hand into the location's map keyed by weekday, with times turned
 * into minutes since midnight by dayMinutes.
 */
package prilatia.net.optixapp.venue.venueLocation;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import prilatia.net.optixapp.dataModels.OperationHour;
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation;

/**
 * Reads a {@link VenueLocation} and turns its "operation_hours" list
 * ({@code {weekday, day, is_closed, opening_at: "HH:mm", closing_at: "HH:mm"}}) into
 * {@link OperationHour}s with minutes of the day.
 */
public class OperationHourDeserializer implements JsonDeserializer<VenueLocation> {

    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    @Override
    public VenueLocation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        VenueLocation location = gson.fromJson(json, VenueLocation.class);
        // For JSON null, fromJson gives null, and that null is returned.
        if (!json.isJsonObject()) {
            return location;
        }
        JsonObject object = json.getAsJsonObject();
        if (object.has("operation_hours") && object.get("operation_hours").isJsonArray()) {
            JsonArray hours = object.getAsJsonArray("operation_hours");
            for (JsonElement element : hours) {
                // An entry that is not an object makes getAsJsonObject throw.
                JsonObject hour = element.getAsJsonObject();
                // A missing weekday becomes 0, and a missing is_closed means open.
                int weekday = hour.has("weekday") ? hour.get("weekday").getAsInt() : 0;
                String day = hour.has("day") && !hour.get("day").isJsonNull() ? hour.get("day").getAsString() : "";
                boolean closed = hour.has("is_closed") && hour.get("is_closed").getAsBoolean();
                int opening = dayMinutes(hour, "opening_at");
                int closing = dayMinutes(hour, "closing_at");
                // A repeated weekday replaces the earlier entry but keeps that entry's place in
                // the LinkedHashMap.
                location.operationHours.put(weekday, new OperationHour(weekday, day, closed, opening, closing));
            }
        }
        return location;
    }

    private static int dayMinutes(JsonObject hour, String key) {
        if (!hour.has(key) || hour.get(key).isJsonNull()) {
            return 0;
        }
        // "09:30" gives 9*60+30 = 570 and "9" gives 540. Seconds are ignored, and unparsable parts
        // give 0.
        String[] parts = hour.get(key).getAsString().split(":");
        try {
            int hours = Integer.parseInt(parts[0].trim());
            int minutes = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
            return hours * 60 + minutes;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
