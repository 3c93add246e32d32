package prilatia.net.optixapp.utilities.analytics

import android.content.Context
import com.amplitude.api.Amplitude
import org.json.JSONException
import org.json.JSONObject
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics
import prilatia.net.optixapp.logging.OptixFirebase
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

class AmplitudeAnalytics {

    companion object {

        /**
         * Call Amplitude initialization (Should only be performed once)
         */
        @JvmStatic
        fun initialize(context: Context) {
            val apiKey = "YOUR_AMPLITUDE_API_KEY"

            // Get Amplitude Instance and initialize
            val amplitude = Amplitude.getInstance()
            amplitude.initialize(context, apiKey)
        }

        /**
         * Generic log event for tracking activity driven events
         */
        @JvmStatic
        fun trackActivityResumeEvent(context: Context, activityName: String) {
            trackEvent(context, activityName, null)
        }

        /**
         * Tracks the log Event based on the Enum type
         */
        @JvmStatic
        fun trackEvent(context: Context, event: LogEvents) {
            trackEvent(context, event.type, null)
        }

        /**
         * Tracks error events
         * @param className is the name of the class where the error is thrown (Only include it if its not an activity)
         */
        @JvmStatic
        fun trackError(context: Context, event: LogEvents, errorInfo: ErrorInfo, className: String? = null){
            // Add original request parameters if they exist
            val errorParams = if(errorInfo.requestParameters.isNullOrEmpty()) HashMap() else HashMap(errorInfo.requestParameters)
            // These fixed keys are written after the copied request parameters, so they replace
            // any request parameter with the same name.
            errorParams["code"] = errorInfo.errorCode
            errorParams["title"] = errorInfo.title
            errorParams["message"] = errorInfo.message
            errorParams["errorOrigin"] = errorInfo.origin.name
            // Defaults are sent only when they differ from the shown text, to avoid duplicate
            // values.
            if(errorInfo.defaultTitle != errorInfo.title) errorParams["defaultTitle"] = errorInfo.defaultTitle
            if(errorInfo.defaultMessage != errorInfo.message) errorParams["defaultMessage"] = errorInfo.defaultMessage
            if(errorInfo.requestUrl.isNullOrBlank().not()) errorParams["requestUrl"] = errorInfo.requestUrl!!
            if(className != null) errorParams["className"] = className
            if(errorInfo.technicalError.isNullOrBlank().not()) errorParams["technicalError"] = errorInfo.technicalError!!
            if(errorInfo.technicalDetail.isNullOrBlank().not()) errorParams["technicalDetail"] = errorInfo.technicalDetail!!
            if(errorInfo.response.isNullOrBlank().not()) errorParams["response"] = errorInfo.response!!
            // Cause and stack trace are only added when a cause exists.
            if(errorInfo.cause != null) {
                errorParams["cause"] = errorInfo.cause.toString()
                errorParams["stackTrace"] = errorInfo.stackTraceToString()
            }
             trackEvent(context, event.type, errorParams)
        }

        /**
         * Tracks a log Event with added parameters based on the Enum type
         */
        @JvmStatic
        fun trackEvent(context: Context, event: LogEvents, params: Map<String, Any?>?) {
            trackEvent(context, event.type, params)
        }

        /**
         * Tracks custom event with name
         */
        @JvmStatic
        fun trackEvent(context: Context, name: String, params: Map<String, Any?>?) {
            val amplitude = Amplitude.getInstance()

            // Get Current user info
            val user = APIAuthService.getUserId(context)
            val device = DeviceMetrics.getDeviceID(context)
            // Empty when no organization is loaded, so events are never sent without a VenueId.
            val venueID = APIVenueService.organization?.organization_id ?: ""

            // Determine if user account is valid tag with ID's
            if(user > -1) amplitude.setUserId(user.toString())

            if(device != null) amplitude.deviceId = device.toString()

            // Compose params
            val eventParameters = JSONObject()
            // JSONObject.put throws for non-finite doubles such as NaN; the event is then still
            // logged to Amplitude, but without any parameters.
            try {
                eventParameters.put("VenueId", venueID)
                eventParameters.put("OriginalVenueId", 24713)
                // Caller params are added after VenueId and OriginalVenueId, so a caller key with
                // either name replaces them here.
                params?.forEach {
                    eventParameters.put(it.key, it.value)
                }
                amplitude.logEvent(name, eventParameters)
            } catch (e: JSONException) {
                amplitude.logEvent(name)
            }

            // Also log to firebase
            val paramsMap = HashMap<String, String>().also { map ->
                params?.forEach {
                    // Every value is flattened with toString() because the Firebase map holds only
                    // strings.
                    map[it.key] = it.value.toString()
                }
                // These keys are set after the caller params, so in the Firebase map they always
                // win over caller keys with the same names.
                map["VenueId"] = venueID
                map["OriginalVenueId"] = 24713.toString()
                map["EventName"] = name
            }
            // Firebase event names drop spaces, turn hyphens into underscores and keep at most 40
            // characters, Firebase's event-name limit; e.g. "Feed Item-Clicked" becomes
            // "FeedItem_Clicked".
            OptixFirebase.trackEvent(name.replace(" ", "").replace("-", "_").take(40), paramsMap)
        }
    }
}
