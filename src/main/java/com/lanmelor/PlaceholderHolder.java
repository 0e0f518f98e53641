package com.lanmelor;

/**
 * An empty final class with no members or behavior of its own.
 */
public final class PlaceholderHolder {
}
