/*
 * A callback with no arguments, run when some operation completes.
 */
package com.lanmelor;

public interface CompletionListener {

    void onComplete();
}
