package com.lanmelor;

/**
 * Names lint warnings that are meant (like android.annotation.SuppressLint).
 */
public @interface ResourceScope {
    String[] value();
}
