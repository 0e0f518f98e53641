/*
 * Widget whose renderer is the node's i() result; initRenderer loads an ad into it with the node,
 * place id and listener when that result is non-null.
 */
package com.lanmelor;

import com.bytedance.adsdk.ugeno.layout.ox;

public class TemplateWidget extends BaseWidget {

    public AdLoader6 renderer;

    public TemplateWidget(ox node, String placeId, AdTemplate.WidgetListener listener) {
        super(node, placeId, listener);
    }

    @Override
    public void initRenderer() {
        this.renderer = node.i();
        if (this.renderer != null) {
            this.renderer.loadAd(node, this.placeId, listener);
        }
    }
}
