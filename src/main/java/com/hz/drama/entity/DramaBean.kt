/*
 * Holds one drama's catalog details together with the viewer's current watch position in it.
 */
package com.hz.drama.entity

/**
 * Only currentWatchEpisodes, currentDuration and isFromHistory are var, so watch progress can
 * change in place; currentDuration defaults to 0 and isFromHistory to false when omitted.
 */
data class DramaBean(
    val id: Long,
    val shortPlayInfoId: Long,
    val shortPlayId: Long,
    val shortPlayName: String?,
    val shortPlayDesc: String?,
    val coverImage: String?,
    val categoryLevelOneId: Int,
    val categoryLevelOneName: String?,
    val categoryLevelTwoId: Long,
    val categoryLevelTwoName: String?,
    val episodesNum: Int, // 总集数
    val status: Int,
    val sourceNovelName: String?,
    val sourceNovelAuthor: String?,
    val sourceType: String,
    val appId: String?,
    var currentWatchEpisodes: Int, // 当前观看集数
    val availableGold: Int,
    var currentDuration: Int = 0,
    val freeEpisodes: Int,
    val infoActive: Int,
    var isFromHistory: Boolean = false //是否是历史记录
)
