/*
 * Contract that maps a string tag to its resolved text.
 */
package com.lanmelor;

public interface TextResolver {
    String resolve(String tag);
}
