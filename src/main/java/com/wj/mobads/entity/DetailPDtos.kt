/*
 * Groups DetailPDto entries under one timeout, which defaults to 0.
 */
package com.wj.mobads.entity

data class DetailPDtos(
    var detailPDtos: ArrayList<DetailPDto>? = null,
    var timeout:Long = 0
)
