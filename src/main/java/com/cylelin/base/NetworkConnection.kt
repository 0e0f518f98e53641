package com.cylelin.base

import com.cylelin.core.networks.NetworkError
import com.cylelin.core.networks.NetworkRequest
import com.lanmelor.NetworkResponse
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Runs one NetworkRequest over HttpURLConnection; failures come back as the response's error. */
class NetworkConnection(private val request: NetworkRequest) {

    fun execute(): NetworkResponse {
        val response = NetworkResponse()
        try {
            val query = request.extraParams?.let { encode(it) }
            val url = if (query.isNullOrEmpty()) request.url else request.url + (if ('?' in request.url) "&" else "?") + query
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = request.timeoutMs.toInt()
            connection.readTimeout = request.timeoutMs.toInt()
            connection.requestMethod = request.requestType.name
            request.headers?.forEach { (k, v) -> connection.setRequestProperty(k, v) }
            if (request.requestType == NetworkRequest.RequestType.POST) {
                val payload = if (request.body != null) request.body.toString() else encode(request.params ?: emptyMap())
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", request.contentType)
                connection.outputStream.use { it.write(payload.toByteArray(Charsets.UTF_8)) }
            }
            val code = connection.responseCode
            response.headers = connection.headerFields
            if (code !in 200..299) {
                response.setError(NetworkError(code, "HTTP $code", null))
            } else {
                response.setResponseBytes(connection.inputStream.use { it.readBytes() })
            }
            connection.disconnect()
        } catch (e: Exception) {
            response.setError(NetworkError(-1, e.message, e))
        }
        return response
    }

    fun send(): NetworkResponse = execute()

    private fun encode(params: Map<String, String>): String =
        params.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
}

typealias NetworkClient = NetworkConnection
