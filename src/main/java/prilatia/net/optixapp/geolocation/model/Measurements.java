/*
 * Captures a snapshot of device state (online status, wifi SSID, battery level, push token and a
 * location) together with its creation time. The create factory gathers each value through
 * DeviceMetrics and then calls the private constructor, which stamps the time, so instances do not
 * change after construction.
 */
package prilatia.net.optixapp.geolocation.model;

import android.content.Context;
import android.location.Location;

import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics;
import prilatia.net.optixapp.utilities.Optional;

public class Measurements {

    private final boolean connectedStatus;
    private final String wifiSSID;
    private final float batteryLevel;
    private final String pushToken;
    private final Location location;
    private final long createdAt;

    /**
     * Private, so instances come only from create; createdAt is stored in whole seconds by integer
     * division, e.g. 12_345_678 ms becomes 12_345.
     */
    private Measurements(boolean connectedStatus, String wifiSSID, float batteryLevel, String pushToken, Location location) {
        this.connectedStatus = connectedStatus;
        this.wifiSSID = wifiSSID;
        this.batteryLevel = batteryLevel;
        this.pushToken = pushToken;
        this.location = location;
        // creation time in seconds
        this.createdAt = System.currentTimeMillis() / 1000;
    }

    /**
     * Reads every metric from the given context at call time; the location is whatever
     * location.get() yields, passed through unchanged.
     */
    public static Measurements create(Context context, Optional<Location> location) {
        boolean connected = DeviceMetrics.isDeviceOnline(context);
        String wifiSSID = DeviceMetrics.getWifiSSID(context);
        float battery = DeviceMetrics.getBatteryLevel(context);
        String pushToken = DeviceMetrics.getPushToken(context);
        Location loc = location.get();
        return new Measurements(connected, wifiSSID, battery, pushToken, loc);
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public float getBatteryLevel() {
        return batteryLevel;
    }

    public Location getLocation() {
        return location;
    }

    public String getPushToken() {
        return pushToken;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public String toString() {
        // Leaves out the push token and the creation time, so logging an instance does not print
        // the token.
        return '{' +
            "connected=" + (connectedStatus ? "online" : "offline") +
            ", wifiSSID='" + wifiSSID + '\'' +
            ", batteryLvl=" + batteryLevel +
            ", loc=" + location +
            '}';
    }
}
