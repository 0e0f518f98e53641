package com.lanmelor;

/**
 * Final class with no members; it cannot be subclassed and holds nothing.
 */
public final class Placeholder13 {
}
