package prilatia.net.optixapp.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import prilatia.net.optixapp.authUser.AuthManager

/**
 * Adds the signed-in user's access token, in the same access_token header the REST requests
 * carry. Requests made while signed out go without it.
 */
class ApolloAccessTokenInterceptor(private val authManager: AuthManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = authManager.accessToken()
        // With no token the request goes unchanged rather than with an empty header.
        if (accessToken.isEmpty()) {
            return chain.proceed(chain.request())
        }
        // header() replaces any access_token value already on the request.
        val request = chain.request().newBuilder()
            .header("access_token", accessToken)
            .build()
        return chain.proceed(request)
    }
}
