/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.lanmelor;

public interface Marker15 {
}
