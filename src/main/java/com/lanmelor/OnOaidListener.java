/*
 * Callback contract that delivers a single OaidResult through onResult.
 */
package com.lanmelor;

public interface OnOaidListener {
	void onResult(OaidResult oaidResult);
}
