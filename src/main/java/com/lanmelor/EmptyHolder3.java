/*
 * Final class with no members, only a name.
 */
package com.lanmelor;

public final class EmptyHolder3 {
}
