package standin.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the part of Android that hosts the app, under Robolectric: it starts the activities the
 * app asks for (Robolectric only records those requests), keeps the back stack, hands results back,
 * runs the main looper while the app's background work (network to the stand-in backend) completes,
 * and reads what the screen shows. It is also the device's browser and web view engine, for the pages
 * that can be reached here (the stand-ins' on this machine): a Custom Tab loads its page and follows
 * it until it links back into the app, which gets that link; a web view loads its page, tells its
 * client so, and runs the one kind of script the app sends it (handing the first element of a tag to
 * one of the app's JavaScript interfaces); a page's form is sent back with the fields a member types,
 * and the answer's calls into the app's JavaScript bridge run.
 */
public final class AndroidHost {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> startedFor = new ArrayList<>();
    /** What each web view of the app last loaded: {the address it was asked to load, the page's text}. */
    private final Map<WebView, String[]> webPages = new WeakHashMap<>();
    private static final String BROWSER = "standin.host.browser";
    private static final Pattern INPUT = Pattern.compile("<input[^>]*?name=\"([^\"]*)\"(?:[^>]*?value=\"([^\"]*)\")?[^>]*>");
    private static final Pattern BRIDGE_CALL = Pattern.compile("(\\w+)\\.(\\w+)\\('((?:[^'\\\\]|\\\\.)*)'\\)");

    /** Starts the app the way the launcher does: MainActivity with MAIN/LAUNCHER, then whatever it opens. */
    public Activity launchApp() {
        Application app = RuntimeEnvironment.getApplication();
        installBrowser(app);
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
            if (!top().get().isFinishing()) top().saveInstanceState(new Bundle());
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

    /** Recreates the top activity, as the device does on a rotation; returns the new one. */
    public Activity recreate() {
        return top().recreate().get();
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
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        boolean changed = false;
        // Robolectric hands back the most recent start first; Android runs them in the order they were made
        Deque<Intent> started = new ArrayDeque<>();
        for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.push(next);
        }
        for (Intent next : started) {
            if (next.getComponent() == null) { // a browser, the store, a chooser: outside the app, but for its own links
                String scheme = next.getData() == null ? null : next.getData().getScheme();
                // An http link without a Custom Tabs session opens nothing here, where a device
                // would show it in its browser.
                changed |= openCustomTab(next) || (scheme != null && !scheme.startsWith("http") && openLink(next));
                continue;
            }
            start(next);
            changed = true;
        }
        if (!stack.isEmpty()) changed |= runWebViews(top().get().getWindow().getDecorView());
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

    /** The device's browser, which offers Custom Tabs. */
    private static void installBrowser(Application app) {
        ShadowPackageManager pm = Shadows.shadowOf(app.getPackageManager());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = BROWSER;
        browser.activityInfo.name = BROWSER + ".Browser";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("https", "", null)), browser);
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = BROWSER;
        tabs.serviceInfo.name = BROWSER + ".CustomTabs";
        Intent tabsService = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(BROWSER);
        pm.addResolveInfoForIntent(tabsService, tabs);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(tabsService,
                new ComponentName(BROWSER, tabs.serviceInfo.name), new Binder());
    }

    /**
     * A Custom Tab: the app's screen goes behind the browser, which loads the page and follows it;
     * when it links back into the app, the activity that handles the link gets it (the one already
     * running, as its launch mode asks, comes back with it as a new intent).
     */
    private boolean openCustomTab(Intent intent) {
        Uri url = intent.getData();
        if (!Intent.ACTION_VIEW.equals(intent.getAction()) || url == null || stack.isEmpty()
                || !intent.hasExtra(CustomTabsIntent.EXTRA_SESSION)) return false;
        top().pause().stop();
        String[] page = load(url.toString(), null);
        if (page == null || page[0].startsWith("http")) return true; // the tab shows a page; the app waits behind it
        openLink(new Intent(Intent.ACTION_VIEW, Uri.parse(page[0])).addCategory(Intent.CATEGORY_BROWSABLE));
        return true;
    }

    /**
     * A link into the app: the activity whose intent filter takes it starts, or, when its launch mode
     * is singleTask and it runs already, comes back to the top with the link as a new intent.
     */
    private boolean openLink(Intent link) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        if (handler == null || !app.getPackageName().equals(handler.activityInfo.packageName)) return false;
        link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
        // Only singleTask brings back a running activity; singleTop, which Android also hands the
        // intent to when it is on top, starts a new instance here.
        for (int i = stack.size() - 1; i >= 0 && handler.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK; i--) {
            if (stack.get(i).get().getClass().getName().equals(handler.activityInfo.name)) {
                while (stack.size() > i + 1) pop();
                top().newIntent(link);
                top().restart().start().resume();
                return true;
            }
        }
        start(link);
        return true;
    }

    /** Loads what the web views in the tree were asked to load since last time; true if any loaded. */
    private boolean runWebViews(View v) {
        boolean ran = false;
        if (v instanceof WebView) {
            WebView web = (WebView) v;
            String asked = Shadows.shadowOf(web).getLastLoadedUrl();
            String[] shown = webPages.get(web);
            if (asked != null && (shown == null || !asked.equals(shown[0]))) {
                if (asked.startsWith("javascript:")) {
                    webPages.put(web, new String[]{asked, shown == null ? "" : shown[1]});
                    runScript(web, asked, shown == null ? "" : shown[1]);
                } else {
                    String[] page = load(asked, null);
                    webPages.put(web, new String[]{asked, page == null ? "" : page[1]});
                    // Only onPageFinished reaches the client; the onPageStarted and redirect
                    // callbacks a real web view makes are never called.
                    if (page != null && Shadows.shadowOf(web).getWebViewClient() != null) {
                        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, page[0]);
                    }
                }
                ran = true;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) ran |= runWebViews(g.getChildAt(i));
        }
        return ran;
    }

    /** The script {@code javascript:Name.method(document.getElementsByTagName('tag')[0].innerHTML);} on the page. */
    private static void runScript(WebView web, String script, String page) {
        Matcher call = Pattern.compile(
                "javascript:(\\w+)\\.(\\w+)\\(document\\.getElementsByTagName\\('(\\w+)'\\)\\[0\\]\\.innerHTML\\);?").matcher(script);
        // Any script of another shape is dropped, where a real web view would run it as
        // JavaScript.
        if (!call.matches()) return;
        Matcher element = Pattern.compile("<" + call.group(3) + "[^>]*>(.*?)</" + call.group(3) + ">",
                Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(page);
        if (element.find()) callBridge(web, call.group(1), call.group(2), element.group(1));
    }

    /** A page's call into the app's JavaScript bridge: the {@code @JavascriptInterface} method of the object added as {@code name}. */
    private static void callBridge(WebView web, String name, String method, String argument) {
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface(name);
        if (bridge == null) return;
        try {
            Method called = bridge.getClass().getDeclaredMethod(method, String.class);
            if (!called.isAnnotationPresent(JavascriptInterface.class)) return;
            called.setAccessible(true);
            called.invoke(bridge, argument);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the page called " + name + "." + method, e);
        }
    }

    /**
     * Fills the form of the page the web view shows with {@code typed}, sends it, and runs the calls the
     * answer's script makes into the app's JavaScript bridge ({@code Name.method('argument')} calls that
     * method of the object the app added under that name).
     */
    public static void submitForm(WebView webView, Map<String, String> typed) {
        String url = Shadows.shadowOf(webView).getLastLoadedUrl();
        Map<String, String> fields = new LinkedHashMap<>();
        for (Matcher input = INPUT.matcher(load(url, null)[1]); input.find(); ) {
            fields.put(input.group(1), input.group(2) == null ? "" : input.group(2));
        }
        fields.putAll(typed);
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(f.getKey(), StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(f.getValue(), StandardCharsets.UTF_8));
        }
        for (Matcher call = BRIDGE_CALL.matcher(load(url, form.toString())[1]); call.find(); ) {
            callBridge(webView, call.group(1), call.group(2), call.group(3).replace("\\'", "'"));
        }
    }

    /**
     * Loads a page of this machine (posting {@code form} to it when given), following its redirects:
     * {its last address, its text}, where a last address that is not http(s) is a link into an app
     * (and the text is empty); null when the page can't be reached.
     */
    private static String[] load(String address, String form) {
        try {
            for (int hop = 0; hop < 10; hop++) {
                URL url = new URL(address);
                // Only this machine's pages load; a real browser or web view would fetch any host,
                // but here every other host counts as unreachable.
                if (!url.getHost().equals("127.0.0.1") && !url.getHost().equals("localhost")) return null;
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setInstanceFollowRedirects(false);
                if (form != null && hop == 0) {
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = c.getResponseCode();
                String location = c.getHeaderField("Location");
                if (code / 100 == 3 && location != null) {
                    c.disconnect();
                    if (location.matches("[a-zA-Z][a-zA-Z0-9+.-]*:.*") && !location.startsWith("http")) return new String[]{location, ""};
                    address = new URL(url, location).toString();
                    continue;
                }
                try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                    return new String[]{address, in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8)};
                }
            }
        } catch (IOException unreachable) {
            // no such page here
        }
        return null;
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
