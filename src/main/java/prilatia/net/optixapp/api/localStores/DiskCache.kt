package prilatia.net.optixapp.api.localStores

import com.google.gson.Gson
import prilatia.net.optixapp.utilities.Optional
import java.io.File

/**
 * Values kept as JSON files, one per key, in a folder of the given directory. Reads of a missing
 * or unreadable entry give an empty [Optional].
 */
class DiskCache(directory: File) {

    private val folder = File(directory, "disk_cache")
    private val gson = Gson()

    /**
     * Reads and writes of this instance never interleave.
     */
    @Synchronized
    fun put(key: String, value: Any) {
        // The folder is created on first write; reads and deletes work without it.
        folder.mkdirs()
        fileFor(key).writeText(gson.toJson(value))
    }

    @Synchronized
    fun <T> get(key: String, clazz: Class<T>): Optional<T> {
        val file = fileFor(key)
        val value: T? = try {
            if (file.exists()) gson.fromJson(file.readText(), clazz) else null
        } catch (e: Exception) {
            null
        }
        return Optional.of(value)
    }

    @Synchronized
    fun remove(key: String) {
        fileFor(key).delete()
    }

    @Synchronized
    fun clear() {
        folder.listFiles()?.forEach { it.delete() }
    }

    /**
     * Characters other than letters, digits, '_', '.' and '-' become '_', so "a/b" and "a_b" share
     * one file.
     */
    private fun fileFor(key: String) = File(folder, key.replace(Regex("[^A-Za-z0-9_.-]"), "_") + ".json")
}
