/*
 * Empty final class with no members, fields or behavior.
 */
package com.lanmelor;

public final class Placeholder2 {
}
