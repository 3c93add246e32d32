/*
 * Answers a certificate request in the handler chain, either from the login already held in the
 * state or by fetching one through the remote credentials manager. Every outcome becomes a
 * Response. Certificate bytes give a success that keeps the current state and handler. A timeout,
 * an access denial or any other fetch error gives a failure with its own error code.
 */
package de.telneria.android.st2u.requests

import de.telneria.android.st2u.ResponseWrapper
import de.telneria.android.st2u.ScramState
import de.telneria.android.st2u.device.IRemoteCredentialsManager
import de.telneria.android.st2u.toByteArray
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class CertificateEncryptionHandler : RequestHandler() {

    override fun handle(
            currentHandler: RequestHandler,
            currentState: ScramState,
            request: ByteArray): Single<Response> {

        // Both branches need the reader id and the login, so if either is missing the handler
        // fails at once with the default error.
        if (currentState.readerId == null || currentState.login == null) {
            return Single.just(Response.Failure(ResponseWrapper.failure(RESPONSE_ERROR_DEFAULT)))
        }

        return with(currentState.remoteCredentialsManager) {
            val login = currentState.login
            // An exact match of the online fetch command is answered locally from the login's
            // online certificate, with no network call.
            if (CMD_ONLINE_CERT_FETCH.contentEquals(request)) {
                Single.just(Certificate.Data(currentState.login.onlineCertificate.toByteArray()))
            } else {
                // The fetch is cut off after 3 seconds, and timeout then signals a
                // TimeoutException.
                fetch(login.authenticationToken, currentState.readerId)
                        .timeout(API_REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .map { Certificate.Data(it.certificate.toByteArray()) }
                        .cast(Certificate::class.java)
                        .onErrorReturn {
                            // Only timeouts and access denials keep their own kind.
                            // InvalidApiKeyException, unexpected status codes, and I/O or JSON
                            // errors all end as NoNetworkError.
                            when(it) {
                                is TimeoutException -> Certificate.TimeoutError
                                is IRemoteCredentialsManager.AccessDeniedException -> Certificate.AccessDeniedError
                                else -> Certificate.NoNetworkError
                            }
                        }
            }
        }.map {
            when (it) {
                is Certificate.TimeoutError -> Response.Failure(ResponseWrapper.failure(RESPONSE_ERROR_NETWORK_TIMEOUT))
                is Certificate.AccessDeniedError -> Response.Failure(ResponseWrapper.failure(RESPONSE_ERROR_ACCESS_DENIED))
                is Certificate.NoNetworkError -> Response.Failure(ResponseWrapper.failure(RESPONSE_ERROR_NO_NETWORK))
                is Certificate.Data -> Response.Success(ResponseWrapper.success(it.certificate), currentState, currentHandler)
            }
        }
    }

    private sealed class Certificate {
        data class Data(val certificate: ByteArray) : Certificate()
        object TimeoutError: Certificate()
        object AccessDeniedError: Certificate()
        object NoNetworkError: Certificate()
    }

    private companion object {
        const val API_REQUEST_TIMEOUT_SECONDS = 3L
    }
}
