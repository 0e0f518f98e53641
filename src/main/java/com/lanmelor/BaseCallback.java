package com.lanmelor;

/** Base of callback interfaces; declares no members. */
public interface BaseCallback {
}
