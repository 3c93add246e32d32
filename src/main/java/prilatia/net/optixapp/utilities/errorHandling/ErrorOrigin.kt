package prilatia.net.optixapp.utilities.errorHandling

/**
 * Where an error came from: built by the app itself, an HTTP call, any other failure, a GraphQL
 * response without data, or a GraphQL error with extensions.
 */
enum class ErrorOrigin {
    CUSTOM,
    HTTP,
    GENERIC,
    GRAPHQL,
    GRAPHQL_EXTENSION
}
