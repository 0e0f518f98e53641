/*
 * Callback that receives the root UiNode when rendering succeeds or fails.
 */
package com.lanmelor;

import android.view.View;

import com.bytedance.adsdk.ugeno.layout.UiNode;

public interface ViewRenderCallback {

    void onRenderSuccess(UiNode<View> root);

    void onRenderFailure(UiNode<View> root);

}
