/*
 * Empty final class with no members.
 */
package com.lanmelor;

public final class PlaceholderHolder7 {
}
