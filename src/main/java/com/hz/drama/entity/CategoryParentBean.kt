package com.hz.drama.entity

/**
 * A level-one (gender) drama category with its level-two categories.
 */
data class CategoryParentBean(
    val categoryLevelOneId: Int,
    val categoryLevelOneName: String?,
    val categoryLevelTwoList: List<CategoryBean>?
)
