/*
 * Final class with no members; it can be created but not extended.
 */
package com.lanmelor;

public final class EmptyHolder10 {
}
