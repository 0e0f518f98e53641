package com.cylelin.common.doodle.enums;

/** Whether loaded images are kept on disk. */
public enum DiskCacheStrategy {
    NONE,
    ALL
}
