package com.cylelin.base

import android.content.Context
import android.content.SharedPreferences

/**
 * One named preferences file of the SDK. Values keep their type: strings, booleans, ints, longs
 * and floats are stored as such, anything else as its text.
 */
class PreferenceStore private constructor(private val prefs: SharedPreferences, longTermPrefs: SharedPreferences?) {

    private val longTerm: PreferenceStore by lazy { PreferenceStore(longTermPrefs ?: prefs, null) }

    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun contains(key: String): Boolean = prefs.contains(key)

    fun get(key: String, defaultValue: Any?): Any? = prefs.all[key] ?: defaultValue

    /** The long-term copy (its own file, "<name>_long_term"), kept apart from the plain entries. */
    fun getOrDefault(key: String, defaultValue: Any?): Any? = longTerm.get(key, defaultValue)

    fun putLong(key: String, value: Any?) = longTerm.put(key, value)

    companion object {
        @JvmStatic
        fun getStore(context: Context, name: String): PreferenceStore = getInstance(context, name)

        @JvmStatic
        fun getInstance(context: Context, name: String): PreferenceStore =
            PreferenceStore(context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE),
                context.applicationContext.getSharedPreferences(name + "_long_term", Context.MODE_PRIVATE))
    }
}
