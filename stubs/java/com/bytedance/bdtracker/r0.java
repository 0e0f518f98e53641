// Stand-in for a ByteDance AppLog internal (not served by a registry): the exposure check mode that ExposureHelper reads.
package com.bytedance.bdtracker;

public enum r0 {
    /** Checks run at most once in a short interval. */
    THROTTLE
}
