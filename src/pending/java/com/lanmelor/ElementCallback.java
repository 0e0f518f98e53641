package com.lanmelor;

import com.bytedance.adsdk.ugeno.layout.ox;

public interface ElementCallback {
    /**
     * Implementations get one argument per call and return nothing.
     */
    void handleElement(ox uiNode);
}
