/*
 * Declares a callback that receives a view along with two float values.
 */
package com.lanmelor;

import android.view.View;

public interface ViewOffsetCallback {
    void onViewOffset(View view, float f, float f2);
}
