/*
 * Marker interface that adds no members to AdSource.
 */
package com.lanmelor;

public interface CacheEntryListener extends AdSource {

}
