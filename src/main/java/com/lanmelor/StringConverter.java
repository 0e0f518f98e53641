/*
 * Formats a value by casting it to String; the pattern argument is ignored.
 */
package com.lanmelor;

import java.util.Date;

public class StringConverter implements ValueFormatter {
	
	public StringConverter(String pattern) {
		new Date();
	}
	
	@Override
	public String convert(Object value) {
		// A non-String value throws ClassCastException; null is returned as null.
		return (String)value;
	}

}
