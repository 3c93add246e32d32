package prilatia.net.optixapp.features.feed.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Reads a feed entry into the subclass its "type" names ("message", "website", "article",
 * "event", "booking"); an entry of another type reads as null.
 */
class FeedItemDeserializer : JsonDeserializer<FeedItem> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): FeedItem? {
        if (json == null || !json.isJsonObject) return null
        val typeElement = json.asJsonObject.get("type")
        // A missing or JSON-null type reads as "", which matches no class, so such an entry reads
        // as null.
        val type = if (typeElement == null || typeElement.isJsonNull) "" else typeElement.asString
        val itemClass = classForType(type) ?: return null
        // Deserializing into the concrete class rather than FeedItem keeps Gson from calling this
        // deserializer again on the same element.
        return context.deserialize<FeedItem>(json, itemClass)
    }

    companion object {
        @JvmStatic
        fun classForType(type: String): Class<out FeedItem>? = when (type) {
            "message" -> MessageFeedItem::class.java
            "website" -> WebsiteFeedItem::class.java
            "article" -> ArticleFeedItem::class.java
            "event" -> EventFeedItem::class.java
            "booking" -> BookingFeedItem::class.java
            else -> null
        }
    }
}
