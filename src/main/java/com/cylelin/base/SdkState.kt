/*
 * Holds process-wide SDK state in a companion object: the app id, a context, a lazily resolved
 * default user agent and a shared IO coroutine scope. Persisted values go through PreferenceStore,
 * with the app id in one store and the stored SDK version string and a database-deletion-failed
 * flag in another. The user agent comes from WebSettings and, if that throws, from the http.agent
 * system property, and each failure is logged and reported to CrashManager. Until context is set,
 * userAgent returns an empty string and storeAppId keeps the id only in memory.
 */
package com.cylelin.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import androidx.annotation.RequiresApi
import com.lanmelor.FileUtils
import com.lanmelor.Logger
import com.lanmelor.SdkConfigProvider
import com.cylelin.common.core.crash.CrashManager
import org.json.JSONObject
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SdkState {
    companion object {
        var appId: String? = null
        /**
         * Changed only through setInitialized; an AtomicBoolean makes a set on one thread visible
         * to readers on others.
         */
        private val isInitialized = AtomicBoolean(false)
        var context: Context? = null
        val appContext: Context?
            get() = context
        /** The default user agent, resolved once (resolveSdkVersion caches it). */
        val userAgent: String
            get() = resolveSdkVersion()
        /** Rows the SDK stores are tagged with the app id it runs for. */
        fun getTag(): String = appId ?: ""
        // Cached default user agent.
        private var sdkVersion: String? = null
        /**
         * SupervisorJob keeps one failing launched block from cancelling the scope or the other
         * blocks.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        var listener: SdkConfigProvider? = null
        fun launch(block: suspend () -> Unit) {
            // Fire-and-forget: no Job is returned, so callers cannot await or cancel the block.
            scope.launch { block.invoke() }
        }
        fun clearCache(root: File, uri: String?) {
            // A null or blank uri deletes the whole root; otherwise only the child path is
            // deleted, e.g. uri "a/b" removes root/a/b.
            if (!uri.isNullOrBlank()) FileUtils.delete(File(root, uri)) else FileUtils.delete(root)
        }
        /**
         * Builds the path only; constructing a File does not create the directory.
         */
        fun getCachedContentFile(context: Context): File = File(context.filesDir, CACHED_CONTENT_DIR)
        /**
         * noBackupFilesDir needs API 21, and files under it are left out of Android auto backup.
         */
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        fun getNoBackupContentFile(context: Context): File =
            File(context.noBackupFilesDir, NO_BACKUP_CONTENT_DIR)
        fun setInitialized(state: Boolean) = isInitialized.set(state)

        /**
         * Written under SDK_VERSION_KEY in SDK_VERSION_STORE, the same key and store
         * getStoredSdkVersion reads.
         */
        fun storeSdkVersion(context: Context, sdkVersion: String) {
            context.let {
                PreferenceStore.getInstance(
                    it,
                    SDK_VERSION_STORE
                ).put(SDK_VERSION_KEY, sdkVersion)
            }
        }

        fun storeAppId(appId: String) {
            // The in-memory id is set first, so getTag returns it even when context is null and
            // nothing is persisted.
            this.appId = appId
            context?.apply {
                PreferenceStore.getInstance(
                    this,
                    STORE_NAME
                ).put(APP_ID_KEY, appId)
            }
        }

        // Resolves the default user agent once and caches it.
        fun resolveSdkVersion(): String {
            val context = this.context ?: return EMPTY
            // Any non-null result is cached, including the empty fallback, so a failed lookup is
            // not retried later.
            if (sdkVersion == null) {
                sdkVersion = loadDefaultUserAgent(context)
            }
            return sdkVersion!!
        }

        /**
         * Shares SDK_VERSION_STORE with the stored version but uses its own key.
         */
        fun setDbDeletionFailed(context: Context, state: Boolean) {
            context.let {
                PreferenceStore.getInstance(
                    it,
                    SDK_VERSION_STORE
                ).put(DB_DELETION_FAILED_KEY, state)
            }
        }

        /**
         * Fallback chain: WebSettings user agent, then the http.agent property, then an empty
         * string if both throw.
         */
        fun loadDefaultUserAgent(context: Context): String = try {
            getSystemUserAgent(context)
        } catch (e: Exception) {
            Logger.log(
                TAG,
                "SDK encountered an unexpected error in getting user agent information; $e"
            )
            CrashManager.reportException(
                TAG,
                "getDefaultUserAgent",
                e,
                JSONObject().put("msg", "getDefaultUserAgentInternal error ").toString()
            )
            try {
                // A missing property yields an empty string rather than null.
                val prop = System.getProperty("http.agent") ?: ""
                Logger.log(TAG, "Using system-defined User Agent: $prop")
                prop
            } catch (e: Exception) {
                Logger.log(
                    TAG,
                    "SDK encountered an unexpected error in getting property of http.agent ${e.message}"
                )
                CrashManager.reportException(
                    TAG,
                    "getDefaultUserAgent",
                    e,
                    JSONObject().put("msg", "getProperty error ").toString()
                )
                EMPTY
            }
        }

        /**
         * Returns null when the key was never stored or when reading throws, including a failed
         * String cast.
         */
        fun getStoredSdkVersion(context: Context): String? {
            return try {
                context.let {
                    PreferenceStore.getInstance(it, SDK_VERSION_STORE).run {
                        // This return leaves getStoredSdkVersion directly, so the result bypasses
                        // the surrounding let.
                        return if (contains(SDK_VERSION_KEY)) get(
                            SDK_VERSION_KEY,
                            EMPTY
                        ) as String else null
                    }
                }
            } catch (e: Exception) {
                Logger.error(
                    TAG,
                    "Exception occurred while getting sdk info from pref",
                    e
                )
                CrashManager.reportException(
                    TAG,
                    "getStoredSdkVersion",
                    e
                )
                null
            }
        }

        fun getSystemUserAgent(context: Context): String {
            // May throw, which is why loadDefaultUserAgent wraps this call.
            val userAgent = WebSettings.getDefaultUserAgent(context)
            return userAgent
        }

        fun registerLifecycleCallbacks(
            context: Context,
            lifecycleCallbacks: Application.ActivityLifecycleCallbacks
        ) {
            // Only an Activity exposes its Application here; any other context is ignored without
            // registering.
            if (context !is Activity) return
            context.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        }

        private val TAG = SdkState::class.java.simpleName

        private const val APP_ID_KEY            = "mp_app_id"

        private const val SDK_VERSION_KEY      = "sdk_version"
        private const val STORE_NAME           = "mp_store"
        private const val SDK_VERSION_STORE    = "mp_sdk_version_store"
        private const val DB_DELETION_FAILED_KEY = "db_deletion_failed"
        private const val EMPTY                = ""
        private const val CACHED_CONTENT_DIR    = "mp_cached_content"
        private const val NO_BACKUP_CONTENT_DIR = "mp_no_backup_content"
    }
}
