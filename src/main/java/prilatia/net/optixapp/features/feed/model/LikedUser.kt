package prilatia.net.optixapp.features.feed.model

import com.google.gson.annotations.Expose

/**
 * A member who liked a post.
 */
class LikedUser(
    @Expose val userId: Int,
    @Expose val memberId: Int,
    @Expose val name: String?,
    @Expose val surname: String?,
    @Expose val company: String?,
    @Expose val title: String?,
    @Expose val largeImage: String?
) {
    /**
     * The company, else the title, else "".
     */
    fun getDisplaySubtitle(): String = when {
        // Blank counts as missing: company "  " with title "CEO" gives "CEO".
        !company.isNullOrBlank() -> company
        !title.isNullOrBlank() -> title
        else -> ""
    }
}
