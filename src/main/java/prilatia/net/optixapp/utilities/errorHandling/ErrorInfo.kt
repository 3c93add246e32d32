/*
 * Carries one failure both for display and for tracking, and is itself an Exception, so it can
 * travel through error channels. The primary constructor takes every field. The secondary
 * constructors fill parts of it: app-built errors take their type from the origin, request
 * failures leave title and message null, and server answers derive the type from a status code.
 * errorCode defaults to the type's own code unless a status code is given. Title and message fall
 * back to defaults chosen from errorType when they are null or blank.
 */
package prilatia.net.optixapp.utilities.errorHandling

/**
 * An error as shown to the user (title and message, falling back to defaults for its type) and as
 * tracked (origin, request and technical details).
 */
open class ErrorInfo(
    val errorType: ErrorType = ErrorType.UNKNOWN_ERROR,
    source: ErrorOrigin = ErrorOrigin.GENERIC,
    title: String? = null,
    message: String? = null,
    cause: Throwable? = null,
    val requestUrl: String? = null,
    var requestParameters: Map<String, Any>? = null,
    val technicalError: String? = null,
    val technicalDetail: String? = null,
    val response: String? = null,
    var extraErrorInfo: HashMap<String, Any>? = null,
    val errorCode: Int = errorType.code
) : Exception(message, cause) {

    /** Errors the app builds itself, with a title and message for the user. */
    constructor(
        source: ErrorOrigin,
        title: String?,
        message: String?,
        cause: Throwable? = null,
        requestUrl: String? = null,
        requestParameters: Map<String, Any>? = null,
        technicalError: String? = null,
        technicalDetail: String? = null,
        response: String? = null,
        extraErrorInfo: HashMap<String, Any>? = null
    ) : this(
        if (source == ErrorOrigin.CUSTOM) ErrorType.CUSTOM_ERROR else ErrorType.UNKNOWN_ERROR,
        source, title, message, cause, requestUrl, requestParameters, technicalError, technicalDetail,
        response, extraErrorInfo
    )

    /** Failed requests: the user sees the defaults of the error type. */
    constructor(
        errorType: ErrorType,
        source: ErrorOrigin,
        cause: Throwable?,
        requestUrl: String?,
        requestParameters: Map<String, Any>?,
        technicalError: String?,
        technicalDetail: String?,
        response: String?,
        extraErrorInfo: HashMap<String, Any>?
    ) : this(
        errorType, source, null, null, cause, requestUrl, requestParameters, technicalError,
        technicalDetail, response, extraErrorInfo
    )

    /** Server answers with a status code and the server's own title and message. */
    constructor(
        errorCode: Int,
        source: ErrorOrigin,
        title: String?,
        message: String?,
        cause: Throwable?,
        requestUrl: String?,
        requestParameters: Map<String, Any>?,
        technicalError: String?,
        technicalDetail: String?,
        response: String?,
        extraErrorInfo: HashMap<String, Any>?
    ) : this(
        ErrorType.fromInt(errorCode), source, title, message, cause, requestUrl, requestParameters,
        technicalError, technicalDetail, response, extraErrorInfo, errorCode
    )

    /**
     * Stores the constructor's source parameter under the name origin.
     */
    val origin: ErrorOrigin = source

    /**
     * Computed once at construction; errorType is a val, so the value cannot go out of date.
     */
    val defaultTitle: String = when (errorType) {
        // Types not listed here, such as CUSTOM_ERROR, UNKNOWN_ERROR and RESPONSE_ERROR, fall
        // through to "Error".
        ErrorType.NO_CONNECTION, ErrorType.CONNECTION_ERROR -> "No Connection"
        ErrorType.TIMEOUT_ERROR -> "Connection Timeout"
        ErrorType.UNAUTHORIZED, ErrorType.GRAPH_AUTHENTICATION -> "Session Expired"
        ErrorType.FORBIDDEN, ErrorType.GRAPH_AUTHORIZATION -> "Access Denied"
        ErrorType.SERVER_ERROR, ErrorType.SERVER_ERROR_5XX, ErrorType.GRAPH_INTERNAL -> "Server Error"
        ErrorType.BUSY -> "Server Busy"
        ErrorType.REQUIRE_PAYMENT_METHOD -> "Payment Method Required"
        ErrorType.INSUFFICIENT_ALLOWANCE -> "Insufficient Allowance"
        ErrorType.OVERDUE_INVOICES -> "Overdue Invoices"
        else -> "Error"
    }

    /**
     * Picks the message by the same grouping of types as defaultTitle, so each title is paired
     * with its matching message.
     */
    val defaultMessage: String = when (errorType) {
        ErrorType.NO_CONNECTION, ErrorType.CONNECTION_ERROR ->
            "Please check your internet connection and try again."
        ErrorType.TIMEOUT_ERROR -> "The server took too long to respond. Please try again."
        ErrorType.UNAUTHORIZED, ErrorType.GRAPH_AUTHENTICATION ->
            "Your session has expired. Please log in again."
        ErrorType.FORBIDDEN, ErrorType.GRAPH_AUTHORIZATION ->
            "You don't have permission to do this."
        ErrorType.SERVER_ERROR, ErrorType.SERVER_ERROR_5XX, ErrorType.GRAPH_INTERNAL ->
            "Something went wrong on our side. Please try again."
        ErrorType.BUSY -> "The server is busy right now. Please try again in a moment."
        ErrorType.REQUIRE_PAYMENT_METHOD -> "Please add a payment method to continue."
        ErrorType.INSUFFICIENT_ALLOWANCE -> "You don't have enough allowance to continue."
        ErrorType.OVERDUE_INVOICES -> "You have overdue invoices. Please pay them to continue."
        else -> "Something went wrong. Please try again."
    }

    /**
     * Here title is the constructor parameter, not this property, and a blank value such as "  "
     * counts as missing. defaultTitle is declared above because Kotlin runs property initializers
     * in declaration order.
     */
    var title: String = if (title.isNullOrBlank()) defaultTitle else title

    /**
     * Overrides Throwable.message with a non-null, writable value, so getMessage returns the
     * resolved text rather than the raw argument passed to Exception. For example, a TIMEOUT_ERROR
     * built with a null message reports the timeout default.
     */
    override var message: String = if (message.isNullOrBlank()) defaultMessage else message

    /**
     * Whether trying the same request again may succeed: connection, timeout and server-side
     * failures.
     */
    fun canRetry(): Boolean = when (errorType) {
        // Every type not named here returns false, for example UNAUTHORIZED, FORBIDDEN,
        // OVERDUE_INVOICES and CUSTOM_ERROR.
        ErrorType.NO_CONNECTION, ErrorType.CONNECTION_ERROR, ErrorType.RESPONSE_ERROR,
        ErrorType.SERVER_ERROR, ErrorType.PACKAGING_ERROR, ErrorType.SERVER_ERROR_5XX,
        ErrorType.TIMEOUT_ERROR, ErrorType.UNKNOWN_ERROR, ErrorType.BUSY,
        ErrorType.GRAPH_INTERNAL, ErrorType.GRAPH_GRAPHQL -> true
        else -> false
    }
}
