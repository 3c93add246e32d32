package de.telneria.android.st2u.device

/**
 * Screen-lock state of the phone.
 */
interface IDeviceInfoManager {
    /** True while the lock screen is shown. */
    fun isDeviceLocked(): Boolean

    /** True when a PIN, pattern, password or biometric lock is set up. */
    fun isDeviceSecure(): Boolean
}
