package com.cylelin.ads

import android.content.Context
import android.view.ViewGroup

/** Where a splash or feed ad is shown: the publisher's container view. */
class MPAdViewConfiguration private constructor(val adContainer: ViewGroup?) {
    val context: Context?
        get() = adContainer?.context

    fun getContainer(): ViewGroup? = adContainer

    class Builder {
        private var parentView: ViewGroup? = null

        fun setParentView(parentView: ViewGroup?): Builder {
            this.parentView = parentView
            return this
        }

        fun build() = MPAdViewConfiguration(parentView)
    }
}
