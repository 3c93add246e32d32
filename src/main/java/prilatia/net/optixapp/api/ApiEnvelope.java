package prilatia.net.optixapp.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A REST answer of the Retrofit API: the status and, under "response", the payload.
 */
public class ApiEnvelope<T> extends APIResponse {

    @Expose
    @SerializedName("response")
    private final T response;

    /**
     * The payload may be null; payload() in ApiRx treats a null payload with a 2xx status as an
     * error.
     */
    public ApiEnvelope(HttpStatus httpStatus, T response) {
        super(httpStatus);
        this.response = response;
    }

    public T getResponse() {
        return response;
    }
}
