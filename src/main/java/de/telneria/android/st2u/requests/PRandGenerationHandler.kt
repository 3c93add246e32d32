/*
 * Starts a session for a request that begins with the PRAND generation command. It looks up a
 * login, passing the id read by extractOrgId, and answers with the login id followed by 16
 * pseudo-random bytes. The chosen login and those random bytes are stored in a copied state, and
 * the chain moves on to SessionKeyGenerationHandler.
 */
package de.telneria.android.st2u.requests

import de.telneria.android.st2u.Login
import de.telneria.android.st2u.ResponseWrapper
import de.telneria.android.st2u.ScramState
import de.telneria.android.st2u.extractInt
import de.telneria.android.st2u.startsWith
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.nio.ByteBuffer

internal class PRandGenerationHandler : RequestHandler() {

    override fun handle(
            currentHandler: RequestHandler,
            currentState: ScramState,
            request: ByteArray): Single<Response> {
        return if (request startsWith CMD_PRAND_GENERATION) {
            val logins = currentState.localLoginFetcher
            val pRandomGenerator = currentState.pRandomGenerator
            // If the login lookup finds nothing, toSingle fails, and that error, like any other,
            // is turned into the default failure.
            logins(extractOrgId(request))
                    .flatMap { createSessionResponse(pRandomGenerator, currentState, it) }
                    .toSingle()
                    .onErrorResumeNext { Single.just(Response.Failure(ResponseWrapper.failure(RESPONSE_ERROR_DEFAULT))) }
        } else {
            Single.just(Response.Failure(ResponseWrapper.failure(RESPONSE_ERROR_DEFAULT)))
        }
    }

    private fun createSessionResponse(pRandomGenerator: ((Int) -> ByteArray), currentState: ScramState,
            login: Login): Maybe<Response> {
        // login id followed by one 16-byte AES block of pseudo-random data
        val response = ByteArray(LOGIN_ID_BYTE_SIZE + 16)

        // ByteBuffer writes big-endian, so login id 258 fills the first four bytes with 00 00 01
        // 02.
        ByteBuffer.allocate(LOGIN_ID_BYTE_SIZE).putInt(login.id).array()
                .copyInto(response)

        val pRandom = pRandomGenerator(16)
        pRandom.copyInto(response, destinationOffset = LOGIN_ID_BYTE_SIZE)

        return Maybe.just(Response.Success(ResponseWrapper.success(response),
                currentState.copy(login = login, pRand = pRandom),
                SessionKeyGenerationHandler()))
    }

    private fun extractOrgId(request: ByteArray): Int? {
        // A request that is exactly the command carries no id, so the lookup receives null.
        // Otherwise the value in index range 2..5 is read as the id.
        return if (CMD_PRAND_GENERATION.contentEquals(request)) {
            null
        } else {
            request.extractInt(2..5)
        }
    }

    @Suppress("ConstPropertyName", "PrivatePropertyName")
    private companion object {
        const val LOGIN_ID_BYTE_SIZE = 4
    }
}
