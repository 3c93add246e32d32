/*
 * An immutable snapshot that request handlers receive and return. Its four nullable session fields
 * start empty, and the managers, callbacks and generators are passed in with it. pRand and
 * sessionKey are arrays, so the equals generated for this data class compares them by identity,
 * not by contents.
 */
package de.telneria.android.st2u

import de.telneria.android.st2u.device.IDeviceInfoManager
import de.telneria.android.st2u.device.IRemoteCredentialsManager
import de.telneria.android.st2u.device.IResourceProvider
import de.telneria.android.st2u.device.IUnlockNotificationsManager

import io.reactivex.rxjava3.core.Maybe

data class ScramState(
    val login: Login?,
    val pRand: ByteArray?,
    val readerId: Int?,
    val sessionKey: ByteArray?,
    val notificationsManager: IUnlockNotificationsManager,
    val deviceInfoManager: IDeviceInfoManager,
    val resourceProvider: IResourceProvider,
    val remoteCredentialsManager: IRemoteCredentialsManager,
    val localLoginFetcher: (Int?) -> Maybe<Login>,
    val unlockFailureListener: (UnlockError) -> Unit,
    val pRandomGenerator: (Int) -> ByteArray = { size -> ByteArray(size).also { RANDOM.nextBytes(it) } },
    val ivGenerator: (Int) -> ByteArray = { size -> ByteArray(size).also { RANDOM.nextBytes(it) } }
)
