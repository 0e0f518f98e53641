/*
 * Final class with no members, so it holds no state and offers no behaviour.
 */
package com.lanmelor;

public final class ReservedHolder4 {
}
