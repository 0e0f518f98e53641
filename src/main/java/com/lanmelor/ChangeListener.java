/*
 * Callback for receiving an InPlayEvent through onDataChanged.
 */
package com.lanmelor;

public interface ChangeListener {
    void onDataChanged(InPlayEvent evt);
}
