/*
 * Releases a browser view when run and catches any exception so a failed release does not
 * propagate. The stack trace is printed only when BaseContainerPresenter.DEBUG is set.
 */
package com.lanmelor;

import android.util.Log;

import com.baidu.searchbox.lightbrowser.view.LightBrowserView;

public class WebViewReleaseTask implements Runnable {
   public final LightBrowserView webView;

   public WebViewReleaseTask(BaseContainerPresenter presenter, LightBrowserView webView) {
      this.webView = webView;
   }

   @Override
   public void run() {
      try {
         this.webView.release();
      } catch (Exception e) {
         if (BaseContainerPresenter.DEBUG) {
            Log.e("BaseContainerPresenter", "releaseWebView - exception");
            e.printStackTrace();
         }
      }

   }
}
