package de.telneria.android.st2u

import io.reactivex.rxjava3.core.Single

/**
 * Answers the reader's command APDUs without a network round trip for each of them.
 */
interface IOfflineMode {
    fun handle(apdu: ByteArray): Single<ByteArray>
}
