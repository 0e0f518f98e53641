/*
 * Holds SDK settings gathered by a fluent Builder. Each setter returns the same Builder so calls
 * can chain, and build() wraps that Builder, so the configuration reads values from it on every
 * call instead of copying them.
 */
package com.cylelin.sdk

import android.content.Context
import com.lanmelor.SdkConfigProvider

class MPSdkConfiguration(protected val builder: Builder) {
    val context: Context?
        get() = builder.context

    fun getController(): SdkConfigProvider? {
        return builder.getController()
    }

    fun isDebug(): Boolean {
        return builder.isDebug()
    }


    fun getAppId() : String? {
        return builder.appId
    }

    class Builder(val context: Context) {
        
        private var isDebug = false
        private var controller: SdkConfigProvider? = null
        /**
         * As a lateinit property, reading appId before setAppId was called throws
         * UninitializedPropertyAccessException, including through getAppId().
         */
        lateinit var appId: String
            private set
        fun isDebug() : Boolean {
            return isDebug
        }
        fun getController() : SdkConfigProvider? {
            return controller
        }
        fun setDebug(debug: Boolean) : Builder {
            isDebug = debug
            return this
        }
        fun setController(controller: SdkConfigProvider) : Builder {
            this.controller = controller
            return this
        }

        fun setAppId(appId : String) : Builder {
            this.appId = appId
            return this
        }
        fun build(): MPSdkConfiguration {
            return MPSdkConfiguration(this)
        }
    }
}
