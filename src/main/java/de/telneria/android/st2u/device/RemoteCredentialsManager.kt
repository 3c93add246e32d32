/*
 * Fetches an offline certificate over HTTP for an authentication token and beacon id, wrapped in a
 * Single that runs on the IO scheduler. fetch opens a POST connection through prepareConnection,
 * writes the JSON body with sendRequest, then reads the status code. On a success code it parses
 * the body with getResponseAsJson and emits the offline_certificate field; on any other code it
 * throws an exception chosen by that code. Once the connection is prepared, it is disconnected in
 * every later path.
 */
package de.telneria.android.st2u.device

import de.telneria.android.st2u.OfflineCertificate
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.URL
import org.json.JSONException
import org.json.JSONObject

/**
 * A class providing means for online credentials fetching
 */
internal class RemoteCredentialsManager : IRemoteCredentialsManager {

    override fun fetch(authenticationToken: String, beaconId: Int): Single<OfflineCertificate> =
        Single.create<OfflineCertificate> {
            val url = URL(CREDENTIALS_URL)
            val connection = prepareConnection(url, authenticationToken)
            try {
                sendRequest(beaconId, connection)
                // If the subscriber has disposed during the write, this returns without emitting
                // anything, and the finally block still disconnects.
                if (it.isDisposed) {
                    return@create
                }
                val responseCode = connection.responseCode
                if (responseCode in 200..206) {
                    if (it.isDisposed) {
                        return@create
                    }
                    getResponseAsJson(connection).getString("offline_certificate").let(::OfflineCertificate).let(it::onSuccess)
                } else {
                    // Anything thrown inside Single.create reaches the subscriber as onError,
                    // including I/O and JSON errors. 401 becomes InvalidApiKeyException, 403
                    // becomes AccessDeniedException, and any other code, such as 500, becomes
                    // UnexpectedException.
                    throw when (responseCode) {
                        HTTP_UNAUTHORIZED -> IRemoteCredentialsManager.InvalidApiKeyException()
                        HTTP_FORBIDDEN -> IRemoteCredentialsManager.AccessDeniedException()
                        else -> IRemoteCredentialsManager.UnexpectedException()
                    }
                }
            } finally {
                connection.disconnect()
            }
        }.subscribeOn(Schedulers.io())

    @Throws(IOException::class, JSONException::class)
    private fun getResponseAsJson(connection: HttpURLConnection) =
        BufferedReader(InputStreamReader(connection.inputStream))
            .readText()
            .let(::JSONObject)

    @Throws(IOException::class)
    private fun sendRequest(beaconId: Int, connection: HttpURLConnection) {
        val writer = BufferedWriter(OutputStreamWriter(connection.outputStream))
        // The beacon id is written as a quoted string, so 42 gives {"beacon_id":"42"}.
        val request = "{\"beacon_id\":\"$beaconId\"}"
        writer.write(request)
        // Flushing moves the buffered text into the connection stream before that stream is
        // closed, which ends the request body.
        writer.flush()
        connection.outputStream.close()
    }

    @Throws(IOException::class)
    private fun prepareConnection(url: URL, authenticationToken: String) =
        (url.openConnection() as HttpURLConnection).apply {
            // doOutput has to be set here, before sendRequest asks for the output stream.
            doOutput = true
            doInput = true
            requestMethod = "POST"
            setRequestProperty("Accept", "application/json")
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
            setRequestProperty("Authorization", "KISI-LOGIN $authenticationToken")
        }

    @Suppress("ConstPropertyName")
    private companion object {
        val CREDENTIALS_URL = prilatia.net.optixapp.BuildConfig.CREDENTIALS_HOST + "/login/offline_certificate"
    }
}
