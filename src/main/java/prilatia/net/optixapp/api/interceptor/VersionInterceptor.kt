package prilatia.net.optixapp.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import prilatia.net.optixapp.BuildConfig

/**
 * Tells the backend which app version sends each request, in the same X-App-Version header the
 * Volley requests carry.
 */
class VersionInterceptor : Interceptor {

    companion object {
        /**
         * The version name, then the version code in parentheses.
         */
        fun getVersionName(): String = "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any X-App-Version already set on the request.
        val request = chain.request().newBuilder()
            .header("X-App-Version", getVersionName())
            .build()
        return chain.proceed(request)
    }
}
