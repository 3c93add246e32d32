package de.telneria.android.st2u.device

import de.telneria.android.st2u.OfflineCertificate
import io.reactivex.rxjava3.core.Single

interface IRemoteCredentialsManager {
    /**
     * Fetches the offline certificate for the reader (beacon) with the login's token. Fails with
     * one of the exceptions below when the server refuses.
     */
    fun fetch(authenticationToken: String, beaconId: Int): Single<OfflineCertificate>

    /** The login token was refused (HTTP 401). */
    class InvalidApiKeyException : Exception()

    /** The login may not open this reader (HTTP 403). */
    class AccessDeniedException : Exception()

    /** Any other answer. */
    class UnexpectedException : Exception()
}
