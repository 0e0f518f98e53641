/*
 * Callback interface that is handed one UiNode per handleElement call.
 */
package com.lanmelor;

import com.bytedance.adsdk.ugeno.layout.UiNode;

public interface ElementCallback {
    void handleElement(UiNode uiNode);
}
