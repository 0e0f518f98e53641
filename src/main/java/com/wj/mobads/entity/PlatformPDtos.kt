/*
 * Pairs a platform id with its app key and secret; all three default to empty strings.
 */
package com.wj.mobads.entity

data class PlatformPDtos(
    var platformId: String? = "",
    var appKey: String? = "",
    var appSecret: String? = ""
)
