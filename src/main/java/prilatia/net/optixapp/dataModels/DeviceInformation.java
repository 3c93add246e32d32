/*
 * Collects device and app details once, when built from an Android Context: the Android ID, the
 * push token stored by PersistenceUtil, fixed app version, build and package strings, and the
 * manufacturer, model and OS release. Every field is fixed at construction except locationStatus,
 * which starts as NOT_SET and changes only through setLocationStatus.
 */
package prilatia.net.optixapp.dataModels;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import prilatia.net.optixapp.utilities.PersistenceUtil;

public class DeviceInformation{

    /**
     * Marks a locationStatus that no caller has set yet.
     */
    public static final int NOT_SET = -1;

    public final String appVersion;
    public final String appBuild;
    public final String model;
    public final String deviceId;
    public final String osVersion;
    public final String pushToken;
    public final String packageName;
    public final int deviceTypeId = 2;
    public int locationStatus = NOT_SET;

    public DeviceInformation(Context context){

        ContentResolver contentResolver = context.getContentResolver();
        deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);

        pushToken = PersistenceUtil.getFireBaseToken(context);

        appVersion = "7.9.1 (15)";
        appBuild = String.valueOf(7090115);
        model = Build.MANUFACTURER + " " +Build.MODEL;
        // Joins the release name and the API level, e.g. release "13" with level 33 gives "13
        // (33)".
        osVersion = Build.VERSION.RELEASE + " ("+Build.VERSION.SDK_INT+")";
        packageName = "prilatia.net.optixapp.examplevenue";
    }

    public void setLocationStatus(int locationStatus) {
        this.locationStatus = locationStatus;
    }

    /**
     * Drops the parentheses and outer spaces, so "7.9.1 (15)" becomes "7.9.1 15".
     */
    public String trimmedAppVersion(){
        return appVersion.replace("(","").replace(")","").trim();
    }
}
