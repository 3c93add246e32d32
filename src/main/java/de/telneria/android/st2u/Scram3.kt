/*
 * Runs each incoming APDU through the current request handler, beginning with a version handler.
 * The handler gets the current ScramState and the command bytes. A successful response replaces
 * both the state and the handler used for the next command, while a failure leaves both unchanged.
 * In every case the caller receives only the response data. The companion builds an instance from
 * an Android Context using the default device managers.
 */
package de.telneria.android.st2u

import android.content.Context

import de.telneria.android.st2u.device.DeviceInfoManager
import de.telneria.android.st2u.device.IDeviceInfoManager
import de.telneria.android.st2u.device.IRemoteCredentialsManager
import de.telneria.android.st2u.device.IResourceProvider
import de.telneria.android.st2u.device.IUnlockNotificationsManager
import de.telneria.android.st2u.device.RemoteCredentialsManager
import de.telneria.android.st2u.device.ResourceProvider
import de.telneria.android.st2u.device.UnlockNotificationsManager
import de.telneria.android.st2u.requests.RequestHandler
import de.telneria.android.st2u.requests.ScramVersionRequestHandler

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

import java.security.SecureRandom

/**
 * A single shared generator behind the default random-byte lambdas, both here and in ScramState.
 */
internal val RANDOM = SecureRandom()

class Scram3(
    notificationsManager: IUnlockNotificationsManager,
    deviceInfoManager: IDeviceInfoManager,
    resourceProvider: IResourceProvider,
    remoteCredentialsManager: IRemoteCredentialsManager,
    loginFetcher: (Int?) -> Maybe<Login>,
    unlockFailureListener: (UnlockError) -> Unit,
    pRandomGenerator: (Int) -> ByteArray = { size -> ByteArray(size).also { RANDOM.nextBytes(it) } },
    ivGenerator: (Int) -> ByteArray = { size -> ByteArray(size).also { RANDOM.nextBytes(it) } }
) : IOfflineMode {
    // Starts with no login, pRand, reader id or session key, and only a Success response replaces
    // it.
    private var state = ScramState(
        null,
        null,
        null,
        null,
        notificationsManager,
        deviceInfoManager,
        resourceProvider,
        remoteCredentialsManager,
        loginFetcher,
        unlockFailureListener,
        pRandomGenerator,
        ivGenerator
    )
    private var requestHandler: RequestHandler = ScramVersionRequestHandler()

    override fun handle(apdu: ByteArray): Single<ByteArray> {
        // The state and handler are read when handle is called and updated only once the Single
        // succeeds. Commands should therefore be handled one after another, so that each one sees
        // the state left by the previous command.
        return requestHandler.handle(requestHandler, state, apdu)
            .doOnSuccess { response ->
                when (response) {
                    is RequestHandler.Response.Success -> {
                        state = response.nextState
                        requestHandler = response.nextHandler
                    }
                    is RequestHandler.Response.Failure -> {}
                }
            }
            .map { response -> response.data }
    }

    companion object {
        /**
         * Passes Context-backed managers and leaves both random generators at their SecureRandom
         * defaults.
         */
        fun with(
            context: Context,
            loginFetcher: (Int?) -> Maybe<Login>,
            unlockFailureListener: (UnlockError) -> Unit
        ): Scram3 = Scram3(
            UnlockNotificationsManager(context),
            DeviceInfoManager(context),
            ResourceProvider(context),
            RemoteCredentialsManager(),
            loginFetcher,
            unlockFailureListener
        )
    }
}
