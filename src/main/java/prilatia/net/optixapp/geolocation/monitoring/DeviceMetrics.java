/*
 * Reads device state as separate static calls: connectivity, the wifi SSID, the battery level, the
 * stored push token, the ANDROID_ID and the location permissions. The class keeps no state and
 * cannot be instantiated, so each call queries the system again.
 */
package prilatia.net.optixapp.geolocation.monitoring;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * Reads of the device state that go with a presence report.
 */
public final class DeviceMetrics {

    private DeviceMetrics() {
        // avoids instance creation
    }

    public static boolean isDeviceOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network counts as offline.
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // The active network must report the internet capability; a network without it, such as a
        // local-only wifi, counts as offline.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * The SSID of the connected wifi without the quotes Android puts around it, or "" when not on
     * wifi or when the SSID is hidden from the app.
     */
    public static String getWifiSSID(Context context) {
        // Taken from the application context so the WifiManager is not tied to an activity.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        // A missing connection, a null SSID and the platform's unknown-SSID placeholder all give
        // "".
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        String ssid = info.getSSID();
        // Example: "\"Office\"" becomes Office. The length check keeps a lone quote character as
        // it is instead of cutting it to nothing.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Battery charge from 0 to 1, or -1 when unknown.
     */
    public static float getBatteryLevel(Context context) {
        // Registering a null receiver registers nothing and returns the last sticky battery
        // broadcast, or null if there is none.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // A missing level or a zero scale gives -1 instead of a bad division.
        if (level < 0 || scale <= 0) {
            return -1;
        }
        // Example: level 45 with scale 100 gives 0.45.
        return level / (float) scale;
    }

    public static String getPushToken(Context context) {
        // Returns the token stored by PersistenceUtil; no new token is fetched here.
        return PersistenceUtil.getFireBaseToken(context);
    }

    @Nullable
    public static String getDeviceID(Context context) {
        // Can return null, hence @Nullable.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean hasFineLocationPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when both fine and coarse location are granted.
     */
    public static boolean checkAllLocationPermission(Context context) {
        // The fine check comes first, so the coarse check runs only when fine location is granted.
        return hasFineLocationPermissionGranted(context)
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
