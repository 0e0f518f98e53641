/*
 * Final class with no members, so it holds no state.
 */
package com.lanmelor;

public final class EmptyHelperOne {
}
