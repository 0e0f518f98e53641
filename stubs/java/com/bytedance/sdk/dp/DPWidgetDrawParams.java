// Stand-in for the Pangle content (DP short-video) SDK, which no registry serves: options of the draw (short-video feed) page; the builder keeps what it is given.
package com.bytedance.sdk.dp;

import android.view.View;

public final class DPWidgetDrawParams {
    public int adOffset;
    public int drawContentType;
    public int drawChannelType;
    public boolean hideFollow;
    public boolean hideChannelName;
    public boolean hideClose;
    public View.OnClickListener closeListener;
    public IDPDrawListener listener;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adOffset(int offset) { adOffset = offset; return this; }
    public DPWidgetDrawParams drawContentType(int type) { drawContentType = type; return this; }
    public DPWidgetDrawParams drawChannelType(int type) { drawChannelType = type; return this; }
    public DPWidgetDrawParams hideFollow(boolean hide) { hideFollow = hide; return this; }
    public DPWidgetDrawParams hideChannelName(boolean hide) { hideChannelName = hide; return this; }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        hideClose = hide;
        closeListener = listener;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener drawListener) { listener = drawListener; return this; }
}
