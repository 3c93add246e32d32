package prilatia.net.optixapp.features.homepage.ui.adapters.sectionAdapter

/**
 * A row of a home screen list: a title, a line of text, an image (URL or drawable name) and where
 * a tap leads.
 */
class HomepageListItemUIModel(
    val title: String?,
    val description: String?,
    var image: String?,
    val linkTarget: String?
)
