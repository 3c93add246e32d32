/*
 * Answers NFC reader commands through Android host card emulation, using a door-lock SDK offline
 * handler fed with credentials from a shared AccessLoginRequestService. onCreate builds the
 * handler with a login supplier and an error callback, then asks for credentials with a 60-second
 * window. Each command is handled asynchronously and its result is sent through sendResponseApdu.
 * On failure, null is sent and a refetch is requested with a 3-second window.
 */
package prilatia.net.optixapp.doorAccess

import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import de.telneria.android.st2u.IOfflineMode
import de.telneria.android.st2u.Login
import de.telneria.android.st2u.Scram3
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class DoorAccessService : HostApduService() {
    private lateinit var offlineMode: IOfflineMode
    private var disposable: Disposable? = null

    override fun onCreate() {
        super.onCreate()

        AmplitudeAnalytics.trackEvent(this, LogEvents.KISI_MANAGER_START)
        offlineMode = Scram3.with(applicationContext,
            { organizationId ->
                AmplitudeAnalytics.trackEvent(this, LogEvents.KISI_UNLOCKING, HashMap<String, Any>().apply {
                    this["organizationId"] = organizationId.toString()
                })
                // The Login is built from the service's current fields at unlock time. Before a
                // matching response, it carries id 0 or -1 and empty strings.
                Maybe.just(Login(loginService.loginId, loginService.authenticationToken, loginService.phoneKey, loginService.certificate))
            },
            { unlockError ->
                AmplitudeAnalytics.trackEvent(this, LogEvents.KISI_UNLOCKING_FAILED, HashMap<String, Any>().apply {
                    this["error"] = unlockError.name
                    this["detail"] = unlockError.toString()
                })
            }
        )
        // This uses the 60-second window, so creating the service does not refetch if the same
        // pair was requested within the last minute.
        fetchCredentials()
    }

    // The response is sent asynchronously through sendResponseApdu, so nothing is returned here.
    override fun processCommandApdu(commandApdu: ByteArray, extras: Bundle?): ByteArray? {
        // Only the latest subscription is kept, and onDeactivated disposes of it.
        disposable = offlineMode.handle(commandApdu).withDefaultThreading()
            .subscribeWith(object : DisposableSingleObserver<ByteArray>() {
                override fun onSuccess(t: ByteArray) {
                    AmplitudeAnalytics.trackEvent(this@DoorAccessService, LogEvents.KISI_UNLOCKING_APDU_PROCESSED)
                    this@DoorAccessService.sendResponseApdu(t)
                }
                override fun onError(e: Throwable) {
                    AmplitudeAnalytics.trackEvent(this@DoorAccessService, LogEvents.KISI_UNLOCKING_APDU_PROCESS_FAILED, HashMap<String, Any>().apply {
                        this["error"] = (e.localizedMessage?.toString() ?: "")
                    })
                    this@DoorAccessService.sendResponseApdu(null)
                    // Refetches unless the same member and venue were requested in the last 3
                    // seconds.
                    fetchCredentials(3);
                }
            })

        return null
    }

    /**
     * Disposing keeps a pending result from being sent after the reader link has ended.
     */
    override fun onDeactivated(reason: Int) {
        disposable?.let {
            it.dispose()
        }
        disposable = null
    }

    companion object {
        /**
         * One instance is shared by every service instance in the process, so credentials outlive
         * a single NFC session.
         */
        private var loginService = AccessLoginRequestService()

        fun fetchCredentials() {
            fetchCredentials(60)
        }

        fun fetchCredentials(retryIfMoreThanSec: Int) {
            loginService.fetchCredentials(retryIfMoreThanSec)
        }

        fun logout() {
            // The new instance has no fetch stamp or owner pair, so the next fetchCredentials call
            // is not skipped on time.
            loginService = AccessLoginRequestService()
        }
    }
}
