/*
 * Lists the app's error categories, each with an integer code. Negative codes cover client and
 * transport failures, three-digit codes mirror HTTP statuses, 6xx codes are API errors, and
 * 4xxx/5xxx plus -5103 are GraphQL errors. fromInt maps a code back to its constant.
 */
package prilatia.net.optixapp.utilities.errorHandling

@Suppress("unused")
enum class ErrorType(val code: Int) {
    // ERROR TYPES
    NO_CONNECTION(-100),
    CONNECTION_ERROR(-101),
    RESPONSE_ERROR(-102),
    SERVER_ERROR(-103),
    PACKAGING_ERROR(-104),
    SERVER_ERROR_5XX(-105),

    PAYMENT_GATEWAY_ERROR(-701),

    TIMEOUT_ERROR(-1001),

    UNKNOWN_ERROR(-1),
    CUSTOM_ERROR(-2),

    // HTTP RESPONSE CODES ERROR TYPES
    UNAUTHORIZED(401),
    INVALID_CREDENTIALS(402),
    FORBIDDEN(403),
    NOT_FOUND(404),
    BUSY(429),

    // EXTERNAL API SERVER ERRORS
    MISSING_FIELDS(601),
    INVALID_EMAIL(602),
    MEMBER_ALREADY_EXISTS(603),
    BY_INVITATION_ONLY(611),
    BOOKING_WITH_INVALID_PLAN(613),
    /**
     * These three types are also produced from GraphQL categories and drive the special buttons in
     * ErrorInfoDialogUtil.
     */
    REQUIRE_PAYMENT_METHOD(628),
    INSUFFICIENT_ALLOWANCE(629),
    OVERDUE_INVOICES(630),

    // (GraphQL) EXTERNAL API SERVER ERRORS
    GRAPH_GENERATE_QUERY_ERROR(-5103),

    GRAPH_AUTHENTICATION(4001),
    GRAPH_AUTHORIZATION(4003),
    GRAPH_SCHEMA(5001),
    GRAPH_VALIDATION(5002),
    GRAPH_GRAPHQL(5003),
    GRAPH_INTERNAL(5004),
    GRAPH_USER(5005),
    GRAPH_BOOKING(5006),
    GRAPH_ACCOUNT(5007);

    companion object {
        /**
         * All codes are distinct, so at most one constant matches. An unknown code, for example
         * 999, returns UNKNOWN_ERROR.
         */
        fun fromInt(value: Int): ErrorType {
            val errorTypes = values()
            errorTypes.forEach {
                if (it.code == value) {
                    return it
                }
            }

            return UNKNOWN_ERROR
        }
    }
}
