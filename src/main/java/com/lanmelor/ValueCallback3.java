/*
 * Marker subtype of a Kotlin coroutines Flow that adds no members.
 */
package com.lanmelor;

import kotlinx.coroutines.flow.Flow;

public interface ValueCallback3<T> extends Flow<T> {}
