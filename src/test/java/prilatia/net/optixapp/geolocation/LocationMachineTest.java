/*
 * Tests presence reporting by running the app's location services by hand in Robolectric. After
 * login, started picks the app's start request for a service from the recorded intents, and the
 * test builds that service with it and starts it. A simulated GPS fix or a faked wifi connection
 * then drives the check, and a ReportingService run writes a presence row for user 101. Both GPS
 * tests expect the next check to be scheduled one hour out.
 */
package prilatia.net.optixapp.geolocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.geolocation.geofence.GPSAlarm;
import prilatia.net.optixapp.geolocation.geofence.GPSService;
import prilatia.net.optixapp.geolocation.service.ReportingService;
import prilatia.net.optixapp.geolocation.service.WifiService;

/** Presence: once Home is up, the phone checks its position and its wifi, and tells the venue when the member is there. */
public class LocationMachineTest extends AppTest {

    /**
     * JUnit makes a new instance for each test, so these are fetched again for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = app.getSystemService(LocationManager.class);
    private final AlarmManager alarms = app.getSystemService(AlarmManager.class);

    @Before
    public void locationAllowed() {
        // Runs before each test so the app finds location permission granted and the GPS provider
        // enabled.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void atTheVenueTheGpsCheckReportsTheMemberThere() {
        logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        // This fix is expected to fall in location 1, as the assertion below requires.
        gpsCheckAt(39.7531, -104.9997);

        // The app's start request for ReportingService must already exist. It is replayed on a
        // built instance because Robolectric records service starts without running them.
        Robolectric.buildService(ReportingService.class, started(ReportingService.class)).create().startCommand(0, 1);
        host.await(() -> presence() != null, WAIT);
        assertEquals("in_location", presence().get("status"));
        assertEquals(1L, ((Number) presence().get("location_id")).longValue());
        assertNextCheckIn(GPSAlarm.EVERY_ONE_HOUR);
    }

    @Test
    public void awayFromEveryLocationNothingIsReportedAndTheCheckComesAgainInAnHour() {
        logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        // This position is expected to match no location.
        gpsCheckAt(39.7392, -104.9903);
        host.settle(500, WAIT);
        // Drains every recorded start request after the settle, and none may target
        // ReportingService, so no report was even requested.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            assertTrue(i.toString(), !i.getComponent().getClassName().equals(ReportingService.class.getName()));
        }
        assertNull(presence());
        assertNextCheckIn(GPSAlarm.EVERY_ONE_HOUR);
    }

    @Test
    public void onTheVenueWifiTheWifiCheckReportsTheMemberThere() {
        android.net.wifi.WifiInfo wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("SummitGolf-Members");
        // The wifi is faked before login so the network name is in place when the app checks it.
        shadowOf(app.getSystemService(android.net.wifi.WifiManager.class)).setConnectionInfo(wifi);
        logIn(MEMBER_EMAIL, MEMBER_PASSWORD);

        // The wifi service runs first, then the reporting service from the app's own request.
        Robolectric.buildService(WifiService.class, started(WifiService.class)).create().startCommand(0, 1);
        Robolectric.buildService(ReportingService.class, started(ReportingService.class)).create().startCommand(0, 1);
        host.await(() -> presence() != null, WAIT);
        assertEquals("in_location", presence().get("status"));
        assertEquals(1L, ((Number) presence().get("location_id")).longValue());
    }

    /** Home asked for the GPS service; it runs and the phone gets a fix at the given position. */
    private void gpsCheckAt(double latitude, double longitude) {
        // Starts the GPS service from the app's request, then settles so it can register for
        // updates before the fix arrives.
        Robolectric.buildService(GPSService.class, started(GPSService.class)).create().startCommand(0, 1);
        host.settle(300, WAIT);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // Both clocks are set to the current moment, so the fix carries a current time on either
        // time base.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
    }

    /** The start request the app made for a service of the class (Android would run it). */
    private Intent started(Class<?> service) {
        // A one-slot array lets the lambda hand back its result.
        Intent[] found = new Intent[1];
        host.await(() -> {
            // Each poll drains the recorded requests. Requests that don't match are dropped, and a
            // later match overwrites an earlier one.
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(service.getName())) found[0] = i;
            }
            return found[0] != null;
        }, WAIT);
        // Fails with the service's name when no request appears within WAIT.
        if (found[0] == null) throw new AssertionError("the app did not start " + service.getSimpleName());
        return found[0];
    }

    private Map<String, Object> presence() {
        // The first presence row for user 101, or null when there is none.
        return backend.state().where("presence", "user_id", 101).stream().findFirst().orElse(null);
    }

    private void assertNextCheckIn(long interval) {
        host.await(() -> shadowOf(alarms).peekNextScheduledAlarm() != null, WAIT);
        // Allows 60 s of slack because the alarm was set at an earlier moment than this reading.
        // The trigger must fall within a minute of now plus the interval.
        assertEquals(SystemClock.elapsedRealtime() + interval, shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime, 60000);
    }
}
