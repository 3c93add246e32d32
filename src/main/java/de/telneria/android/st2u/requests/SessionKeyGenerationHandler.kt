package de.telneria.android.st2u.requests

import de.telneria.android.st2u.ResponseWrapper
import de.telneria.android.st2u.ScramState
import de.telneria.android.st2u.UnlockError
import de.telneria.android.st2u.extractByteArray
import de.telneria.android.st2u.extractInt
import de.telneria.android.st2u.startsWith
import de.telneria.android.st2u.toByteArray
import io.reactivex.rxjava3.core.Single
import java.nio.ByteBuffer
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Agrees on the session key with the reader.
 *
 * Request: CMD_SESSION_KEY_GENERATION, the reader id (4 bytes, big-endian) and the reader's
 * 16-byte random challenge.
 * Session key: the first 16 bytes of HMAC-SHA256 keyed with the login's phone key over
 * pRand | reader random | reader id.
 * Response: a fresh 16-byte IV followed by AES-128/CBC (no padding) under the session key of
 * reader random | pRand, which proves to the reader that the phone holds the phone key.
 *
 * The certificate is then handed out by CertificateEncryptionHandler, or, while the phone is
 * locked, refused by DeviceUnlockIsRequiredHandler. A phone without any screen lock is refused here.
 */
internal class SessionKeyGenerationHandler : RequestHandler() {

    override fun handle(
            currentHandler: RequestHandler,
            currentState: ScramState,
            request: ByteArray): Single<Response> = Single.fromCallable<Response> {
        val login = currentState.login
        val pRand = currentState.pRand
        if (!(request startsWith CMD_SESSION_KEY_GENERATION) || request.size < REQUEST_SIZE || login == null || pRand == null) {
            return@fromCallable Response.Failure(ResponseWrapper.failure(RESPONSE_ERROR_DEFAULT))
        }
        if (!currentState.deviceInfoManager.isDeviceSecure()) {
            currentState.unlockFailureListener(UnlockError.PHONE_LOCK_MISSING)
            return@fromCallable Response.Failure(ResponseWrapper.failure(RESPONSE_ERROR_ACCESS_DENIED))
        }

        val readerId = request.extractInt(READER_ID_OFFSET until READER_ID_OFFSET + 4)
        val readerRandom = request.extractByteArray(READER_RANDOM_OFFSET..READER_RANDOM_OFFSET + BLOCK_SIZE)

        val sessionKey = deriveSessionKey(login.phoneKey.toByteArray(), pRand, readerRandom, readerId)
        val iv = currentState.ivGenerator(BLOCK_SIZE)
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(sessionKey, "AES"), IvParameterSpec(iv))
        val proof = cipher.doFinal(readerRandom + pRand)

        val nextHandler = if (currentState.deviceInfoManager.isDeviceLocked()) {
            DeviceUnlockIsRequiredHandler()
        } else {
            CertificateEncryptionHandler()
        }
        Response.Success(ResponseWrapper.success(iv + proof),
                currentState.copy(readerId = readerId, sessionKey = sessionKey),
                nextHandler)
    }.onErrorReturn { Response.Failure(ResponseWrapper.failure(RESPONSE_ERROR_DEFAULT)) }

    private fun deriveSessionKey(phoneKey: ByteArray, pRand: ByteArray, readerRandom: ByteArray, readerId: Int): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(phoneKey, "HmacSHA256"))
        mac.update(pRand)
        mac.update(readerRandom)
        mac.update(ByteBuffer.allocate(4).putInt(readerId).array())
        return mac.doFinal().copyOf(BLOCK_SIZE)
    }

    @Suppress("ConstPropertyName", "PrivatePropertyName")
    private companion object {
        const val BLOCK_SIZE = 16
        const val READER_ID_OFFSET = 2
        const val READER_RANDOM_OFFSET = READER_ID_OFFSET + 4
        const val REQUEST_SIZE = READER_RANDOM_OFFSET + BLOCK_SIZE
    }
}
