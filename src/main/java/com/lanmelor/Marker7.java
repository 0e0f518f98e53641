/*
 * Declares no members; types may implement this empty interface.
 */
package com.lanmelor;

public interface Marker7 {
}
