package com.lanmelor;

/**
 * An empty final class with no members or behavior of its own.
 * Has no members; it is usable only as a type.
 */
public final class PlaceholderHolder {
}
