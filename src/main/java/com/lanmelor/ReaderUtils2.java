/*
 * A final class with no members: it cannot be subclassed and holds no state.
 */
package com.lanmelor;

public final class ReaderUtils2 {
}
