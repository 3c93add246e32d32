@file:JvmName("ApiRx")

package prilatia.net.optixapp.api

import android.content.Context
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import prilatia.net.optixapp.api.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoForGraphqlExtensions

/**
 * Runs the GraphQL call when subscribed (on the io scheduler) and emits its data; GraphQL errors
 * and empty answers come out as the ErrorInfo that [ErrorInfoForGraphqlExtensions] builds.
 */
fun <D : Operation.Data> ApolloCall<D>.rxSingle(context: Context): Single<D> =
    Single.fromCallable {
        // runBlocking holds the thread until the call returns; subscribeOn(io) keeps that wait off
        // the subscriber's thread.
        val response = runBlocking { execute() }
        // The cast only widens the data type so the shared error check accepts it; the response is
        // not changed.
        @Suppress("UNCHECKED_CAST")
        ErrorInfoForGraphqlExtensions.throwIfHaveErrors(context, response as ApolloResponse<Operation.Data>)
        // This relies on throwIfHaveErrors having thrown for an answer without data; otherwise
        // this line throws NullPointerException.
        response.data!!
    }.subscribeOn(Schedulers.io())

fun <D : Operation.Data> ApolloCall<D>.rxFlowable(context: Context): Flowable<D> = rxSingle(context).toFlowable()

/**
 * The payload of a REST answer, or an [ApiRequestException] when its status is not 2xx.
 */
fun <T : Any> ApiEnvelope<T>.payload(): T {
    // Reading statusCode throws NullPointerException when the answer had no status; that is taken
    // as code 0, so it fails below.
    val code = try {
        statusCode
    } catch (e: NullPointerException) {
        0
    }
    if (code !in 200..299) {
        throw ApiRequestException(code, statusMessage, null)
    }
    // A 2xx status with no payload is still an error, reported as "Empty response".
    return response ?: throw ApiRequestException(code, statusMessage, "Empty response")
}

fun <T : Any> Single<ApiEnvelope<T>>.payload(): Single<T> = map { it.payload() }

/**
 * For answers that carry only a status: true when it was a success.
 */
fun Single<ApiEnvelope<Any>>.succeeded(): Single<Boolean> = map { envelope ->
    val code = try {
        envelope.statusCode
    } catch (e: NullPointerException) {
        0
    }
    // The same status rule as payload(), but a missing payload is fine here.
    if (code !in 200..299) throw ApiRequestException(code, envelope.statusMessage, null)
    true
}

/**
 * The "response" object of a REST answer read with org.json, or the [ApiRequestException] its
 * status describes.
 */
fun envelopePayload(body: String): JSONObject {
    val json = JSONObject(body)
    val status = json.optJSONObject("status")
    // No status object gives code 0, which is outside 200..299 and throws.
    val code = status?.optInt("code") ?: 0
    if (code !in 200..299) {
        val response = json.optJSONObject("response")
        // The message is response.error, or "" if that field is absent; the whole "response" value
        // as text is used only when it is not an object.
        throw ApiRequestException(code, status?.optString("message"), response?.optString("error") ?: json.optString("response"))
    }
    // Unlike payload(), a 2xx answer without a response object yields an empty JSONObject, not an
    // error.
    return json.optJSONObject("response") ?: JSONObject()
}
