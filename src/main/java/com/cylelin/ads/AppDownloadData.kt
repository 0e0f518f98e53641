package com.cylelin.ads

/**
 * What a download ad must show about the app before it is installed.
 */
data class AppDownloadData(
    var appName: String? = "",
    var developer: String? = "",
    var permissionUrl: String? = "",
    var privacyUrl: String? = "",
    var version: String? = "",
    var functionDescUrl: String? = ""
)
