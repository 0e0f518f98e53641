package com.lanmelor;

/**
 * Plain holder of four strings; nothing is checked or defaulted, so any may be null.
 */
public class LabeledStrings {

	/**
	 * element's value
	 */
	public String value;

	/**
	 * element's label
	 */
	public String label;

	/**
	 * element's extra infomation
	 */
	public String extra;

	/**
	 * element's key
	 */
	public String key;
}
