package prilatia.net.optixapp.adapters

/**
 * A row of the workspace picker: a section header or a workspace with its picture (an image url,
 * or the drawable iconRes when there is none).
 */
class WorkspaceOptionItem(
    val title: String,
    val subtitle: String,
    val imageUrl: String?,
    val itemType: WorkspaceOptionItemType,
    val id: Int,
    val iconRes: Int = -1
) {
    /**
     * Header rows are section titles; RESOURCE rows are workspaces, drawn from imageUrl or from
     * iconRes.
     */
    enum class WorkspaceOptionItemType {
        Header,
        RESOURCE
    }
}
