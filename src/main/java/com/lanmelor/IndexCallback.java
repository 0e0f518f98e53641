/*
 * Callback interface with two methods, each receiving an int index.
 */
package com.lanmelor;

public interface IndexCallback {

    void onIndexChanged(int index);

    void onIndexSelected(int index);
}
