package com.hz.drama.entity

/**
 * One row of a drama list: a drama (type 0) or an info-flow ad slot (type 2), with the number of
 * grid columns it spans.
 */
data class CustomDJXDrama(
    val type: Int = 0,
    val drama: DramaBean? = null,
    val spanSize: Int = 1,
) {
    val itemType: Int
        get() = type
}
