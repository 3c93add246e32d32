package prilatia.net.optixapp.services

import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * Keeps the member status current: checks it now and then every six hours
 * ([MemberStatusCheckService] does the check).
 */
object MemberStatusService {
    private const val JOB_ID_NOW = 1107
    private const val JOB_ID_PERIODIC = 1108

    @JvmStatic
    fun start(context: Context) {
        // Two ids let the immediate run and the periodic run coexist. One id would make each
        // replace the other.
        SyncJobService.schedule(context, JOB_ID_NOW, MemberStatusCheckService::class.java)
        // Six hours is 21,600,000 ms.
        SyncJobService.schedulePeriodic(context, JOB_ID_PERIODIC, MemberStatusCheckService::class.java, TimeUnit.HOURS.toMillis(6))
    }
}
