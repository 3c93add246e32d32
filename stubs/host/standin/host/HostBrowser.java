package standin.host;

import android.webkit.WebView;

import org.robolectric.Shadows;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the web engine behind the app's WebViews, which Robolectric does not have (its WebView
 * only records what it is asked to load): it fetches the page a WebView last loaded, sends the page's
 * form back with the fields a member types, and runs the calls the answer's script makes into the
 * app's JavaScript bridge ({@code Name.method('argument')} calls that method of the object the app
 * added under that name).
 */
public final class HostBrowser {

    private static final Pattern INPUT = Pattern.compile("<input[^>]*?name=\"([^\"]*)\"(?:[^>]*?value=\"([^\"]*)\")?[^>]*>");
    private static final Pattern BRIDGE_CALL = Pattern.compile("(\\w+)\\.(\\w+)\\('((?:[^'\\\\]|\\\\.)*)'\\)");

    private HostBrowser() {
    }

    /** Fills the form of the page the web view shows with {@code typed}, sends it, and runs the answer's bridge calls. */
    public static void submitForm(WebView webView, Map<String, String> typed) {
        String url = Shadows.shadowOf(webView).getLastLoadedUrl();
        Map<String, String> fields = new LinkedHashMap<>();
        for (Matcher input = INPUT.matcher(fetch(url, null)); input.find(); ) {
            fields.put(input.group(1), input.group(2) == null ? "" : input.group(2));
        }
        fields.putAll(typed);
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(f.getKey(), StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(f.getValue(), StandardCharsets.UTF_8));
        }
        for (Matcher call = BRIDGE_CALL.matcher(fetch(url, form.toString())); call.find(); ) {
            Object bridge = Shadows.shadowOf(webView).getJavascriptInterface(call.group(1));
            try {
                bridge.getClass().getMethod(call.group(2), String.class).invoke(bridge, call.group(3).replace("\\'", "'"));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("the page called " + call.group(), e);
            }
        }
    }

    /** GET the page, or POST the form to it when {@code form} is given; returns the answer's body. */
    private static String fetch(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (form != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("the page " + url + " did not load", e);
        }
    }
}
