/*
 * Base class for API replies read by Gson: the reply's JSON "status" object is mapped into the
 * nested HttpStatus, whose "code" and "message" fields back the public getters, and subclasses
 * test the outcome through isSuccess.
 */
package prilatia.net.optixapp.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class APIResponse {

    @SerializedName("status")
    @Expose
    private final HttpStatus httpStatus;

    public APIResponse(HttpStatus httpStatus) {
        this.httpStatus = httpStatus;
    }

    public int getStatusCode() {
        return httpStatus.statusCode;
    }

    public String getStatusMessage() {
        return httpStatus.statusMessage;
    }

    /**
     * Only an exact 200 counts, so a 201 or a null status gives false.
     */
    protected boolean isSuccess() {
        return httpStatus != null && httpStatus.statusCode == 200;
    }

    public static final class HttpStatus {

        @SerializedName("code")
        @Expose
        private final int statusCode;

        @SerializedName("message")
        @Expose
        private final String statusMessage;

        public HttpStatus(int statusCode, String statusMessage) {
            this.statusCode = statusCode;
            this.statusMessage = statusMessage;
        }
    }
}
