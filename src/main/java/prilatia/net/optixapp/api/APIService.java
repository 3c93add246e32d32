/*
 * Sends requests to the REST API through one shared Volley queue and reports each outcome to an
 * APIResponse_NonRetrofit callback together with a random request key. requestJsonWithUrl puts GET
 * parameters in the query string or POST parameters in a JSON body, adds version and access-token
 * headers, tags the request with its key and records it under the caller's Context so the cancel
 * methods can stop it. SuccessResultHandler judges a reply by its status code and
 * ErrorResultHandler classifies Volley failures; both first wait briefly for the key to appear in
 * requestCallers, and both log errors to analytics. handleJsonResult pushes an already-fetched
 * JSON string through the same success path.
 */
package prilatia.net.optixapp.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import prilatia.net.optixapp.api.MultiPartVolley.VolleyMultipartRequest;
import prilatia.net.optixapp.api.interceptor.VersionInterceptor;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.utilities.analytics.LogEvents;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorOrigin;
import prilatia.net.optixapp.utilities.errorHandling.ErrorType;

/**
 * Only getInstance calls the private constructor, so one queue and one retry policy serve every
 * request; the static maps track requests per calling Context.
 */
public class APIService {

    private static APIService instance;

    /**
     * Holds, for each caller's Context, its requests by key; requestJsonWithUrl adds entries and
     * the cancel methods remove them.
     */
    private static final Map<Context, Map<String, com.android.volley.Request>> requestsByContext = new HashMap<>();
    /**
     * cancelRequest looks a key up here to find which Context's entry in requestsByContext to
     * clean.
     */
    private static final Map<String, Context> contextByRequestKey = new HashMap<>();

    // Requests are made from io threads and answered on the main thread, so the callers are kept in a synchronized map
    public static final Map<String, CallerItem> requestCallers = Collections.synchronizedMap(new HashMap<>());

    /**
     * Context of the first getInstance call; it supplies the stored access token and the analytics
     * context for every request.
     */
    private final Context context;

    private final RequestQueue requestQueue;

    private final RetryPolicy retryPolicy;

    public enum HttpMethod {

        GET,
        POST,

    }

