/*
 * Groups platform credential entries with ad slot configurations; both lists start as null.
 */
package com.wj.mobads.entity

data class AdInfoData(
    var platformPDtos: ArrayList<PlatformPDtos>? = null,
    var adsInfoPDtos : ArrayList<AdsInfoPDtos>? = null
)
