package com.lanmelor;

/**
 * Adds no members of its own; everything comes from Flow2.
 */
public interface ValueCallback3<T> extends Flow2<T> {}
