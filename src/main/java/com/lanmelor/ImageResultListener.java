package com.lanmelor;

/** Told about the result of a {@link FragmentImageLoader} load. */
public interface ImageResultListener {
}
