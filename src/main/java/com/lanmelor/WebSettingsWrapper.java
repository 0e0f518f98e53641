/*
 * Wraps a WebSettings and forwards calls to it. Two of the setters synchronize on the wrapper, and
 * only setJavaScriptEnabled skips the call when settings is null.
 */
package com.lanmelor;

import android.webkit.WebSettings;

public class WebSettingsWrapper {
  public WebSettings settings;

  public WebSettingsWrapper(WebSettings settings) {
    this.settings = settings;
  }

  public synchronized void setJavaScriptEnabled(boolean flag) {
    if (null != settings) {
      settings.setJavaScriptEnabled(flag);
    }
  }

  public synchronized void setRenderPriority(android.webkit.WebSettings.RenderPriority priority) {
    settings.setRenderPriority(priority);
  }

  /**
   * Enables or disables file access within WebView.
   */
  public void setAllowFileAccess(boolean allow) {
    settings.setAllowFileAccess(allow);
  }

}
