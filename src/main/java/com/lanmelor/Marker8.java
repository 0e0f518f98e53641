/*
 * Empty public interface that declares no methods or constants.
 */
package com.lanmelor;

public interface Marker8 {
}
