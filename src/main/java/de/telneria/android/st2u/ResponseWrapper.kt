package de.telneria.android.st2u

/**
 * Builds response APDUs: the data followed by the status word.
 */
object ResponseWrapper {
    private val STATUS_SUCCESS = byteArrayOf(0x90.toByte(), 0x00)

    fun success(data: ByteArray): ByteArray = data + STATUS_SUCCESS

    fun failure(code: ByteArray): ByteArray = code.copyOf()
}
