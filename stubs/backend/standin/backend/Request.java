/*
 * Builds one parameter map per request: the query string first, then a multipart, form-encoded or
 * JSON body, with later values replacing earlier ones of the same name. The body is read as JSON
 * only when it starts with "{", whatever the content type. A bracketed key adds to a list under
 * the name before the bracket, and the index inside the brackets is ignored. Multipart parts that
 * carry a filename go to files rather than params.
 */
package standin.backend;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in backend: its parameters from the query string and from the body (JSON,
 * form or multipart), merged into one map. "k[1]=a&k[2]=b" (Volley) and "k[]=a&k[]=b" (Retrofit)
 * become the list k.
 */
final class Request {
    final String method;
    final String path;
    final Map<String, List<String>> headers;
    final String body;
    final Map<String, Object> params = new LinkedHashMap<>();
    /** Uploaded files of a multipart body, by part name. */
    final Map<String, byte[]> files = new LinkedHashMap<>();

    private Request(String method, String path, Map<String, List<String>> headers, String body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
    }

    static Request read(HttpExchange exchange) throws IOException {
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Request r = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestHeaders(), new String(raw, StandardCharsets.UTF_8));
        r.addForm(exchange.getRequestURI().getRawQuery());
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            r.addMultipart(raw, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            r.addForm(r.body);
        } else if (r.body.trim().startsWith("{")) {
            Map<String, Object> json = State.GSON.fromJson(r.body, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            r.params.putAll(json);
        }
        return r;
    }

    String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return null;
    }

    /** The access token: the "access_token" header (Volley, Apollo) or parameter (Retrofit). */
    String accessToken() {
        String t = header("access_token");
        if (t == null || t.isEmpty()) t = string("access_token");
        return t;
    }

    String string(String name) {
        Object v = params.get(name);
        return v == null ? null : State.idText(v);
    }

    Long number(String name) {
        return State.asLong(params.get(name));
    }

    private void addForm(String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            put(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    private void put(String key, String value) {
        int bracket = key.indexOf('[');
        if (bracket > 0 && key.endsWith("]")) {
            List<Object> list = (List<Object>) params.computeIfAbsent(key.substring(0, bracket), k -> new ArrayList<>());
            list.add(value);
        } else {
            params.put(key, value);
        }
    }

    private void addMultipart(byte[] raw, String boundary) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (head.contains("filename=")) {
                files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
