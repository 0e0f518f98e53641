/*
 * Implements onPress and onRelease as no-ops; subclasses can override either one alone.
 */
package com.lanmelor;

import android.view.View;

public abstract class ViewListenerAdapter implements ViewActionListener {

    @Override
    public void onPress(View v) {
    }

    @Override
    public void onRelease(View v) {
    }
}
