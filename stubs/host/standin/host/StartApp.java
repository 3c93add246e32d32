package standin.host;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.StandInBackend;

/**
 * The start: runs the app as Android would, under Robolectric (PrilatiaApplication from the manifest,
 * then the launcher MainActivity and whatever it opens), against the stand-in backend, and prints the
 * screen it reaches. Run it with the README's start command
 * ({@code mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** The wall clock the app and the stand-in see (Robolectric's clock is otherwise near 1970). */
    public static final long NOW = 1797238800000L; // 2026-12-14 09:00 UTC

    @Test
    public void start() {
        SystemClock.setCurrentTimeMillis(NOW);
        StandInBackend.shared().reset();
        AndroidHost host = new AndroidHost();
        host.launchApp();
        host.settle(3000, 60000);
        System.out.println("\n== The app shows:\n" + host.describe() + "\n");
    }
}