    private APIService(Context context) {

        this.context = context;
        requestQueue = Volley.newRequestQueue(context);

        // Turns off Volley's own debug logging for the whole process.
        VolleyLog.DEBUG = false;
        // DefaultRetryPolicy grows the timeout by timeout × backoff multiplier after each failure,
        // so with the default multiplier of 1 the three tries wait 15000, 30000 and 60000 ms.
        retryPolicy = new DefaultRetryPolicy(15000,
                MAX_RETRY,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    /**
     * synchronized so two threads can't build two queues; calls after the first return the same
     * instance and ignore their context argument.
     */
    public static synchronized APIService getInstance(Context context) {
        if (instance == null) {
            instance = new APIService(context);

        }
        return instance;
    }

    /**
     * Unlike requestJsonWithUrl, sets no tag, retry policy or headers and records nothing for
     * cancelling; the null check looks at the singleton's own context, not a caller's.
     */
    public <T> void addRequest(com.android.volley.Request<T> request) {
        if (context == null) {
            System.out.println("REQUEST QUEUE NOT SETUP");
        } else {
            instance.requestQueue.add(request);
        }
    }

    public String requestJson(HttpMethod method, String url, Map<String, Object> params, APIResponse_NonRetrofit callback, Context context) {

        return requestJson(method, url, params, callback, context, null);
    }

    /**
     * at may be null or empty to use the stored token; replies always go through the status-code
     * check, since customParser is passed as false.
     */
    public String requestJson(HttpMethod method, String url, Map<String, Object> params, APIResponse_NonRetrofit callback, Context context, String at) {

        return requestJsonWithUrl(method, prilatia.net.optixapp.BuildConfig.REST_API_URL + url, params, callback, context, at, false);

    }


    /**
     * Returns the key at once, before any answer arrives; the same key tags the Volley request, is
     * given back with the callback's result and is what cancelRequest takes. url must already be
     * absolute. With customParser true every successful body goes to apiResponse without its
     * status being checked.
     */
    public String requestJsonWithUrl(HttpMethod method, String url, Map<String, Object> params, APIResponse_NonRetrofit callback, Context context, String at, Boolean customParser) {

        JsonObjectRequest request;
        JSONObject preparedParams = null;

        if (params != null) {
            preparedParams = new JSONObject(params);
        }

        String key = UUID.randomUUID().toString();

        if (method == HttpMethod.GET && preparedParams != null) {
            url = prepareGetUrl(url, params);
            preparedParams = null;
        }


        AppUtil.debug("Request Json: " + url);
        AppUtil.debug("Params: " + preparedParams);

        // The fallback token comes from the singleton's own context, not from the context
        // argument.
        if (at == null || at.isEmpty()) {
            at = APIAuthService.getAccessToken(this.context);
        }



        String finalUrl = url;

        final String atFinal = at;

        // The test is a substring match on the full url, so any url containing the team-logo path
        // takes the multipart branch and the method argument is ignored.
        if(!finalUrl.contains("organizations/upload/logo/")) {

             request = new JsonObjectRequest(retrieveVolleyRequestMethod(method), url, preparedParams, new SuccessResultHandler(callback, url, preparedParams, key, customParser), new ErrorResultHandler(callback, url, preparedParams, key)) {

                @Override
                public Map<String, String> getHeaders() {
                    // Built on each call, so the headers carry the token chosen when the request
                    // was created.
                    return customizedHeaders(atFinal);
                }
            };
        }
        else
        {

            // Team logo uploads are sent as a multipart POST
            request = new VolleyMultipartRequest(Request.Method.POST, url, preparedParams, new SuccessResultHandler(callback, url, preparedParams, key, customParser), new ErrorResultHandler(callback, url, preparedParams, key)) {



                @Override
                protected Map<String, String> getParams() {

                    // If org_id is missing or not an int, the stack trace is printed and 0 is sent
                    // as the form field.
                    int org_id = 0;
                    try {
                        org_id = givenParameters.getInt("org_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Map<String, String> params = new HashMap<>();
                    params.put("org_id", org_id +"");
                    return params;
                }


                @Override
                public Map<String, String> getHeaders() {
                    return customizedHeaders(atFinal);
                }

                @Override
                protected Map<String, DataPart> getByteData() {

                    String file = "";
                    try {
                        // A missing file entry only prints the stack trace before decoding goes
                        // on.
                        file = givenParameters.getString("file");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Map<String, DataPart> params = new HashMap<>();
                    // Flag 0 is Base64.DEFAULT; the bytes go out as the part named file, with file
                    // name file_avatar.jpg and type image/jpeg.
                    byte[] data = Base64.decode(file,0);
                    params.put("file", new DataPart("file_avatar.jpg", data, "image/jpeg"));

                    return params;
                }
            };

        }

        // Using the key as tag is what lets requestQueue.cancelAll(key) find this request later.
        request.setRetryPolicy(retryPolicy);
        request.setTag(key);

        // Requests made with a null context are not tracked and can be stopped only through
        // cancelRequest with their key.
        if (context != null) {
            if (!requestsByContext.containsKey(context)) {

                Map<String, com.android.volley.Request> entityRequests = new HashMap<>();
                requestsByContext.put(context, entityRequests);
            }

            requestsByContext.get(context).put(key, request);
        }

        requestQueue.add(request);

        return key;
    }


    /**
     * Cancels by tag; Volley delivers no response or error for a cancelled request, so the
     * callback is not told.
     */
    public void cancelRequest(String key) {

        requestQueue.cancelAll(key);

        Context context = contextByRequestKey.remove(key);

        if (context != null) {
            Map<String, com.android.volley.Request> entityRequests = requestsByContext.get(context);

            if (entityRequests != null) {
                entityRequests.remove(key);

                // Drops the context's entry once its last request is gone.
                if (entityRequests.keySet().size() == 0) {
                    requestsByContext.remove(context);

                }
            }
        }
    }

    /**
     * Cancels each request recorded for the context by its tag and removes the context's entry; an
     * unknown context does nothing.
     */
    public void cancelAllRequestsFromContext(Context context) {

        Map<String, com.android.volley.Request> entityRequests = requestsByContext.remove(context);

        if (entityRequests != null) {
            for (String entity : entityRequests.keySet()) {
                requestQueue.cancelAll(entity);

                contextByRequestKey.remove(entity);
            }
        }
    }

    /**
     * Sent with every JSON and multipart request: the app version from VersionInterceptor and the
     * token under the header name access_token.
     */
    private Map<String, String> customizedHeaders(String at) {
        Map<String, String> headers = new HashMap<>();

        headers.put("X-App-Version", VersionInterceptor.Companion.getVersionName());
        headers.put("access_token", at);

        return headers;
    }

    private void logCurl(com.android.volley.Request<?> request) {
        String curlMethod = "-X " + request.getMethod();

        String curlBody = "";

        try {
            String curlBodyContentType = "-H \"" + "Content-Type" + ": " + request.getBodyContentType() + "\"";

            if (request.getBody() != null) {
                curlBody = "-d '" + new String(request.getBody()).replaceAll("'", "\\\\'") + "'";
            }

            String curlHeaders = "";

            for (String key : request.getHeaders().keySet()) {
                String value = request.getHeaders().get(key);
                curlHeaders += "-H \"" + key + ": " + value + "\"\n    ";
            }

            String url = "'" + request.getUrl() + "'";
        } catch (AuthFailureError authFailureError) {
            // nothing
        }
    }

    /**
     * Appends params as a query string in the map's iteration order; e.g. with q first, {q="a b",
     * ids=["x","y"]} gives url?q=a+b&ids[1]=x&ids[2]=y.
     */
    private String prepareGetUrl(String url, Map<String, Object> params) {
        StringBuilder urlBuilder = new StringBuilder(url);

        // i is 1 only for the first map entry and decides between ? and &.
        int i = 1;

        for (Map.Entry<String, Object> item : params.entrySet()) {
            try {


                String key = URLEncoder.encode(item.getKey(), "UTF-8");

                if (item.getValue() instanceof String) {

                    String val = URLEncoder.encode((String) item.getValue(), "UTF-8");

                    if (i == 1) {
                        urlBuilder.append("?");
                        urlBuilder.append(key);
                        urlBuilder.append("=");
                        urlBuilder.append(val);
                    } else {
                        urlBuilder.append("&");
                        urlBuilder.append(key);
                        urlBuilder.append("=");
                        urlBuilder.append(val);
                    }
                } else if (item.getValue() instanceof ArrayList) {

                    // List items become key[1], key[2] and so on, with 1-based indexes; the key is
                    // encoded but the item values are appended as they are.
                    ArrayList<Object> list = (ArrayList<Object>) item.getValue();

                    for (int ii = 0; ii < list.size(); ii++) {

                        Object object = list.get(ii);

                        if (object instanceof String) {

                            String val = (String) object;

                            if (i == 1 && ii == 0) {
                                urlBuilder.append("?");
                                urlBuilder.append(key);
                                urlBuilder.append("[");
                                urlBuilder.append(ii + 1);
                                urlBuilder.append("]");
                                urlBuilder.append("=");
                                urlBuilder.append(val);
                            } else {
                                urlBuilder.append("&");
                                urlBuilder.append(key);
                                urlBuilder.append("[");
                                urlBuilder.append(ii + 1);
                                urlBuilder.append("]");
                                urlBuilder.append("=");
                                urlBuilder.append(val);
                            }

                        } else {
                            // Non-String list items are logged and left out of the url.
                            AppUtil.debug("Unexpected object type when creating url request");
                        }

                    }

                } else {

                    // Any other value is written through String.valueOf, so 5 gives 5 and true
                    // gives true.
                    String val = URLEncoder.encode(String.valueOf(item.getValue()), "UTF-8");

                    if (i == 1) {
                        urlBuilder.append("?");
                        urlBuilder.append(key);
                        urlBuilder.append("=");
                        urlBuilder.append(val);
                    } else {
                        urlBuilder.append("&");
                        urlBuilder.append(key);
                        urlBuilder.append("=");
                        urlBuilder.append(val);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            i++;

        }

        return urlBuilder.toString();

    }


    /**
     * A request made off the main thread can be answered before its caller is put in requestCallers:
     * the answer is handed on again shortly, for a second at most, until the caller is there.
     */
    private static boolean waitsForCaller(String key, int waits, Runnable answer) {
        // waits is the number of delays already made, so the answer goes ahead after 40 of them:
        // 40 × 25 ms = 1000 ms.
        if (requestCallers.containsKey(key) || waits >= 40) return false;
        // Posted to the main looper, so every retried answer runs on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(answer, 25);
        return true;
    }

    /**
     * Hands a 2xx body to apiResponse and any other body, as an ErrorInfo, to apiError and
     * analytics.
     */
    private class SuccessResultHandler implements Response.Listener<JSONObject> {

        private final APIResponse_NonRetrofit delegate;
        private final String url;
        private final JSONObject params;
        private final String key;
        private final Boolean customParser;
        /**
         * Counts delays for this one answer; it survives re-posting because the retry lambda calls
         * onResponse on the same handler.
         */
        private int waits;

        public SuccessResultHandler(APIResponse_NonRetrofit delegate, String url, JSONObject params, String key, Boolean customParser) {
            this.delegate = delegate;
            this.url = url;
            this.params = params;
            this.key = key;
            this.customParser = customParser;
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            // A true result means the answer was posted again, so this call returns and the later
            // call carries on.
            if (waitsForCaller(key, waits++, () -> onResponse(jsonObject))) return;

            HashMap hashMapParams = null;

            // The request parameters are copied into a plain map only to go into the ErrorInfo;
            // Gson reads JSON numbers in it as Double.
            if (params != null) {
                Gson gson = new Gson();
                hashMapParams = gson.fromJson(params.toString(), HashMap.class);
            }

            // customParser skips the status check, so even a body reporting an error reaches
            // apiResponse.
            if (customParser) {

                delegate.apiResponse(jsonObject, key);

            } else {
                // A body with no status object counts as code 0 and so as an error; e.g.
                // {"status":{"code":404,"message":"Not found"}} goes to the error branch with 404.
                int statusCode = jsonObject.optJSONObject("status") != null ? jsonObject.optJSONObject("status").optInt("code") : 0;

                if (statusCode >= 200 && statusCode < 300) {
                    delegate.apiResponse(jsonObject, key);
                } else {
                    String errorStatus = null;

                    // errorStatus stays null only when there is no status object; optString gives
                    // an empty string for a missing message.
                    if (jsonObject.optJSONObject("status") != null) {
                        errorStatus = jsonObject.optJSONObject("status").optString("message");
                    }

                    String error = null;
                    String message = null;

                    // response may be a plain string, used as both error and message, or an object
                    // with separate error and message fields.
                    if (jsonObject.optJSONObject("response") == null) {
                        error = jsonObject.optString("response");
                        message = error;
                    } else {
                        error = jsonObject.optJSONObject("response").optString("error");
                        message = jsonObject.optJSONObject("response").optString("message");
                    }

                    String responseString = jsonObject.toString();

                    ErrorInfo errorInfo;

                    // With a status object the reply's own code and message go into ErrorInfo;
                    // without one it gets the RESPONSE_ERROR code.
                    if (errorStatus != null) {
                        errorInfo = new ErrorInfo(statusCode, ErrorOrigin.GENERIC, errorStatus, message, null, url, hashMapParams, error, null, responseString, null);
                    } else {
                        errorInfo = new ErrorInfo(ErrorType.RESPONSE_ERROR.getCode(), ErrorOrigin.GENERIC, null, message, null, url, hashMapParams, error, null, responseString, null);
                    }

                    AmplitudeAnalytics.trackError(context, LogEvents.API_SERVICE_ERROR_LOG, errorInfo, getClass().getSimpleName());

                    delegate.apiError(errorInfo, key);
                }
            }

        }
    }

    /**
     * Turns each Volley failure into an ErrorInfo whose type matches the failure class, logs it to
     * analytics and passes it to apiError.
     */
    private class ErrorResultHandler implements Response.ErrorListener {
        private final APIResponse_NonRetrofit delegate;
        private final String url;
        private final JSONObject params;
        private final String key;
        private int waits;

        public ErrorResultHandler(APIResponse_NonRetrofit delegate, String url, JSONObject params, String key) {
            this.delegate = delegate;
            this.key = key;
            this.url = url;
            this.params = params;

        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if (waitsForCaller(key, waits++, () -> onErrorResponse(volleyError))) return;

            ErrorInfo errorInfo;

            HashMap hashMapParams = null;

            if (params != null) {
                Gson gson = new Gson();
                hashMapParams = gson.fromJson(params.toString(), HashMap.class);
            }


            String response = "";
            if (volleyError.networkResponse != null) {
                response = volleyError.networkResponse.toString();
            }

            // Order matters: in Volley NoConnectionError extends NetworkError, so it must be
            // tested before NetworkError or a missing connection would be reported as
            // CONNECTION_ERROR.
            if (volleyError instanceof TimeoutError) {
                errorInfo = new ErrorInfo(ErrorType.TIMEOUT_ERROR, ErrorOrigin.HTTP, volleyError, url, hashMapParams, volleyError.getMessage(), null, response, null);
            } else if (volleyError instanceof NoConnectionError) {
                errorInfo = new ErrorInfo(ErrorType.NO_CONNECTION, ErrorOrigin.HTTP, volleyError, url, hashMapParams, volleyError.getMessage(), null, response, null);
            } else if (volleyError instanceof AuthFailureError) {
                errorInfo = new ErrorInfo(ErrorType.UNAUTHORIZED, ErrorOrigin.HTTP, volleyError, url, hashMapParams, volleyError.getMessage(), null, response, null);
            } else if (volleyError instanceof ServerError) {
                errorInfo = new ErrorInfo(ErrorType.SERVER_ERROR, ErrorOrigin.HTTP, volleyError, url, hashMapParams, volleyError.getMessage(), null, response, null);
            } else if (volleyError instanceof NetworkError) {
                errorInfo = new ErrorInfo(ErrorType.CONNECTION_ERROR, ErrorOrigin.HTTP, volleyError, url, hashMapParams, volleyError.getMessage(), null, response, null);
            } else if (volleyError instanceof ParseError) {
                errorInfo = new ErrorInfo(ErrorType.RESPONSE_ERROR, ErrorOrigin.HTTP, volleyError, url, hashMapParams, volleyError.getMessage(), null, response, null);
            } else {
                errorInfo = new ErrorInfo(ErrorType.UNKNOWN_ERROR, ErrorOrigin.HTTP, volleyError, url, hashMapParams, volleyError.getMessage(), null, response, null);

            }

            AmplitudeAnalytics.trackError(context, LogEvents.API_SERVICE_VOLLEY_ERROR_LOG, errorInfo, getClass().getSimpleName());

            delegate.apiError(errorInfo, key);

        }
    }

    /**
     * Every method other than GET maps to POST.
     */
    private int retrieveVolleyRequestMethod(HttpMethod method) {
        return method == HttpMethod.GET ? com.android.volley.Request.Method.GET : com.android.volley.Request.Method.POST;
    }


    /**
     * A static constant, so it is set before the constructor reads it for the retry policy.
     */
    private static final int MAX_RETRY = 2;


    /**
     * Feeds an already-fetched JSON string through the success handler with the usual status
     * check. new Handler() binds to the calling thread's Looper, so the caller must be on a thread
     * that has one; the work runs 1 ms later, after the key has been returned.
     */
    protected String handleJsonResult(String result, APIResponse_NonRetrofit delegate) {
        Handler mainHandler = new Handler();

        String key = UUID.randomUUID().toString();

        mainHandler.postDelayed(() -> {
            // url and params are null here, so any ErrorInfo from this path carries none; the
            // handler still waits for the key in requestCallers.
            SuccessResultHandler responseHandler = new SuccessResultHandler(delegate,null, null, key, false);

            try {
                JSONObject responseObj = new JSONObject(result);
                responseHandler.onResponse(responseObj);
            } catch (JSONException e) {
                ErrorInfo errorInfo = new ErrorInfo(ErrorType.RESPONSE_ERROR, ErrorOrigin.CUSTOM, e,
                        null, null, "Handle Json Result Error",e.getMessage(), result, null);
                delegate.apiError(errorInfo, key);
            }
        }, 1);

        return key;
    }

}
