/*
 * Callback receiving separate press, release and hold events for a view.
 */
package com.lanmelor;

import android.view.View;

public interface ViewActionListener {
    void onPress(View v);

    void onRelease(View v);

    void onHold(View v);
}
