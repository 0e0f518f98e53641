/*
 * Final class with no members, so it defines no constants and cannot be subclassed.
 */
package com.lanmelor;

public final class ReaderConstants {
}
