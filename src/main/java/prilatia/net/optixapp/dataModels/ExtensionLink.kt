package prilatia.net.optixapp.dataModels

import prilatia.net.optixapp.OrganizationQuery

/**
 * A link the organization adds to the app's menu (its "app links").
 */
class ExtensionLink(
    val id: String,
    val title: String,
    val url: String
) {
    /**
     * A link without a url gets an empty one, never null.
     */
    constructor(appLink: OrganizationQuery.Data1) : this(appLink.app_link_id, appLink.name, appLink.url ?: "")
}
