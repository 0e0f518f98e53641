/*
 * Declares a single no-argument, no-result callback run through execute().
 */
package com.lanmelor;

public interface Callback5 {
    void execute();
}
