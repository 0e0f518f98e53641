// Stand-in for a Pangle/CSJ SDK internal (the ugeno template node that hosts an ad widget): not served; only what the
// app's copied widgets call. No ad SDK renders templates here, so a node has no ad renderer.
package com.bytedance.adsdk.ugeno.layout;

import android.content.Context;
import android.view.View;

import com.lanmelor.AdLoader6;

public class ox<V extends View> extends UiNode<V> {
    public ox(Context context, ContainerNode parent) {
        super(context, parent);
    }

    /** The node's ad renderer; none without the SDK. */
    public AdLoader6 i() {
        return null;
    }
}
