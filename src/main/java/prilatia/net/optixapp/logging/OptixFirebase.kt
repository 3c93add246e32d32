package prilatia.net.optixapp.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Firebase reporting. Crashlytics is optional: without a configured Firebase app (or with parts of
 * the SDK missing) it is null and nothing is reported.
 */
class OptixFirebase {

    companion object {

        @JvmStatic
        fun getCrashlytics(): FirebaseCrashlytics? {
            // Any Exception from getInstance is taken to mean Crashlytics is unavailable, and
            // callers get null.
            return try {
                FirebaseCrashlytics.getInstance()
            } catch (e: Exception) {
                null
            } catch (e: LinkageError) {
                // Crashlytics classes it needs are not on the classpath.
                null
            }
        }

        /**
         * Records the event and its parameters in the Crashlytics log, so they come with the next
         * report.
         */
        @JvmStatic
        fun trackEvent(name: String, params: Map<String, String>) {
            // Without Crashlytics the event is dropped, not queued for later.
            val crashlytics = getCrashlytics() ?: return
            // An empty map logs the name alone. Otherwise the map follows the name, e.g. "sign_up
            // {method=email}".
            crashlytics.log(if (params.isEmpty()) name else "$name $params")
        }

        @JvmStatic
        fun trackSignup(method: String) {
            // Logs, for example, "sign_up {method=google}" for method "google".
            trackEvent("sign_up", mapOf("method" to method))
        }
    }
}
