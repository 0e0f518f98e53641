package com.lanmelor

import com.cylelin.common.core.crash.CrashManager
import com.cylelin.core.networks.NetworkError
import java.io.UnsupportedEncodingException

/**
 * This class holds the response of an api call. The response can be in bytes (raw) or
 * as a formatted string ( if the response type can be casted to string - text based).
 */
class NetworkResponse {
    private var error: NetworkError? = null
    private var responseBytes: ByteArray? = null
    var responseText: String? = null
    val className = NetworkResponse::class.java.simpleName
    /**
     * @return headers map if there are any otherwise null.
     */
    /**
     * set headers
     */
    var headers: Map<String, List<String>>? = null


    /** Indicates whether the response contains error or not.
     */
    fun hasError(): Boolean {
        return error != null
    }

    /**
     * @return The error occurred before or during the request if happens.
     * If there was no error, this parameter will be set to null.
     */
    fun getError(): NetworkError? {
        return error
    }

    /**
     * Sets the error received by the request if there was any.
     *
     * @param networkError error
     */
    fun setError(networkError: NetworkError?) {
        error = networkError
    }

    /**
     * Returns the response as a string decoded with UTF-8, or an empty string if there is none.
     * The decoded text is also stored in [responseText] once response bytes have been set.
     */
    fun getResponse(): String {
        // If bytes were never set, this returns "" and leaves responseText unchanged.
        var response = ""
        val bytes = responseBytes
        if (bytes != null) {
            if (bytes.isNotEmpty()) {
                try {
                    response = String(bytes, charset = Charsets.UTF_8)
                } catch (unSupportEncodingEx: UnsupportedEncodingException) {
                    CrashManager.logException(className, "getResponse", unSupportEncodingEx)
                }
            }
            // responseText is overwritten on every call once bytes exist. Empty bytes store "".
            responseText = response
        }
        return response
    }

    /**
     * Set the raw response.
     */
    fun setResponseBytes(bytes: ByteArray) {
        // An empty input still replaces any earlier response, leaving an empty array.
        if (bytes.isEmpty()) {
            responseBytes = ByteArray(0)
            return
        }
        // Stores a copy, so later changes to the caller's array do not alter the response.
        responseBytes = ByteArray(bytes.size)
        System.arraycopy(bytes, 0, responseBytes!!, 0, bytes.size)
    }


    /**
     * Returns the copies of response bytes
     */

    fun copyResponseBytes(): ByteArray {
        // Null or empty gives a new empty array. Otherwise it returns a copy, so callers may
        // change it freely.
        if ((responseBytes == null) || responseBytes!!.isEmpty()) return ByteArray(0)
        val ba = ByteArray(responseBytes!!.size)
        System.arraycopy(responseBytes!!, 0, ba, 0, responseBytes!!.size)
        return ba
    }
}
