package com.lanmelor;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/** A tint list and mode for a drawable; the has* flags tell which of the two were set. */
public class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
    public boolean hasTintList;

    public void clear() {
        this.tintList = null;
        this.hasTintList = false;
        this.tintMode = null;
        this.hasTintMode = false;
    }
}
