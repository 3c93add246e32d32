/*
 * Maps any Throwable to an ErrorInfo. An existing ErrorInfo is returned as it is. HTTP failures
 * from Apollo and Retrofit go through httpError, network and timeout failures get connection
 * types, parse failures get RESPONSE_ERROR, and anything else gets UNKNOWN_ERROR with its class
 * name as technical detail. parseErrorAndLog runs this mapping, may attach the caller's
 * parameters, and then tracks the result through analytics.
 */
package prilatia.net.optixapp.utilities.errorHandling

import android.content.Context
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.exception.ApolloParseException
import com.google.gson.JsonParseException
import org.json.JSONException
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns any failure of a request or stream into an [ErrorInfo]; an ErrorInfo passes unchanged.
 */
class ErrorHandling {

    companion object {

        @JvmStatic
        fun parseError(throwable: Throwable): ErrorInfo {
            // Errors that are already parsed pass through, so parsing a stream's error again keeps
            // its title, message and type.
            if (throwable is ErrorInfo) return throwable
            val technical = throwable.message
            // The order matters. SocketTimeoutException, UnknownHostException and ConnectException
            // are all IOExceptions, so they must be matched before the final IOException branch or
            // they would fall into CONNECTION_ERROR.
            return when (throwable) {
                is ApolloHttpException -> httpError(throwable.statusCode, throwable, technical, null)
                is HttpException -> httpError(throwable.code(), throwable, technical,
                    throwable.response()?.errorBody()?.string())
                is ApolloNetworkException -> ErrorInfo(
                    if (throwable.platformCause is UnknownHostException || throwable.platformCause is ConnectException) ErrorType.NO_CONNECTION
                    else if (throwable.platformCause is SocketTimeoutException) ErrorType.TIMEOUT_ERROR
                    else ErrorType.CONNECTION_ERROR,
                    ErrorOrigin.HTTP, throwable, null, null, technical, null, null, null)
                is SocketTimeoutException -> ErrorInfo(ErrorType.TIMEOUT_ERROR, ErrorOrigin.HTTP, throwable, null, null, technical, null, null, null)
                is UnknownHostException, is ConnectException -> ErrorInfo(ErrorType.NO_CONNECTION, ErrorOrigin.HTTP, throwable, null, null, technical, null, null, null)
                is ApolloParseException, is JsonParseException, is JSONException ->
                    ErrorInfo(ErrorType.RESPONSE_ERROR, ErrorOrigin.GENERIC, throwable, null, null, technical, null, null, null)
                is IOException -> ErrorInfo(ErrorType.CONNECTION_ERROR, ErrorOrigin.HTTP, throwable, null, null, technical, null, null, null)
                else -> ErrorInfo(ErrorType.UNKNOWN_ERROR, ErrorOrigin.GENERIC, throwable, null, null, technical,
                    throwable.javaClass.simpleName, null, null)
            }
        }

        /**
         * Parses the failure and tracks it under [event]; [params] (e.g. the ids the request was
         * about) are tracked with it when the error carries no request parameters of its own.
         */
        @JvmStatic
        @JvmOverloads
        fun parseErrorAndLog(context: Context, event: LogEvents, throwable: Throwable, params: Map<String, Any>? = null): ErrorInfo {
            val errorInfo = parseError(throwable)
            // The caller's params are used only when the error has no request parameters; a
            // non-empty map already on the error wins. Because an ErrorInfo passes through
            // parseError unchanged, this writes into the caller's own instance.
            if (params != null && errorInfo.requestParameters.isNullOrEmpty()) {
                errorInfo.requestParameters = params
            }
            AmplitudeAnalytics.trackError(context, event, errorInfo)
            return errorInfo
        }

        /**
         * Codes of 500 and above all become SERVER_ERROR_5XX, and lower codes are matched by
         * ErrorType.fromInt. The status code itself is kept as errorCode, so a 503 gives type
         * SERVER_ERROR_5XX with code 503.
         */
        private fun httpError(code: Int, cause: Throwable, technical: String?, body: String?): ErrorInfo {
            val type = if (code >= 500) ErrorType.SERVER_ERROR_5XX else ErrorType.fromInt(code)
            // Title and message are null, so the user sees the defaults for the type. Retrofit's
            // error body, when there is one, is stored as response; Apollo passes none.
            return ErrorInfo(type, ErrorOrigin.HTTP, null, null, cause, null, null, technical, null, body, null, code)
        }
    }
}
