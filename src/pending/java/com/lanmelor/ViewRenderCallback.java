package com.lanmelor;

import android.view.View;

import com.bytedance.adsdk.ugeno.layout.ox;

/**
 * Both outcomes pass the render root, so failure handlers can still inspect it.
 */
public interface ViewRenderCallback {

    void onRenderSuccess(ox<View> root);

    void onRenderFailure(ox<View> root);

}
