package com.lanmelor;

/**
 * @ClassName MarkerPhase
 */

public enum MarkerPhase {
    /**
     * 开始标记
     */
    kStartMarker,
    /**
     * 中间标记
     */
    kMidMarker,
    /**
     * 结束标记
     */
    kEndMarker;

}
