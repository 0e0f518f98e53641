package com.hz.lib.xui.widget.popupwindow.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * XUI's popup base over a PopupWindow.
 */
public class XUIPopup {
    public final Context context;
    public final int defaultStyle;
    public final PopupWindow window;

    public XUIPopup(Context context) {
        this(context, 0);
    }

    public XUIPopup(Context context, int defaultStyle) {
        this.context = context;
        this.defaultStyle = defaultStyle;
        this.window = new PopupWindow(context);
    }

    public Context getContext() {
        return context;
    }

    /** Sets the popup's content view. */
    public void setContentView(View view) {
        window.setContentView(view);
    }
}
