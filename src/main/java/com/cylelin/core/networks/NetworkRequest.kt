package com.cylelin.core.networks

import org.json.JSONObject

/**
 * One HTTP call of the SDK: method, url, form params or JSON body, headers and time-out.
 * extraParams go into the url's query.
 */
open class NetworkRequest(
    val requestType: RequestType,
    val url: String,
    val params: Map<String, String>? = null,
    val body: JSONObject? = null,
    val contentType: String = ContentType.URL_ENCODED.value,
    val priority: Int = 0,
    val cacheTtl: Int = 0,
    val useCache: Boolean = false,
    val headers: Map<String, String>? = null,
    val retryCount: Int = 0,
    val timeoutMs: Long = 10000L,
    val extraParams: Map<String, String>? = null
) {
    enum class RequestType { GET, POST }

    enum class ContentType(val value: String) {
        URL_ENCODED("application/x-www-form-urlencoded"),
        JSON("application/json")
    }
}
