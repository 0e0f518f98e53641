package com.lanmelor

import android.content.Context
import com.cylelin.ads.AdSize
import java.util.UUID

/** One load of an ad unit: its id, size, request id and the line item settings picked for it. */
class AdLoadRequest(val adUnitId: String?, val adSize: AdSize?, val context: Context?) {
    val adUnit: AdUnitConfig? = adUnitId?.let { AdUnitConfig(it) }
    val requestId: String = UUID.randomUUID().toString()
    val config: Config = Config()

    class Config {
        var label: String? = null
        var category: String? = null
        var provider: String? = null
        var placement: String? = null
    }
}
