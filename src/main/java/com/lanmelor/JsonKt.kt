/*
 * Extension helpers that parse strings into org.json objects or arrays, returning null on bad
 * input, and shallowly copy entries between JSONObjects.
 */
package com.lanmelor

import org.json.JSONArray
import org.json.JSONObject

fun String.toJSONObject(): JSONObject? {
    return try {
        val objBody = JSONObject(this)
        objBody
    } catch (ignored: Exception) {
        null
    }
}

fun String.toJSONArray(): JSONArray? {
    return try {
        val objBody = JSONArray(this)
        objBody
    } catch (ignored: Exception) {
        null
    }
}

fun JSONObject.copy(): JSONObject {
    val copy = JSONObject()
    try {
        val iterator = this.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // Values are put by reference, so nested objects and arrays stay shared with the
            // source.
            copy.put(key, this.opt(key))
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return copy
}

fun JSONObject.copyFrom(source: JSONObject?): JSONObject {
    try {
        if (source != null) {
            val iterator = source.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // Existing keys are overwritten by the source's values; a null source leaves this
                // object unchanged.
                this.put(key, source.opt(key))
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return this
}
