/*
 * Callback interface with a single no-argument completion hook.
 */
package com.lanmelor;

public interface Completable {
	void onComplete();
}
