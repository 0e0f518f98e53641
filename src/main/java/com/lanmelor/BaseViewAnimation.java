package com.lanmelor;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;

import com.bytedance.adsdk.ugeno.layout.ox;

import org.json.JSONObject;

import java.util.List;

/**
 * An animation a template node draws over its view (a ripple ...): the subclass reads its options, gives the value
 * holders of the node's animated property (getPropertyName, read back by the node as its progress) and draws each
 * frame at the view's centre.
 */
public abstract class BaseViewAnimation {
    public final ox node;
    public final JSONObject opts;

    public BaseViewAnimation(ox node, JSONObject options) {
        this.node = node;
        this.opts = options == null ? new JSONObject() : options;
        parseAttributes();
    }

    /** The node property the value holders animate (ox.setRipple; ox.ob() reads it). */
    public String getPropertyName() {
        return "ripple";
    }

    public abstract List<PropertyValuesHolder> createValueHolders();

    public abstract void draw(Canvas canvas);

    public abstract void updateCenter(int width, int height);

    public abstract void parseAttributes();
}
