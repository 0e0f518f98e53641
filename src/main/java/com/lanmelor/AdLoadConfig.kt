/*
 * Bundles the inputs for one ad load: context, unit id, optional size and config data, plus
 * mutable mute, retry, timeout and tag settings.
 */
package com.lanmelor

import android.content.Context

import com.cylelin.ads.AdSize

open class AdLoadConfig(
    val mContext: Context,
    val adUnitId: String?,
    val adSize: AdSize? = null,
    val adInfo: ConfigData,
    var muted: Boolean = false,
    var retryCount: Int? = 0,
    var maxAttempts: Int? = 1,
    var timeoutMs: Int? = 1500,
    var extraData: String? = "",
    var tag: String? = ""
) {


}
