// Stand-in for a Pangle/CSJ SDK internal (the ugeno template engine's node): not served; only what the app's copied nodes use.
package com.bytedance.adsdk.ugeno.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/** One node of a template: its view (container), id, tag and requested size. */
public class UiNode<V extends View> {
    protected final Context context;
    protected final ContainerNode parent;
    protected V container;
    protected String id;
    protected String tag;
    protected float width = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected float height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public UiNode(Context context, ContainerNode parent) {
        this.context = context;
        this.parent = parent;
    }

    public V getView() {
        return container;
    }

    public void prepare() {
    }

    public boolean isValid() {
        return container != null;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public UiNode findById(String id) {
        return !TextUtils.isEmpty(id) && TextUtils.equals(id, this.id) ? this : null;
    }

    public UiNode queryById(String id) {
        return findById(id);
    }

    public UiNode findByTag(String tag) {
        return !TextUtils.isEmpty(tag) && TextUtils.equals(tag, this.tag) ? this : null;
    }

    public UiNode queryByTag(String tag) {
        return findByTag(tag);
    }
}
