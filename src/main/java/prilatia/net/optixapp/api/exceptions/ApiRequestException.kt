package prilatia.net.optixapp.api.exceptions

import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorOrigin
import prilatia.net.optixapp.utilities.errorHandling.ErrorType

/**
 * A REST answer whose status code was not a success: the code and message of its status, and the
 * "error" text of its body. As an [ErrorInfo], its type follows the code (e.g. 603 member already
 * exists).
 */
class ApiRequestException(
    val code: Int,
    val errorMessage: String?,
    val detail: String?
) : ErrorInfo(
    errorType = ErrorType.fromInt(code),
    source = ErrorOrigin.HTTP,
    title = null,
    message = errorMessage ?: detail
)
