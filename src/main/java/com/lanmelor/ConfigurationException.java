/*
 * Exception built from an error code and params, with an optional cause; both constructors pass 0
 * as the first super argument.
 */
package com.lanmelor;

public class ConfigurationException extends BaseException {
	public ConfigurationException(String errorCode, Object params) {
		super(0, errorCode, params);
	}
	public ConfigurationException(String errorCode, Object params, Throwable cause) {
		super(0, errorCode, params, cause);
	}
}
