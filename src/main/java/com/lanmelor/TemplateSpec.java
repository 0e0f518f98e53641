/*
 * Holds a template key, while loadTemplate returns null for every context.
 */
package com.lanmelor;

import android.content.Context;

import com.bytedance.adsdk.ugeno.layout.UiNode;

public class TemplateSpec {
    private String key;

    public TemplateSpec(String key) {
        this.key = key;
    }

    public UiNode loadTemplate(Context context) {
        return null;
    }

    public String getKey() {
        return key;
    }
}
