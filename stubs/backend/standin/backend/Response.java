package standin.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** An answer of the stand-in backend: status code, content type and body. */
final class Response {
    final int code;
    final String contentType;
    final String body;
    /** Where a redirect sends the client, else null. */
    String location;

    private Response(int code, String contentType, String body) {
        this.code = code;
        this.contentType = contentType;
        this.body = body;
    }

    static Response redirect(String location) {
        Response r = new Response(302, "text/plain; charset=utf-8", "");
        r.location = location;
        return r;
    }

    static Response json(int code, String body) {
        return new Response(code, "application/json; charset=utf-8", body);
    }

    static Response html(String body) {
        return new Response(200, "text/html; charset=utf-8", body);
    }

    /** The REST envelope with status 200 and the payload under "response". */
    static Response ok(Object payload) {
        return envelope(200, "OK", payload);
    }

    /**
     * A refusal as the backend sends it: HTTP 200 with the error code and message in "status" and
     * {"error","message"} in "response" (APIService reads the code from the body, not from HTTP).
     */
    static Response refused(int code, String error, String message) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("error", error);
        response.put("message", message);
        return envelope(code, message, response);
    }

    static Response envelope(int code, String message, Object payload) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", code);
        status.put("message", message);
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("status", status);
        root.put("response", payload);
        return json(200, State.GSON.toJson(root));
    }
}
