package prilatia.net.optixapp.api;

import java.util.HashMap;
import java.util.Map;

/**
 * What a service remembers about a request it sent: its tag, the callback to answer, the path and
 * the parameters.
 */
public class CallerItem {

    public final String requestTag;
    public final Object caller;
    public final String url;
    public final HashMap<String, Object> parameters;

    public CallerItem(String requestTag, Object caller, String url, Map<String, ?> parameters) {
        this.requestTag = requestTag;
        this.caller = caller;
        this.url = url;
        // The map is copied, so later changes to the caller's map leave the stored parameters as
        // they were; null stays null.
        this.parameters = parameters == null ? null : new HashMap<>(parameters);
    }
}
