package prilatia.net.optixapp.services

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A job that runs one piece of background work against the repositories, then finishes. Each
 * service schedules itself under its own job id, so scheduling again replaces a run still pending.
 */
abstract class SyncJobService : JobService() {

    private val disposable = CompositeDisposable()
    private var jobParameters: JobParameters? = null

    final override fun onStartJob(params: JobParameters): Boolean {
        // Kept so finish can report the job done later, from the subscription's callback.
        jobParameters = params
        // Null means there is no work. Returning false tells the system the job is already over,
        // so no jobFinished is expected.
        val work = startWork(params) ?: return false
        disposable.add(work)
        return true
    }

    /**
     * Injects the service and starts its work; returns the subscription, or null when there is
     * nothing to do. The work calls [finish] once it is done, whether it succeeded or not.
     */
    protected abstract fun startWork(params: JobParameters): Disposable?

    protected fun finish() {
        // False asks for no reschedule. Clearing the parameters makes a second finish call do
        // nothing.
        jobParameters?.let { jobFinished(it, false) }
        jobParameters = null
    }

    /**
     * A stopped job is not rescheduled; the next sync request runs it again.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        // Disposes running work so its callbacks cannot call finish for a job the system already
        // stopped.
        disposable.clear()
        jobParameters = null
        // False: a stopped job is not retried.
        return false
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Scheduling under an id that is already pending replaces that pending job.
         */
        internal fun schedule(context: Context, jobId: Int, service: Class<out JobService>, extras: PersistableBundle? = null) {
            val builder = JobInfo.Builder(jobId, ComponentName(context, service))
                .setMinimumLatency(1)
                .setOverrideDeadline(1)
            if (extras != null) {
                builder.setExtras(extras)
            }
            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(builder.build())
        }

        /**
         * The periodic job requires a network connection. The system raises intervals below its
         * platform minimum of 15 minutes.
         */
        internal fun schedulePeriodic(context: Context, jobId: Int, service: Class<out JobService>, intervalMillis: Long) {
            val jobInfo = JobInfo.Builder(jobId, ComponentName(context, service))
                .setPeriodic(intervalMillis)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build()
            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(jobInfo)
        }
    }
}
