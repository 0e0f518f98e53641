/*
 * Declares a final class with no members, so it holds no constants.
 */
package com.lanmelor;

public final class ReaderConstants2 {
}
