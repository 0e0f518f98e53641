/*
 * Keeps device identifiers, consent-style flags, a last location, an installed-package list and a
 * config interval in the single preference store named by PREFS_NAME, reached through
 * companion-object properties and functions. Every accessor first reads SdkState.appContext;
 * without it, reads return a fixed fallback and writes are dropped, so values set before the
 * context exists are lost. String and number accessors catch store exceptions and report them to
 * CrashManager (the OAID paths also log through Logger6), while the Boolean flags catch nothing.
 * Lists and locations are flattened to comma-separated strings on write and split back on read.
 */
package com.lanmelor

import android.location.Location
import android.text.TextUtils
import com.cylelin.base.PreferenceStore
import com.cylelin.base.SdkState
import com.cylelin.common.core.crash.CrashManager

class DeviceInfoStore {
    companion object {
        /**
         * All keys below share this one store, so each key string must stay unique within it or
         * two properties would overwrite each other.
         */
        const val PREFS_NAME = "mp_sdk_info"
        const val KEY_ANDROID_ID = "sp_key_android_id"
        const val KEY_IMEI = "spk_key_imei"
        const val KEY_OAID = "sp_key_oaid"
        const val KEY_CAN_USE_PHONESTATE = "sp_key_can_use_phonestate"
        const val KEY_CAN_NETWORK_STATE = "sp_key_can_network_state"
        const val KEY_CAN_USE_LOCATION = "sp_key_can_use_location"
        const val KEY_CAN_USE_ADDRESS = "sp_key_can_use_address"
        const val KEY_CAN_USE_OAID = "sp_key_can_use_oaid"
        const val KEY_ADDRESS = "sp_key_address"
        const val KEY_APP_INSTALL_TIME = "sp_key_app_install_time"
        const val KEY_CAN_INSTALL_PACKAGES = "sp_key_can_install_packages"
        const val KEY_INSTALL_PACKAGES = "sp_key_install_packages"
        const val KEY_LOCATION = "sp_key_location"
        const val KEY_IS_PROGRAM_RECOMMEND = "sp_key_is_program_recommend"
        const val KEY_CAN_STORAGE_PERMISSION = "sp_key_can_storage_permission"
        const val KEY_ISLIMIT_PERSONALADS = "sp_key_islimit_personalads"
        const val KEY_CONFIG_UPDATE_TIME = "sp_config_update_time"

        private val TAG = DeviceInfoStore::class.java.simpleName
        const val TIMEOUT_MS = 10000L

        /**
         * Public read-only view of the private TAG, the class's simple name, used as the tag for
         * every CrashManager and Logger6 report here.
         */
        val tag: String
            get() = TAG

        /**
         * Reads and writes the cached Android ID as a plain string; getStore is looked up again on
         * each access rather than held in a field.
         */
        var androidId: String
            get() {
                val context = SdkState.appContext
                if (context != null) {
                    try {
                        // The safe cast turns a non-String stored value into null, so the check
                        // below fails and the getter falls through to the empty result instead of
                        // throwing.
                        val stringResult = PreferenceStore.getStore(context, PREFS_NAME).get(KEY_ANDROID_ID, "") as? String
                        if (stringResult is String) {
                            return stringResult
                        }
                    } catch (e: Exception) {
                        CrashManager.logException(TAG, "spGetAndroidId", e)
                    }
                }
                return ""
            }
            set(value) {
                val context = SdkState.appContext
                if (context != null) {
                    try {
                        PreferenceStore.getStore(context, PREFS_NAME).put(KEY_ANDROID_ID, value)
                    } catch (e: Exception) {
                        CrashManager.logException(TAG, "spPutAndroidId", e)
                    }
                }
            }

        /**
         * Same pattern as androidId: a missing context, a non-String value or a store exception
         * all give an empty string, and failed writes are only reported.
         */
        var imei: String
            get() {
                val context = SdkState.appContext
                if (context != null) {
                    try {
                        val stringResult = PreferenceStore.getStore(context, PREFS_NAME).get(KEY_IMEI, "") as? String
                        if (stringResult is String) {
                            return stringResult
                        }
                    } catch (e: Exception) {
                        CrashManager.logException(TAG, "spGetImeis", e)
                    }
                }
                return ""
            }
            set(value) {
                val context = SdkState.appContext
                if (context != null) {
                    try {
                        PreferenceStore.getStore(context, PREFS_NAME).put(KEY_IMEI, value)
                    } catch (e: Exception) {
                        CrashManager.logException(TAG, "spPutImeis", e)
                    }
                }
            }

        /**
         * Returns null in two cases, no context or any exception, including a stored value that is
         * not a String, since the cast here is unchecked rather than safe.
         */
        fun getOaid(): String? {
            val context = SdkState.appContext ?: return null
            return try {
                PreferenceStore.getStore(context, PREFS_NAME).get(KEY_OAID, "") as String?
            } catch (e: Exception) {
                Logger6.error(TAG, "spGetOaidAsyc  e! ", e)
                CrashManager.logException(TAG, "spGetOaidAsyc", e)
                null
            }
        }

        /**
         * Writes the value with put every time, and with putLong only when it is non-empty, so
         * clearing the OAID with an empty string updates only the put entry.
         */
        fun setOaid(value: String) {
            val context = SdkState.appContext ?: return
            try {
                val store = PreferenceStore.getStore(context, PREFS_NAME)
                store.put(KEY_OAID, value)

                // A non-empty OAID is also kept in long-term storage
                if (!TextUtils.isEmpty(value)) {
                    store.putLong(KEY_OAID, value)
                }
            } catch (e: Exception) {
                Logger6.error(TAG, "spPutOaid  e! ", e)
                CrashManager.logException(TAG, "spPutOaid", e)
            }
        }

        /**
         * Reads the same key through getOrDefault, the counterpart of the putLong write in
         * setOaid; an empty value passed to setOaid does not reach this read.
         */
        fun getOaidLongTerm(): String? {
            val context = SdkState.appContext ?: return null
            return try {
                PreferenceStore.getStore(context, PREFS_NAME).getOrDefault(KEY_OAID, "") as String?
            } catch (e: Exception) {
                Logger6.error(TAG, "spGetOaidLongTermAsyc  e! ", e)
                CrashManager.logException(TAG, "spGetOaidLongTermAsyc", e)
                null
            }
        }

        /**
         * Consent-style flag that defaults to true: an unset key, a missing context or a
         * non-Boolean stored value all read as true, so callers must write false explicitly to
         * turn it off.
         */
        var isCanUsePhoneState: Boolean
            get() {
                val context = SdkState.appContext
                if (context != null) {
                    // No try here, so an exception from the store reaches the caller, unlike the
                    // string accessors.
                    val stored = PreferenceStore.getStore(context, PREFS_NAME).get(KEY_CAN_USE_PHONESTATE, true)
                    if (stored is Boolean) {
                        return stored
                    }
                }
                return true
            }
            set(value) {
                val context = SdkState.appContext
                if (context != null) {
                    PreferenceStore.getStore(context, PREFS_NAME).put(KEY_CAN_USE_PHONESTATE, value)
                }
            }

        /**
         * Same default-true rules as isCanUsePhoneState, stored under its own key.
         */
        var isCanNetworkState: Boolean
            get() {
                val context = SdkState.appContext
                if (context != null) {
                    val stored = PreferenceStore.getStore(context, PREFS_NAME).get(KEY_CAN_NETWORK_STATE, true)
                    if (stored is Boolean) {
                        return stored
                    }
                }
                return true
            }
            set(value) {
                val context = SdkState.appContext
                if (context != null) {
                    PreferenceStore.getStore(context, PREFS_NAME).put(KEY_CAN_NETWORK_STATE, value)
                }
            }

        /**
         * Same default-true rules as isCanUsePhoneState, stored under its own key.
         */
        var isCanUseLocation: Boolean
            get() {
                val context = SdkState.appContext
                if (context != null) {
                    val stored = PreferenceStore.getStore(context, PREFS_NAME).get(KEY_CAN_USE_LOCATION, true)
                    if (stored is Boolean) {
                        return stored
                    }
                }
                return true
            }
            set(value) {
                val context = SdkState.appContext
                if (context != null) {
                    PreferenceStore.getStore(context, PREFS_NAME).put(KEY_CAN_USE_LOCATION, value)
                }
            }

        /**
         * Same default-true rules as isCanUsePhoneState, stored under its own key.
         */
        var isCanUseAddress: Boolean
            get() {
                val context = SdkState.appContext
                if (context != null) {
                    val stored = PreferenceStore.getStore(context, PREFS_NAME).get(KEY_CAN_USE_ADDRESS, true)
                    if (stored is Boolean) {
                        return stored
                    }
                }
                return true
            }
            set(value) {
                val context = SdkState.appContext
                if (context != null) {
                    PreferenceStore.getStore(context, PREFS_NAME).put(KEY_CAN_USE_ADDRESS, value)
                }
            }

        /**
         * Same default-true rules as isCanUsePhoneState, stored under its own key.
         */
        var isCanUseOaid: Boolean
            get() {
                val context = SdkState.appContext
                if (context != null) {
                    val stored = PreferenceStore.getStore(context, PREFS_NAME).get(KEY_CAN_USE_OAID, true)
                    if (stored is Boolean) {
                        return stored
                    }
                }
                return true
            }
            set(value) {
                val context = SdkState.appContext
                if (context != null) {
                    PreferenceStore.getStore(context, PREFS_NAME).put(KEY_CAN_USE_OAID, value)
                }
            }

        /**
         * Stored as an opaque string; the getter applies the same safe-cast fallback as androidId,
         * and the crash labels used here are kept as written.
         */
        var address: String
            get() {
                val context = SdkState.appContext
                if (context != null) {
                    try {
                        val stringResult = PreferenceStore.getStore(context, PREFS_NAME).get(KEY_ADDRESS, "") as? String
                        if (stringResult is String) {
                            return stringResult
                        }
                    } catch (e: Exception) {
                        CrashManager.logException(TAG, "spGetMacAddress", e)
                    }
                }
                return ""
            }
            set(value) {
                val context = SdkState.appContext
                if (context != null) {
                    try {
                        PreferenceStore.getStore(context, PREFS_NAME).put(KEY_ADDRESS, value)
                    } catch (e: Exception) {
                        CrashManager.logException(TAG, "spPutMacAddress", e)
                    }
                }
            }

        /**
         * Nullable in type, but the getter returns 0L when there is no context or when reading
         * fails, and stores through putLong to match the getOrDefault read.
         */
        var appInstallTime: Long?
            get() {
                val context = SdkState.appContext
                if (context != null) {
                    try {
                        // The cast is unchecked, so a stored non-Long value throws here, is
                        // reported, and the getter falls through to 0L.
                        return PreferenceStore.getStore(context, PREFS_NAME).getOrDefault(KEY_APP_INSTALL_TIME, 0L) as Long?
                    } catch (e: Exception) {
                        CrashManager.logException(TAG, "spGetAppInstallTime", e)
                    }
                }
                return 0L
            }
            set(value) {
                val context = SdkState.appContext
                if (context != null) {
                    try {
                        // The non-null assertion sits inside the try, so assigning null is caught,
                        // reported to CrashManager and nothing is stored.
                        PreferenceStore.getStore(context, PREFS_NAME).putLong(KEY_APP_INSTALL_TIME, value!!)
                    } catch (e: Exception) {
                        CrashManager.logException(TAG, "spPutAppInstallTime", e)
                    }
                }
            }

        /**
         * Same default-true rules as isCanUsePhoneState, stored under its own key.
         */
        var isCanStoragePermission: Boolean
            get() {
                val context = SdkState.appContext
                if (context != null) {
                    val stored = PreferenceStore.getStore(context, PREFS_NAME).get(KEY_CAN_STORAGE_PERMISSION, true)
                    if (stored is Boolean) {
                        return stored
                    }
                }
                return true
            }
            set(value) {
                val context = SdkState.appContext
                if (context != null) {
                    PreferenceStore.getStore(context, PREFS_NAME).put(KEY_CAN_STORAGE_PERMISSION, value)
                }
            }

        /**
         * Same default-true rules as isCanUsePhoneState, stored under its own key.
         */
        var isCanInstallPackages: Boolean
            get() {
                val context = SdkState.appContext
                if (context != null) {
                    val stored = PreferenceStore.getStore(context, PREFS_NAME).get(KEY_CAN_INSTALL_PACKAGES, true)
                    if (stored is Boolean) {
                        return stored
                    }
                }
                return true
            }
            set(value) {
                val context = SdkState.appContext
                if (context != null) {
                    PreferenceStore.getStore(context, PREFS_NAME).put(KEY_CAN_INSTALL_PACKAGES, value)
                }
            }

        /**
         * Round-trips the list through one comma-joined string; package names therefore must not
         * contain commas, or they come back split into pieces.
         */
        var installPackages: List<String>?
            get() {
                val context = SdkState.appContext
                if (context != null) {
                    try {
                        val packagesStr = PreferenceStore.getStore(context, PREFS_NAME).get(KEY_INSTALL_PACKAGES, "") as? String
                        if (packagesStr is String) {
                            // The setter leaves a trailing comma, so "a,b," splits into a, b and
                            // an empty piece; the filter removes that empty piece, giving [a, b].
                            val packageList = packagesStr.split(",").filter {
                                !TextUtils.isEmpty(it)
                            }
                            return packageList
                        }
                    } catch (e: Exception) {
                        CrashManager.logException(TAG, "spGetInstallPackages", e)
                    }
                }
                // Null only when there is no context, the stored value is not a String, or reading
                // throws; an unset key reads as an empty list.
                return null
            }
            set(value) {
                // The assertion is outside any try, so assigning null throws to the caller before
                // the context is even checked.
                val packageList = value!!
                val context = SdkState.appContext
                // An empty list is skipped entirely, so it cannot clear a previously stored list;
                // only a non-empty list replaces it.
                if (context != null && packageList.isNotEmpty()) {
                    val builder = StringBuilder()
                    for (s in packageList) {
                        builder.append(s)
                        builder.append(",")
                    }
                    PreferenceStore.getStore(context, PREFS_NAME).put(KEY_INSTALL_PACKAGES, builder.toString())
                }
            }

        /**
         * Rebuilds a Location from the four fields written by serializeLocation, in the order
         * latitude, longitude, accuracy, time.
         */
        var location: Location?
            get() {
                val context = SdkState.appContext
                if (context != null) {
                    try {
                        val locationStr = PreferenceStore.getStore(context, PREFS_NAME).get(KEY_LOCATION, "") as? String
                        if (locationStr is String) {
                            // Each of the four positions is indexed directly, so a string with
                            // fewer than four parts throws and the catch below returns null.
                            val locationArray = locationStr.split(",")
                            val locationObj = Location("")
                            // Empty fields are skipped and leave that Location field at its
                            // default; for example "1.5,,3,100" sets latitude 1.5, accuracy 3.0
                            // and time 100 but no longitude.
                            if (locationArray[0].isNotEmpty()) {
                                locationObj.latitude = locationArray[0].toDouble()
                            }
                            if (locationArray[1].isNotEmpty()) {
                                locationObj.longitude = locationArray[1].toDouble()
                            }
                            if (locationArray[2].isNotEmpty()) {
                                locationObj.accuracy = locationArray[2].toFloat()
                            }
                            if (locationArray[3].isNotEmpty()) {
                                locationObj.time = locationArray[3].toLong()
                            }
                            return locationObj
                        }
                    } catch (e: Exception) {
                        // A missing or malformed stored value yields no location
                    }
                }
                return null
            }
            set(value) {
                // As with installPackages, null is rejected outside the try and throws to the
                // caller.
                val newLocation = value!!
                val context = SdkState.appContext
                if (context != null) {
                    try {
                        val serializedLoc = serializeLocation(newLocation)
                        if (serializedLoc != null) {
                            PreferenceStore.getStore(context, PREFS_NAME).put(KEY_LOCATION, serializedLoc)
                        }
                    } catch (e: Exception) {
                        CrashManager.logException(TAG, "spPutLocation", e)
                    }
                }
            }

        /**
         * Same default-true rules as isCanUsePhoneState, stored under its own key.
         */
        var isProgramRecommend: Boolean
            get() {
                val context = SdkState.appContext
                if (context != null) {
                    val stored = PreferenceStore.getStore(context, PREFS_NAME).get(KEY_IS_PROGRAM_RECOMMEND, true)
                    if (stored is Boolean) {
                        return stored
                    }
                }
                return true
            }
            set(value) {
                val context = SdkState.appContext
                if (context != null) {
                    PreferenceStore.getStore(context, PREFS_NAME).put(KEY_IS_PROGRAM_RECOMMEND, value)
                }
            }

        /**
         * The store read asks for false as the default when the key is unset.
         */
        var isLimitPersonalAds: Boolean
            get() {
                val context = SdkState.appContext
                if (context != null) {
                    val stored = PreferenceStore.getStore(context, PREFS_NAME).get(KEY_ISLIMIT_PERSONALADS, false)
                    if (stored is Boolean) {
                        return stored
                    }
                }
                return true
            }
            set(value) {
                val context = SdkState.appContext
                if (context != null) {
                    PreferenceStore.getStore(context, PREFS_NAME).put(KEY_ISLIMIT_PERSONALADS, value)
                }
            }

        /**
         * Stored as an Int with a default of 10 when unset; -1 comes back only when there is no
         * context or the read fails.
         */
        var configUpdateTime: Int
            get() {
                val context = SdkState.appContext
                if (context != null) {
                    try {
                        // A stored non-Int value throws on the cast, is reported, and the getter
                        // returns -1.
                        return PreferenceStore.getStore(context, PREFS_NAME).get(KEY_CONFIG_UPDATE_TIME, 10)!! as Int
                    } catch (e: Exception) {
                        CrashManager.logException(TAG, "spGetTime", e)
                    }
                }
                return -1
            }
            set(value) {
                val context = SdkState.appContext
                if (context != null) {
                    try {
                        PreferenceStore.getStore(context, PREFS_NAME).put(KEY_CONFIG_UPDATE_TIME, value)
                    } catch (e: Exception) {
                        CrashManager.logException(TAG, "spPutTime", e)
                    }
                }
            }

        // Format: "latitude,longitude,accuracy,time"
        private fun serializeLocation(location: Location?): String? {
            // The builder is appended to field by field, so an exception partway through still
            // returns whatever fields were written before it.
            val builder = StringBuilder()
            try {
                // Passing null throws here on the first append, is reported, and the method
                // returns an empty string rather than null.
                builder.append(location!!.latitude)
                builder.append(",")
                builder.append(location.longitude)
                builder.append(",")
                // Accuracy is truncated to a whole number before storing, so 7.8 is written as 7
                // and reads back as 7.0.
                builder.append(location.accuracy.toInt())
                builder.append(",")
                // Time is written as the raw Long, which the location getter parses back with
                // toLong.
                builder.append(location.time)
            } catch (e: Exception) {
                CrashManager.logException(TAG, "serializeLocation", e)
            }
            return builder.toString()
        }
    }
}
