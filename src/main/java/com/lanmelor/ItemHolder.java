package com.lanmelor;

import com.bytedance.adsdk.ugeno.layout.UiNode;

/**
 * Holds an index and an UiNode controller, both plain settable fields.
 */
public class ItemHolder {

    public int index;

    public UiNode controller;

    public void setController(UiNode controller) {
        this.controller = controller;
    }


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
