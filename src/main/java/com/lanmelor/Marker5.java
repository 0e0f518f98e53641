/*
 * Declares no members, so implementing it only tags a type.
 */
package com.lanmelor;

public interface Marker5 {
}
