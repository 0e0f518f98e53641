/*
 * Callback that receives either a result string on success or an error string on failure.
 */
package com.lanmelor;

public interface StringCallback {
    void onSuccess(String value);
    void onFailure(String error);
}
