/*
 * Declares an interface that adds no members to AdSource.
 */
package com.lanmelor;

public interface ScrollableSource extends AdSource {
}
