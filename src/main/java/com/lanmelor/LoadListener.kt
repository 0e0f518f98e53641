package com.lanmelor

import com.cylelin.ads.MPAdRequestStatus

/**
 * What a feed or native network adapter reports back to the mediation: a ResultMarker (native
 * adapters keep it in BaseAdapter.adapterListener) under the feed adapters' names.
 */
interface LoadListener : ResultMarker {
    fun onRequestError(status: MPAdRequestStatus) = onError(status)
    fun onAdDisplayFailed() = onAdShowFailed()
}
