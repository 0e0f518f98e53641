/*
 * Empty interface declaring no methods, so it can serve only as a type marker.
 */
package com.lanmelor;

public interface Marker12 {
}
