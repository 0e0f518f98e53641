package com.hz.drama.entity

/**
 * A level-two drama category under its level-one (gender) category; selected marks the user's pick.
 */
data class CategoryBean(
    val id: Int,
    val categoryLevelTwoId: Int,
    val categoryLevelTwoName: String?,
    val categoryLevelOneId: Int,
    val categoryLevelOneName: String?
) {
    var isSelected: Boolean = false
}
