/*
 * Marker type that implements AdListener4 and declares no members of its own.
 */
package com.lanmelor;

public class AdMarkerImpl implements AdListener4 {
}
