package prilatia.net.optixapp.services

import android.app.job.JobParameters
import android.content.Context
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.userRepository.UserRepository
import timber.log.Timber

/**
 * Reloads the member's notification settings from the server, so the settings screen and the
 * push handling start from the current values.
 */
class DeviceSettingsService : SyncJobService() {
    @Inject lateinit var userRepository: UserRepository

    override fun startWork(params: JobParameters): Disposable? {
        if (!APIAuthService.isLoggedIn(this)) return null
        PrilatiaApplication.appComponent(this).inject(this)
        return userRepository.getNotificationSettings()
            .subscribe({ finish() }, { e ->
                Timber.w(e, "Loading the notification settings failed")
                finish()
            })
    }

    companion object {
        private const val JOB_ID = 1106

        @JvmStatic
        fun sync(context: Context) {
            SyncJobService.schedule(context, JOB_ID, DeviceSettingsService::class.java)
        }
    }
}
