package standin.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for the part of Android that hosts the app, under Robolectric: it starts the activities the
 * app asks for (Robolectric only records those requests), keeps the back stack, hands results back,
 * runs the main looper while the app's background work (network to the stand-in backend) completes,
 * and reads what the screen shows.
 */
public final class AndroidHost {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> startedFor = new ArrayList<>();

    /** Starts the app the way the launcher does: MainActivity with MAIN/LAUNCHER, then whatever it opens. */
    public Activity launchApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, "prilatia.net.optixapp.activities.MainActivity");
        }
        return start(launcher);
    }

    /** Starts one activity on top of the stack. */
    public Activity start(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) pop();
        } else if (!stack.isEmpty()) {
            top().pause().stop();
            // as Android (API 28+) does for a covered activity that is not finishing: its state saved after onStop
            if (!top().get().isFinishing()) top().saveInstanceState(new android.os.Bundle());
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        startedFor.add(intent);
        controller.setup();
        return controller.get();
    }

    /**
     * Runs the main looper until the app has been quiet for {@code quietMillis} (no activity started or
     * finished), or {@code timeoutMillis} passed; starts and finishes activities as the app asks.
     */
    public Activity settle(long quietMillis, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            if (step()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= quietMillis) {
                break;
            } else {
                sleep(25);
            }
        }
        return current();
    }

    /** Runs the main looper (starting activities as asked) until the condition holds; false on timeout. */
    public boolean await(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) return true;
            sleep(25);
        }
        return false;
    }

    /** Waits until an activity of the given class is on top. */
    public <T extends Activity> T awaitScreen(Class<T> cls, long timeoutMillis) {
        if (!await(() -> cls.isInstance(current()), timeoutMillis)) {
            throw new AssertionError("expected " + cls.getSimpleName() + " but the screen is " + describe());
        }
        return cls.cast(current());
    }

    /** The activity on top of the stack, or null when the app has none left. */
    public Activity current() {
        return stack.isEmpty() ? null : top().get();
    }

    /** Presses back on the top activity. */
    public void back() {
        current().onBackPressed();
        step();
    }

    /** Activity, title, and the texts visible on the top activity and on a dialog it shows. */
    public String describe() {
        Activity a = current();
        if (a == null) return "(no activity)";
        StringBuilder sb = new StringBuilder(a.getClass().getName());
        sb.append("\ntitle: ").append(a.getTitle());
        List<String> texts = new ArrayList<>();
        collect(a.getWindow().getDecorView(), texts);
        sb.append("\ntexts: ").append(texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            sb.append("\ndialog: ").append(dialogTexts);
        }
        return sb.toString();
    }

    /** The texts a view tree shows. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** One round: run the looper, start what the app asked for, drop what it finished. True if anything changed. */
    private boolean step() {
        // the paused main-looper clock moves with real time, so that delayed posts run as they would
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        boolean changed = false;
        // Robolectric hands back the most recent start first; Android runs them in the order they were made
        java.util.Deque<Intent> started = new java.util.ArrayDeque<>();
        for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.push(next);
        }
        for (Intent next : started) {
            if (next.getComponent() == null) continue; // a browser, the store, a chooser: outside the app
            start(next);
            changed = true;
        }
        while (!stack.isEmpty() && top().get().isFinishing()) {
            ActivityController<? extends Activity> finished = top();
            Intent startedWith = startedFor.get(startedFor.size() - 1);
            pop();
            if (!stack.isEmpty()) {
                Activity caller = top().get();
                try {
                    Shadows.shadowOf(caller).receiveResult(startedWith,
                            Shadows.shadowOf(finished.get()).getResultCode(),
                            Shadows.shadowOf(finished.get()).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                    // a plain startActivity: nothing to hand back
                }
                top().restart().start().resume();
            }
            changed = true;
        }
        if (changed) Shadows.shadowOf(Looper.getMainLooper()).idle();
        return changed;
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private void pop() {
        ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
        startedFor.remove(startedFor.size() - 1);
        try {
            c.pause().stop().destroy();
        } catch (RuntimeException alreadyGone) {
            // finished activities may already be past some of these steps
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
