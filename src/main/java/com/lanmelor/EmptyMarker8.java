/*
 * Memberless final class; it holds no state and no behaviour.
 */
package com.lanmelor;

public final class EmptyMarker8 {
}
