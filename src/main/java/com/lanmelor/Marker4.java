package com.lanmelor;

/** Marker interface of KeyframeSpec; declares nothing. */
public interface Marker4 {
}
