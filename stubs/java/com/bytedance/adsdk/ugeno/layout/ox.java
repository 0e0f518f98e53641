// Stand-in for a Pangle/CSJ SDK internal (the ugeno template node that hosts an ad widget): not served; only what the
// app's copied widgets and animators call. No ad SDK renders templates here, so a node has no ad renderer.
package com.bytedance.adsdk.ugeno.layout;

import android.content.Context;
import android.view.View;

import com.lanmelor.AdLoader6;

public class ox<V extends View> extends UiNode<V> {
    public ox(Context context, ContainerNode parent) {
        super(context, parent);
    }

    /** Translation x, y and scale x, y of the node's view (0 and 1 without a view). */
    public float ig() {
        return container == null ? 0f : container.getTranslationX();
    }

    public float mp() {
        return container == null ? 0f : container.getTranslationY();
    }

    public float q() {
        return container == null ? 1f : container.getScaleX();
    }

    public float jy() {
        return container == null ? 1f : container.getScaleY();
    }

    private float ripple;

    /** The node's view. */
    public V kk() {
        return container;
    }

    /** The progress (0..1) of the ripple drawn over the node's view; the ripple animation sets it (ObjectAnimator). */
    public float ob() {
        return ripple;
    }

    public void setRipple(float progress) {
        ripple = progress;
        if (container != null) {
            container.invalidate();
        }
    }

    /** The node's ad renderer; none without the SDK. */
    public AdLoader6 i() {
        return null;
    }
}
