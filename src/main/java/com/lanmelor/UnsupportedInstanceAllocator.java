/*
 * An allocator whose newInstance always throws UnsupportedOperationException naming the requested
 * class.
 */
package com.lanmelor;

public class UnsupportedInstanceAllocator extends InstanceAllocator {

	@Override
	public <T> T newInstance(Class<T> clazz) {
		throw new UnsupportedOperationException(StringUtils3.concat(
				"Cannot allocate ", clazz));
	}
}
