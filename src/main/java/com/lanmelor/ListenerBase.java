/*
 * Marker interface that adds no members to BaseCallback.
 */
package com.lanmelor;

public interface ListenerBase extends BaseCallback {}
