/*
 * Runnable holding one ZLAndroidWidget; running it triggers a refresh on an object read from that
 * widget.
 */
package com.lanmelor;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class WidgetUpdateTask implements Runnable {

  public final ZLAndroidWidget widget;

  public WidgetUpdateTask(ZLAndroidWidget animator) {
    this.widget = animator;
  }

  @Override
  public void run() {
    // A null result from the accessor skips the refresh; the accessor is called twice.
    if (ZLAndroidWidget.Y7z0xĦY7z0xၚĦ(this.widget) != null) {
      ZLAndroidWidget.Y7z0xĦY7z0xၚĦ(this.widget).refresh(
          true,
          ZLAndroidWidget.tiqJńtiqJ༠ń(widget),
          new WidgetCallback(this));
    }

  }

}
