/*
 * Declares a final class with no members.
 */
package com.lanmelor;

public final class EmptyHolderOne {
}
