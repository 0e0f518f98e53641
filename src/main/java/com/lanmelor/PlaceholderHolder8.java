/*
 * An empty final class with no members in this package.
 */
package com.lanmelor;

public final class PlaceholderHolder8 {
}
