package com.lanmelor;

/** Where a {@link JsonTask} hands its JSON payload. */
public interface JsonTarget {
}
