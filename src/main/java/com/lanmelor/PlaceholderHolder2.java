/*
 * A final class with no declared fields or methods; it holds no state.
 */
package com.lanmelor;

public final class PlaceholderHolder2 {
}
