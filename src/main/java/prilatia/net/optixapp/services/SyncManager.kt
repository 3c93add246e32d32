package prilatia.net.optixapp.services

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.features.connect.ConnectService
import prilatia.net.optixapp.venue.WorkspacesFilterSyncService

/**
 * Starts the background syncs. As a job it is the daily run of [syncAllNow].
 */
class SyncManager : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        syncAllNow(this)
        // Each sync schedules its own job, so this job's work is finished when onStartJob returns.
        // That is why it returns false.
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean = false

    companion object {
        private const val DAILY_JOB_ID = 1100

        /**
         * Schedules the daily sync; a schedule already in place is replaced.
         */
        @JvmStatic
        fun scheduleDailySync(context: Context) {
            // One day is 86,400,000 ms. Reusing the id replaces any existing daily schedule.
            SyncJobService.schedulePeriodic(context, DAILY_JOB_ID, SyncManager::class.java, TimeUnit.DAYS.toMillis(1))
        }

        @JvmStatic
        fun syncAllNow(context: Context) {
            // Each call only schedules a separate job, so this order does not decide which sync
            // runs first.
            UpdateDeviceInfoService.sync(context)
            DeviceSettingsService.sync(context)
            UnverifiedPaymentService.sync(context)
            BookingService.sync(context)
            ConnectService.sync(context)
            syncWorkspacesFilters(context)
        }

        @JvmStatic
        fun syncWorkspacesFilters(context: Context) {
            WorkspacesFilterSyncService.sync(context)
        }
    }
}
