package com.lanmelor

import com.cylelin.sdk.adapters.AdapterManager

/** The ad networks whose SDK init succeeded, by channel name. */
object AdapterRegistry {
    fun getAdapters(): Map<String, AdapterInstance> = AdapterManager.adapters
}
