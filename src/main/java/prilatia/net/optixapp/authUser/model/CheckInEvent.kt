package prilatia.net.optixapp.authUser.model

/**
 * Sent on the RxBus when the user's check-in state changed (e.g. a check-in notification came).
 */
class CheckInEvent
