/*
 * Mutable box around one int, usable wherever an AdListener4 is expected.
 */
package com.lanmelor;

public class IntHolder implements AdListener4 {
	public int value;

	public IntHolder(int value) {
		this.value = value;
	}

}
