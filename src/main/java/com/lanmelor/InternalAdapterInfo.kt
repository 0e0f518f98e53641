/*
 * Holds one mutable record about an ad adapter's request: identifiers, state, an MPAdRequestStatus
 * error, several latency values, price integers and experiment tags. It defines no behaviour of
 * its own beyond what a data class generates.
 */
package com.lanmelor

import com.cylelin.ads.MPAdRequestStatus

/**
 * Only adType must be passed. Other strings default to empty or null, numbers to zero or null, and
 * flags to false. Every property is a var, so equals and hashCode change when a field is
 * reassigned.
 */
data class InternalAdapterInfo(
    var adType: Int?,
    var channelName: String? = "",
    var adnName: String? = "",
    var placementId: String? = "",
    var adapterState: String? = null,
    var errorCode: MPAdRequestStatus? = null,
    var networkLatency: Long? = null,
    var loadLatency: Long? = null,
    var renderLatency: Long? = null,
    var auctionLatency: Long? = null,
    var requestId: String? = null,
    var errorString: String? = "",
    var isHbAd: Boolean = false,
    var price: Int = 0,
    var rs: Double = 0.0,
    var winPrice: Int = 0,
    var originPrice: Int = 0,
    var bidPt: Int = 0,
    var thirdPartyPlacementId: String? = null,
    var placementGroupId: String? = null,
    var placementGroupName: String? = null,
    var experimentId: Int? = null,
    var experimentTag: String? = null,
    var br: Int = 0,
    var tag: String? = null,
    var title: String? = null,
    var label: String? = null,
    var note: String? = null,
    var muted: Boolean = false,
    var requestDate: Long = 0,
    var timeSpent: Long = 0,
    var unitId: String? = null,
    var adapter: String? = null,
    var placement: String? = null,
    var category: String? = null
)
