package com.cylelin.common.doodle;

/** A non-view target of an image request (ImageRequestBuilder.targetRef). */
public interface ImageTarget {
}
