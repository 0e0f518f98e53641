package com.lanmelor;

import android.view.View;

public class BrightnessPanel {
    private static final BrightnessPanel INSTANCE = new BrightnessPanel();
    public int batchSize;
    public int mode;
    public View panelView;
    public boolean primaryBlocked;
    public boolean secondaryBlocked;
    public boolean showing;
    public boolean visible;

    public int getBatchSize() {
        return batchSize;
    }

    public static BrightnessPanel getInstance() {
        return INSTANCE;
    }

    public boolean isPrimaryBlocked() {
        return primaryBlocked;
    }

    public boolean isSecondaryBlocked() {
        return secondaryBlocked;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
