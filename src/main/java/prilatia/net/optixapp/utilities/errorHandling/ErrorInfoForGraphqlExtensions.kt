/*
 * Converts an Apollo GraphQL response into a thrown ErrorInfo. Only the first GraphQL error is
 * examined. Its extension "category" string is mapped through GraphqlCategory to an ErrorType.
 * Category-specific extension fields are copied as strings into extraErrorInfo, where
 * ErrorInfoDialogUtil reads member_id, team_id, object_id and object_type. Each parsed error is
 * tracked in analytics before it is returned. A response with no errors but null data is thrown
 * untracked as a RESPONSE_ERROR.
 */
package prilatia.net.optixapp.utilities.errorHandling

import android.content.Context
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents

/**
 * Fixes the source to GRAPHQL_EXTENSION and exposes categoryParams as extraErrorInfo.
 */
class ErrorInfoForGraphqlExtensions(
    errorType: ErrorType,
    title: String?,
    message: String?,
    categoryParams: HashMap<String, Any>?
) : ErrorInfo(errorType = errorType, source = ErrorOrigin.GRAPHQL_EXTENSION, title = title, message = message, extraErrorInfo = categoryParams) {
    companion object {
        /**
         * Callers run this before reading response.data. On a normal return, data is known to be
         * non-null.
         */
        @Throws(ErrorInfo::class)
        fun throwIfHaveErrors(context: Context, response: ApolloResponse<Operation.Data>) {
            // Extract GRAPHQL Error (Extensions or General)
            if (response.hasErrors()) {
                // Only errors[0] is converted, and any further errors are ignored.
                response.errors!!.let { errors ->
                    if (errors.isNotEmpty()) {
                        throw parseApolloExtensionError(context, errors[0])
                    }
                }
            }

            // If there was not any errors and data is empty. This state might never be achieved
            if (response.data == null) {
                // Unlike parsed extension errors, this one is not sent to analytics, and its
                // source is GRAPHQL.
                throw ErrorInfo(
                    errorType = ErrorType.RESPONSE_ERROR,
                    source = ErrorOrigin.GRAPHQL,
                )
            }
        }

        private fun parseApolloExtensionError(context: Context, error: com.apollographql.apollo3.api.Error): ErrorInfo {
            // If error has no extensions
            if (error.extensions == null || error.extensions!!.isEmpty()) {
                val errorInfo = ErrorInfoForGraphqlExtensions(
                    errorType = ErrorType.UNKNOWN_ERROR,
                    title = null,
                    message = error.message,
                    categoryParams = null
                )

                // Track provided error
                AmplitudeAnalytics.trackError(context, LogEvents.GRAPHQL_ERROR_LOG, errorInfo)

                return errorInfo
            }

            // Parse error message and extension
            val categoryParams = hashMapOf<String, Any>()

            // A missing, non-String or unrecognised category maps
            // to UNKNOWN.
            val categoryFromResponse = GraphqlCategory.fromString((error.extensions!!["category"] as? String) ?: "")
            // The when is exhaustive over GraphqlCategory, so adding a category requires adding a
            // branch here.
            val errorType: ErrorType = when (categoryFromResponse) {
                GraphqlCategory.RESPONSE -> ErrorType.RESPONSE_ERROR
                GraphqlCategory.GENERATE_QUERY -> ErrorType.GRAPH_GENERATE_QUERY_ERROR
                GraphqlCategory.AUTHENTICATION -> ErrorType.GRAPH_AUTHENTICATION
                GraphqlCategory.AUTHORIZATION -> ErrorType.GRAPH_AUTHORIZATION
                GraphqlCategory.SCHEMA -> ErrorType.GRAPH_SCHEMA
                GraphqlCategory.VALIDATION -> ErrorType.GRAPH_VALIDATION
                GraphqlCategory.GRAPHQL -> ErrorType.GRAPH_GRAPHQL
                GraphqlCategory.INTERNAL -> ErrorType.GRAPH_INTERNAL
                GraphqlCategory.USER -> ErrorType.GRAPH_USER
                GraphqlCategory.BOOKING -> ErrorType.GRAPH_BOOKING
                GraphqlCategory.ACCOUNT -> ErrorType.GRAPH_ACCOUNT
                GraphqlCategory.REQUIRE_PAYMENT_METHOD -> {
                    // Example: member_id 42 becomes "42", and a missing member_id becomes "0".
                    // Storing strings matches the String casts in ErrorInfoDialogUtil.
                    categoryParams["member_id"] = "${(error.extensions!!["member_id"] as Int?) ?: 0}"
                    categoryParams["team_id"] = "${(error.extensions!!["team_id"] as Int?) ?: 0}"
                    ErrorType.REQUIRE_PAYMENT_METHOD
                }
                GraphqlCategory.INSUFFICIENT_ALLOWANCE -> {
                    // Only SALE, BOOKING and CHECKIN add parameters. Any other or missing
                    // object_type leaves categoryParams empty, so the dialog sets no selected
                    // object.
                    when ((error.extensions!!["object_type"] as String?) ?: "") {
                        "SALE" -> {
                            categoryParams["object_type"] = "${error.extensions!!["object_type"]}"
                            // The product id may arrive as a non-blank string or as an Int; both
                            // are stored as a string.
                            if (error.extensions!!["product_id"] is String && (error.extensions!!["product_id"] as String).isNotBlank()) {
                                categoryParams["object_id"] = error.extensions!!["product_id"] as String
                            } else if (error.extensions!!["product_id"] is Int) {
                                categoryParams["object_id"] = "${error.extensions!!["product_id"] as Int}"
                            } else {
                                // No usable product id
                                categoryParams["object_id"] = "0"
                            }
                        }
                        "BOOKING" -> try {
                            // Example: a resource_id list of 12 and 15 prints as "[12, 15]".
                            // Stripping brackets and spaces gives "12,15", and the first entry,
                            // "12", becomes object_id. Quoted string ids lose their quotes below.
                            val resourceId = error.extensions!!["resource_id"].toString().replace("[", "").replace("]", "").replace(" ", "")
                            val resourceIds = resourceId.split(",")
                            if (resourceIds.isNotEmpty()) {
                                categoryParams["object_type"] = "${error.extensions!!["object_type"]}"
                                categoryParams["object_id"] = resourceIds[0].replace("\"", "")
                            }
                        } catch (e: Exception) {
                            // Nothing to do
                        }
                        "CHECKIN" -> categoryParams["object_type"] = "${error.extensions!!["object_type"]}"
                    }

                    ErrorType.INSUFFICIENT_ALLOWANCE
                }
                GraphqlCategory.OVERDUE_INVOICES -> {
                    categoryParams["member_id"] = "${(error.extensions!!["member_id"] as Int?) ?: 0}"
                    categoryParams["team_id"] = "${(error.extensions!!["team_id"] as Int?) ?: 0}"
                    ErrorType.OVERDUE_INVOICES
                }
                GraphqlCategory.UNKNOWN -> ErrorType.UNKNOWN_ERROR
            }

            // The title comes from the extension "title" only when it is a String; otherwise it is
            // null.
            val errorInfo = ErrorInfoForGraphqlExtensions(
                errorType = errorType,
                title = error.extensions!!["title"] as? String,
                message = error.message,
                categoryParams = categoryParams
            )

            // Track provided error
            AmplitudeAnalytics.trackError(context, LogEvents.GRAPHQL_ERROR_LOG, errorInfo)

            return errorInfo
        }

        /**
         * Each constant holds the exact wire value of the extension "category"; matching is
         * case-sensitive.
         */
        enum class GraphqlCategory(val type: String) {
            RESPONSE("response"),
            GENERATE_QUERY("generate_query"),
            AUTHENTICATION("authentication"),
            AUTHORIZATION("authorization"),
            SCHEMA("schema"),
            VALIDATION("validation"),
            GRAPHQL("graphql"),
            INTERNAL("internal"),
            USER("user"),
            BOOKING("booking"),
            ACCOUNT("account"),
            /**
             * The wire value "required_payment_method" differs in wording from the constant name.
             */
            REQUIRE_PAYMENT_METHOD("required_payment_method"),
            INSUFFICIENT_ALLOWANCE("insufficient_allowance"),
            /**
             * The wire value here is "has_overdue_invoices".
             */
            OVERDUE_INVOICES("has_overdue_invoices"),
            UNKNOWN("unknown");

            companion object {
                /**
                 * Performs a linear scan for an exact match and falls back to UNKNOWN. For
                 * example, "Booking" or an empty string maps to UNKNOWN.
                 */
                fun fromString(value: String): GraphqlCategory {
                    val categories = values()
                    categories.forEach {
                        if (it.type == value) {
                            return it
                        }
                    }

                    return UNKNOWN
                }
            }
        }
    }
}
