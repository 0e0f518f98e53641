package com.lanmelor;

import com.bytedance.adsdk.ugeno.layout.ox;

/**
 * Holds an index and an ox controller, both plain settable fields.
 */
public class ItemHolder {

    public int index;

    public ox controller;

    public void setController(ox controller) {
        this.controller = controller;
    }


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
