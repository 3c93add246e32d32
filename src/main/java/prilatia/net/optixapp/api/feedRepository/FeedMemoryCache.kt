/*
 * Keeps single feed posts under per-id keys and the first feed page under one key in the shared
 * MemoryCache, each stamped with the TimeSource second it was saved. Reads return a value only
 * while it is at most two minutes old. Removing a post also drops the cached first page. clear
 * drops only the first page and leaves post entries to expire.
 */
package prilatia.net.optixapp.api.feedRepository

import prilatia.net.optixapp.api.localStores.MemoryCache
import prilatia.net.optixapp.features.feed.model.FeedItem
import prilatia.net.optixapp.utilities.TimeSource

/**
 * Feed posts by id and the first page of the feed, kept for two minutes in the shared memory
 * cache.
 */
class FeedMemoryCache(
    private val memoryCache: MemoryCache,
    private val timeSource: TimeSource
) {

    private class Entry<T>(val value: T, val savedAtSeconds: Int)

    fun getPost(postId: Int): FeedItem? = fresh(postKey(postId))

    fun savePost(postId: Int, item: FeedItem) {
        memoryCache.put(postKey(postId), Entry(item, timeSource.currentTimeSeconds()))
    }

    fun removePost(postId: Int) {
        memoryCache.remove(postKey(postId))
        memoryCache.remove(KEY_FIRST_PAGE)
    }

    fun getFirstPage(): List<FeedItem>? = fresh(KEY_FIRST_PAGE)

    fun saveFirstPage(items: List<FeedItem>) {
        memoryCache.put(KEY_FIRST_PAGE, Entry(items, timeSource.currentTimeSeconds()))
    }

    fun clear() {
        memoryCache.remove(KEY_FIRST_PAGE)
    }

    /**
     * A stale entry reads as null but stays stored. A value exactly 120 seconds old is still
     * returned. The cast trusts that the key was written with the matching type.
     */
    private fun <T> fresh(key: String): T? {
        val entry = memoryCache.get<Entry<T>>(key) ?: return null
        if (timeSource.currentTimeSeconds() - entry.savedAtSeconds > TTL_SECONDS) return null
        return entry.value
    }

    private fun postKey(postId: Int) = "feed_post_$postId"

    companion object {
        private const val KEY_FIRST_PAGE = "feed_first_page"
        private const val TTL_SECONDS = 2 * 60
    }
}
