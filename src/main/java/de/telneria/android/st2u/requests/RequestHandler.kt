package de.telneria.android.st2u.requests

import de.telneria.android.st2u.ScramState
import de.telneria.android.st2u.toByteArray
import io.reactivex.rxjava3.core.Single

/**
 * One step of the exchange with the reader. A handler answers the APDU it is given and, on
 * success, names the state and the handler for the next APDU.
 */
internal abstract class RequestHandler {

    abstract fun handle(currentHandler: RequestHandler, currentState: ScramState, request: ByteArray): Single<Response>

    sealed class Response {
        abstract val data: ByteArray

        class Success(override val data: ByteArray, val nextState: ScramState, val nextHandler: RequestHandler) : Response()

        class Failure(override val data: ByteArray) : Response()
    }

    companion object {
        // ISO 7816-4 status words
        val RESPONSE_ERROR_DEFAULT = "6F00".toByteArray()
        val RESPONSE_ERROR_ACCESS_DENIED = "6982".toByteArray()
        val RESPONSE_ERROR_NETWORK_TIMEOUT = "6F01".toByteArray()
        val RESPONSE_ERROR_NO_NETWORK = "6F02".toByteArray()

        // CLA 0x80 (proprietary) followed by the instruction byte
        val CMD_PRAND_GENERATION = "8010".toByteArray()
        val CMD_SESSION_KEY_GENERATION = "8011".toByteArray()
        val CMD_ONLINE_CERT_FETCH = "80120000".toByteArray()
    }
}
