/*
 * Runs as a background job that, for a logged-in user, builds a DeviceInformation, stamps it with
 * a location-permission level and sends it through UserRepository. The job finishes when the
 * request succeeds or fails. The companion's sync schedules the job under a fixed id. startWork
 * must inject userRepository before using it.
 */
package prilatia.net.optixapp.services

import android.Manifest
import android.app.job.JobParameters
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.dataModels.DeviceInformation
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics
import timber.log.Timber

/**
 * Sends the device's details (app version, model, push token, location permission) to the server,
 * which uses them to reach the device with pushes.
 */
class UpdateDeviceInfoService : SyncJobService() {
    @Inject lateinit var userRepository: UserRepository

    override fun startWork(params: JobParameters): Disposable? {
        // When logged out, startWork returns null before injection, so no request is made.
        if (!APIAuthService.isLoggedIn(this)) return null
        // This must run before the repository call below, or reading the lateinit field throws.
        PrilatiaApplication.appComponent(this).inject(this)
        val deviceInformation = DeviceInformation(this)
        deviceInformation.setLocationStatus(locationStatus(this))
        // The returned Disposable lets the caller cancel the request. Errors are only logged, and
        // the job is still finished.
        return userRepository.updateDeviceInfo(deviceInformation)
            .subscribe({ finish() }, { e ->
                Timber.w(e, "Sending the device information failed")
                finish()
            })
    }

    companion object {
        private const val JOB_ID = 1105

        /** No location permission. */
        private const val LOCATION_DENIED = 0
        /** Location while the app is in use. */
        private const val LOCATION_WHILE_IN_USE = 1
        /** Location at any time (background). */
        private const val LOCATION_ALWAYS = 2

        @JvmStatic
        fun sync(context: Context) {
            SyncJobService.schedule(context, JOB_ID, UpdateDeviceInfoService::class.java)
        }

        private fun locationStatus(context: Context): Int = when {
            !DeviceMetrics.hasFineLocationPermissionGranted(context) -> LOCATION_DENIED
            // Below Android 10 there is no separate background-location permission, so fine
            // location is reported as LOCATION_ALWAYS.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> LOCATION_ALWAYS
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                == PackageManager.PERMISSION_GRANTED -> LOCATION_ALWAYS
            else -> LOCATION_WHILE_IN_USE
        }
    }
}
