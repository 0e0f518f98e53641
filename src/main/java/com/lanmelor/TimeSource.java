/*
 * Abstract source of an elapsed-time reading in milliseconds, which subclasses supply.
 */
package com.lanmelor;

public abstract class TimeSource {
	public abstract long getElapsedMillis();
}
