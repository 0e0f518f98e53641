/*
 * Declares an interface that adds no members to MarkerBase.
 */
package com.lanmelor;

public interface Marker19 extends MarkerBase {
}
