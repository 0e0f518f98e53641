/*
 * Final class with no members, holding no state and no behaviour.
 */
package com.lanmelor;

public final class EmptyMarker {
}
