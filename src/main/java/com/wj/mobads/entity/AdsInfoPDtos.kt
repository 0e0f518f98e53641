/*
 * Describes one ad slot with its type, load settings, detail groups and an optional bidding group.
 */
package com.wj.mobads.entity

data class AdsInfoPDtos(
    var adsId: String? = "",
    var adType: String? = "",
    var countPoint: Int? = -1,
    var loadType: String? = "",
    var loadTypeId: String? = "",
    var detailPDtos : ArrayList<DetailPDtos>? = null,
    var bidingAdsDetailGroup:DetailPDtos? = null
)
