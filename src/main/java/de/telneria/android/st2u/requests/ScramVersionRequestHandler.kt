/*
 * Answers the opening command of the exchange. Only a request equal to CMD_ISO_SELECT succeeds: it
 * returns the one-byte SCRAM_VERSION, leaves the state unchanged and names PRandGenerationHandler
 * as the next handler. Any other bytes give the default failure.
 */
package de.telneria.android.st2u.requests

import de.telneria.android.st2u.ResponseWrapper
import de.telneria.android.st2u.ScramState
import de.telneria.android.st2u.toByteArray
import io.reactivex.rxjava3.core.Single

internal class ScramVersionRequestHandler : RequestHandler() {

    override fun handle(
            currentHandler: RequestHandler,
            currentState: ScramState,
            request: ByteArray
    ): Single<Response> = Single.just(
            when (CMD_ISO_SELECT.contentEquals(request)) {
                false -> Response.Failure(ResponseWrapper.failure(RESPONSE_ERROR_DEFAULT))
                true -> Response.Success(ResponseWrapper.success(SCRAM_VERSION), currentState, PRandGenerationHandler())
            }
    )

    @Suppress("ConstPropertyName", "PrivatePropertyName")
    private companion object {
        val CMD_ISO_SELECT = "00A4040010ADEDE7BC6D81C8938523ED7142EA1FA400".toByteArray()
        val SCRAM_VERSION = byteArrayOf(3)
    }
}
