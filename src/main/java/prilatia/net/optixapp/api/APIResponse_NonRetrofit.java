package prilatia.net.optixapp.api;

import org.json.JSONObject;

import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;

/**
 * Receives the outcome of an {@link APIService} request, keyed by the request id it returned.
 */
public interface APIResponse_NonRetrofit {

    /**
     * requestKey is the id that APIService returned for the request, so one listener can tell
     * several requests apart.
     */
    void apiResponse(JSONObject response, String requestKey);

    void apiError(ErrorInfo errorInfo, String requestKey);
}
