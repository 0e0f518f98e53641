package com.cylelin.ads

import android.widget.ImageView

/**
 * Lets the network draw a native ad's images into the app's own image views, starting at the
 * given image index.
 */
interface MPNativeDataBind {
    fun bindImageViews(views: List<ImageView>, index: Int)
}
