package com.lanmelor

import android.content.res.Resources

/** dp/px conversion by the device's display density (no context needed). */
object DpUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/** The mediation's debug log is the ad SDKs' log. */
typealias DebugLogger = AdLog

typealias RequiresSdk = androidx.annotation.RequiresApi
