/*
 * Pairs a total count with a nullable list of DramaBean entries.
 */
package com.hz.drama.entity

data class DramaListBean(
    val total: Int,
    val list: List<DramaBean>?
)
