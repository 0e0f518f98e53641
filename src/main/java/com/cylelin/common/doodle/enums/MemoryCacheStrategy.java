package com.cylelin.common.doodle.enums;

/** Whether loaded images are kept in the in-memory LRU cache. */
public enum MemoryCacheStrategy {
    NONE,
    LRU
}
