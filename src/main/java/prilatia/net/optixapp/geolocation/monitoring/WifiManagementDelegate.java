package prilatia.net.optixapp.geolocation.monitoring;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.rxjava3.core.Flowable;

import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * Tells whether the phone is on one of the venue's wifi networks, as listed by the venue
 * locations' wifi presence (PersistenceUtil.setWifiSSIDList).
 */
public class WifiManagementDelegate {

    private final Context context;

    public WifiManagementDelegate(Context context) {
        // Keeps the application context only, so the delegate never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Emits once and completes; an empty SSID (not on wifi) is never a venue wifi.
     */
    public Flowable<Boolean> isConnectedToVenueWifi(Context context, String ssid) {
        // A null context falls back to the application context. The SSID list is read each time
        // the Flowable is subscribed, not when it is created.
        return Flowable.fromCallable(() -> !TextUtils.isEmpty(ssid)
                && PersistenceUtil.getWifiSSIDList(context != null ? context : this.context).contains(ssid));
    }
}
