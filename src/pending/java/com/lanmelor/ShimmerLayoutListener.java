package com.lanmelor;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.ui.ShimmerFrameLayout;

public class ShimmerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ShimmerFrameLayout layout;

    public ShimmerLayoutListener(ShimmerFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        // Captured before the next call, so it holds the result from before that call.
        boolean widthChanged = ShimmerFrameLayout.WXnHdPĄWXnHdPڟĄ(layout);
        ShimmerFrameLayout.C2i9HhĆC2i9HhƍĆ(layout);
        // Either check being true triggers the layout call.
        if (ShimmerFrameLayout.ckyysĉckyysझĉ(layout) || widthChanged) {
            layout.NKD1HUąNKD1HUҬą();
        }
    }
}
