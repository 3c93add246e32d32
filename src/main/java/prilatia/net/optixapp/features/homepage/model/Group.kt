package prilatia.net.optixapp.features.homepage.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * A titled group of the home or connect screen, with the items it shows; [type] says how they are
 * laid out ("list" and "profile-list" in rows, the rest in a horizontal strip).
 */
open class Group(
    val title: String? = null,
    val description: String? = null,
    val linkText: String? = null,
    val linkTarget: String? = null,
    val type: String? = null,
    val pinned: Boolean? = null,
    val sectionGroupIdentifier: String? = null,
    val items: List<Any> = emptyList()
) {
    /**
     * Reads a group as the server sends it: title, description, link_text, link_target, type,
     * pinned and items; profile groups' items become [ProfileItem]s, article groups' [ArticleItem]s.
     */
    class GroupsDeserializer : JsonDeserializer<Group> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Group {
            val obj = json.asJsonObject
            val type = obj.string("type")
            // Elements that are not objects are skipped. A missing "items" array gives an empty
            // list.
            val items = obj.getAsJsonArray("items")?.mapNotNull { element ->
                if (!element.isJsonObject) return@mapNotNull null
                val item = element.asJsonObject
                // Any type starting with "profile" gives profiles. Every other type, including a
                // missing one, gives articles, whose link falls back to "url".
                if (type?.startsWith("profile") == true) ProfileItem.fromJson(item)
                else ArticleItem(item.string("title"), item.string("description"), item.string("image"), item.string("link_target") ?: item.string("url"))
            } ?: emptyList()
            // pinned stays null unless it is a primitive value.
            return Group(obj.string("title"), obj.string("description"), obj.string("link_text"), obj.string("link_target"),
                type, obj.get("pinned")?.takeIf { it.isJsonPrimitive }?.asBoolean, obj.string("section_group_identifier"), items)
        }
    }
}

/**
 * Null for a missing key, a JSON null, an object or an array. Numbers come back in their string
 * form.
 */
internal fun JsonObject.string(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

/**
 * The first groups of the screen, shown while it loads.
 */
class LoadingGroup(count: Int = 3) : Group(type = "loading", items = List(count) { LoadingItem() })

/**
 * A group of buttons at the top of the home screen (check in, book, ...).
 */
class ActionsGroup(items: List<ActionItem>, pinned: Boolean? = true) : Group(type = "actions", pinned = pinned, items = items)

/**
 * The empty space after the last group.
 */
class FooterGroup : Group(type = "footer")

class LoadingItem

class ArticleItem(val title: String?, val description: String?, val imageUrl: String?, val linkTarget: String?)

class ActionItem(val title: String?, val image: String?, val type: String, val linkTarget: String?)
