package de.telneria.android.st2u.device

import android.app.KeyguardManager
import android.content.Context

internal class DeviceInfoManager(context: Context) : IDeviceInfoManager {
    private val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    override fun isDeviceLocked(): Boolean = keyguardManager.isKeyguardLocked

    override fun isDeviceSecure(): Boolean = keyguardManager.isDeviceSecure
}
