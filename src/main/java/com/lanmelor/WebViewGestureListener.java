/*
 * Gesture listener bound to a LightBrowserWebView. Single tap-ups are left unconsumed, and a long
 * press only queries the inner web view's hit test result.
 */
package com.lanmelor;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

public class WebViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final LightBrowserWebView webView;
    public WebViewGestureListener(LightBrowserWebView lightBrowserWebView){
        this.webView = lightBrowserWebView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Returning false reports the tap as not consumed.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        try{
            LightBrowserWebView.getInnerWebView(webView).getHitTestResult();
        }catch(NullPointerException e){
            e.printStackTrace();
        }
    }
}
