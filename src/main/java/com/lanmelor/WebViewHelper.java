/*
 * Static helpers for web views. They toggle third-party cookies for a WebView, find the context
 * behind a BdSailorWebView, and replace scrollbar thumb drawables. applyScrollbarDrawables passes
 * the common vertical and horizontal scrollbar resources to setScrollbarThumbs. That method
 * reaches the view's private scroll cache and its scrollbar object through reflection and calls
 * their hidden thumb setters.
 */
package com.lanmelor;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.baidu.browser.sailor.BdSailorWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class WebViewHelper {
	/**
	 * When set, reflection failures in setScrollbarThumbs are printed.
	 */
	public static final boolean debugEnabled = DebugFlags.DEBUG;

	public static boolean isFeatureEnabled() {
		return false;
	}

	public static void noop() {

	}

	public static void setThirdPartyCookies(WebView webView, boolean accept) {
		if (webView == null) {
			return;
		}
		CookieManager cookieManager = CookieManager.getInstance();
		// A null WebView is ignored; otherwise the flag goes straight to the shared CookieManager
		// for that view.
		cookieManager.setAcceptThirdPartyCookies(webView, accept);
	}

    public static void applyScrollbarDrawables(BdSailorWebView mSailorWebView) {
        // Only API levels up to O get the custom thumbs; newer versions return here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            return;
        }
        setScrollbarThumbs(mSailorWebView, com.example.novelaarmerge.R.drawable.common_scrollbar_vertical,
                com.example.novelaarmerge.R.drawable.common_scrollbar_horizontal);
    }

    public static Context unwrapContext(BdSailorWebView mSailorWebView) {
        // Unwraps one level only: a MutableContextWrapper nested inside another comes back as the
        // inner wrapper.
        final Context context = mSailorWebView.getContext() instanceof MutableContextWrapper
                ? ((MutableContextWrapper) mSailorWebView.getContext()).getBaseContext()
                : mSailorWebView.getContext();
        return context;
    }

    // Replaces the scrollbar thumb drawables through the hidden ScrollabilityCache of the view
    public static void setScrollbarThumbs(View view, int verticalResId, int horizontalResId) {
        if (view == null)
            return;
        // Any reflection failure is swallowed. If it happens after the vertical thumb was set,
        // only the horizontal thumb stays unchanged.
        try {
            Field _scrollCacheField = View.class.getDeclaredField("mScrollCache");
            _scrollCacheField.setAccessible(true);
            Object _scrollCacheObj = _scrollCacheField.get(view);
            Field _scrollBarField = _scrollCacheObj.getClass().getDeclaredField("scrollBar");
            _scrollBarField.setAccessible(true);
            Object _scrollBarObj = _scrollBarField.get(_scrollCacheObj);

            Method _verticalThumbMethod = _scrollBarObj.getClass().getDeclaredMethod(
                    "setVerticalThumbDrawable", Drawable.class);
            _verticalThumbMethod.setAccessible(true);
            _verticalThumbMethod.invoke(_scrollBarObj, view.getContext().getDrawable(verticalResId));

            Method _horizontalThumbMethod = _scrollBarObj.getClass().getDeclaredMethod(
                    "setHorizontalThumbDrawable", Drawable.class);
            _horizontalThumbMethod.setAccessible(true);
            _horizontalThumbMethod.invoke(_scrollBarObj, view.getContext().getDrawable(horizontalResId));
        } catch (Throwable t) {
			if (debugEnabled)
				t.printStackTrace();
        }
    }
}
