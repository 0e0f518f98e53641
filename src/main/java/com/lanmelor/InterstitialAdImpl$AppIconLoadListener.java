/*
 * Callback that places a downloaded app icon, rounded by InterstitialAdImpl.toRoundIcon, into the
 * impl's icon view.
 */
package com.lanmelor;

import android.graphics.Bitmap;

/**
 * 应用图标加载监听器。
 * <p>图标下载后转换为圆角样式并显示在应用图标视图中。</p>
 */
public final class InterstitialAdImpl$AppIconLoadListener implements ImageLoader.ImageLoadCallback {

    public final InterstitialAdImpl impl;

    public InterstitialAdImpl$AppIconLoadListener(InterstitialAdImpl impl) {
        this.impl = impl;
    }

    @Override
    public final void onLoaded(String source, Bitmap bitmap) {
        // With no icon view, the bitmap is discarded.
        if (InterstitialAdImpl.getAppIconView(impl) != null) {
            InterstitialAdImpl.getAppIconView(impl).setImageBitmap(InterstitialAdImpl.toRoundIcon(bitmap));
        }
    }

    @Override
    public final void onFailed(String source, Exception error) {
        // A failed load is only logged, and the view is left unchanged.
        AdLog.e("ADallianceLog", "NMInterstitialAdImpl: load app icon fail");
    }
}
