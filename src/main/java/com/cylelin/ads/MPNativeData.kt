package com.cylelin.ads

import android.view.View

/**
 * Only adImages and adSource have no default, so every caller must pass them. The nullable text
 * fields start as empty strings rather than null, and the numbers start at 0.
 */
data class MPNativeData (var iconUrl: String?="", // Icon url
                         var adLogoUrl: String?="", // Logo url
                         var adTitle: String?="", // Title
                         var adDescription: String?="", // Description
                         val adImages: List<String>, // Creative image url
                         val adSource: String, // Ad source
                         var adPrice: Int = 0, // Ad price
                         var adOpenMode: String = "", //  adOpenMode
                         var adInteractionType: Int = 0, // Interaction type
                         var ctaText: String?="", // Ad CTA text
                         var adPatternType: Int = 0,
                         var isVideo: Boolean = false, // Is it video
                         var videoDuration: Int = 0,//Total duration
                         var videoCurrentPosition: Int = 0,
                         var appDownloadData: AppDownloadData ?= null,
                         var pictureWidth: Int = 0,
                         var pictureHeight: Int = 0,
                         var videoUrl: String = "",
                         var dataBind: MPNativeDataBind?=null,
                         var mediaView: View ?= null
    )
