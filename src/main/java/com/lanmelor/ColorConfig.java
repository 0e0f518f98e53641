/*
 * Holds two mutable colour fields as packed ARGB ints. They are parsed again for each new
 * instance.
 */
package com.lanmelor;

import android.graphics.Color;

public class ColorConfig {
    public int textColor = Color.parseColor("#FFFFFF");
    public int hintColor = Color.parseColor("#666666");
}
