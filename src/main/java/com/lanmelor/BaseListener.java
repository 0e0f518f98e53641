package com.lanmelor;

/** Base of listener interfaces; declares no members. */
public interface BaseListener {
}
