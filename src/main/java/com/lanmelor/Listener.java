package com.lanmelor;

/** A content item of a shape group. */
public interface Listener {
}
