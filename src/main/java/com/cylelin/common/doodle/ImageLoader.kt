package com.cylelin.common.doodle

import com.lanmelor.ImageRequestBuilder

/** Entry of the doodle image loader: a request for an image url, ended by a target (ImageRequestBuilder.intoImageView). */
object ImageLoader {
    @JvmStatic
    fun load(url: String?): ImageRequestBuilder = ImageRequestBuilder(url)
}
