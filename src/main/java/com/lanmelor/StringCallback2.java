/*
 * Callback with one method that delivers a single String result.
 */
package com.lanmelor;

public interface StringCallback2 {
    void onResult(String result);
}
