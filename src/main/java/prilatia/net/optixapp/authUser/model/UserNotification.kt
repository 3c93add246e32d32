package prilatia.net.optixapp.authUser.model

import com.google.gson.annotations.Expose

/**
 * The app health check: whether this version may still be used, and a page to show if not (or an
 * announcement to show anyway).
 */
class UserNotification(
    @Expose val isUpToDate: Boolean = true,
    @Expose val alertWebview: AlertWebview? = null
)
