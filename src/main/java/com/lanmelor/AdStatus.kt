package com.lanmelor

/**
 * The ad formats of the mediation SDK, with the name used in its log lines and the numeric code
 * used in its reports. The files name it AdStatus, AdFormat and AdType.
 */
enum class AdStatus(private val displayName: String, private val code: Int) {
    Banner("Banner", 1),
    Interstitial("Interstitial", 2),
    Native("Native", 3),
    RewardedVideo("Rewarded Video", 4),
    Splash("Splash", 5),
    Feed("Feed", 6);

    fun displayName(): String = displayName

    /** States an ad of a format reports; the splash ad reports when it has been shown. */
    enum class AdStatusValue { SHOWN }

    companion object {
        @JvmStatic
        fun codeOf(format: AdStatus): Int = format.code

        @JvmStatic
        fun mapStatusCode(format: AdStatus): Int = codeOf(format)

        @JvmStatic
        fun statusName(value: AdStatusValue): String = value.name.lowercase()
    }
}

typealias AdFormat = AdStatus

typealias AdType = AdStatus
