/*
 * Holds a name and a whitespace-trimmed value, and treats two pairs as equal when both fields
 * match.
 */
package com.lanmelor;

public class NameValuePair {

	public final String name;
	public final String value;

	public NameValuePair(
			final String name,
			final String value) {
		super();
		this.name = name;
		// Only the value is trimmed, so " a" and "a" are equal values. A null value throws
		// NullPointerException here.
		this.value = value.trim();
	}

	@Override
	public boolean equals(final Object object) {
		if (this == object) return true;
		if (!(object instanceof NameValuePair)) return false;
		final NameValuePair that = (NameValuePair) object;
		return this.name.equals(that.name) && this.value.equals(that.value);
	}

	@Override
	public int hashCode() {
		// The hash is the sum of the two field hashes, which keeps it consistent with equals.
		int hash = name.hashCode();
		hash += value.hashCode();
		return hash;
	}
}
