/*
 * Runnable that shows or hides the activity's VIP banner button: hide=true sets GONE, which also
 * removes its layout space, and false sets VISIBLE.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class SetVisibilityTask implements Runnable {

  public final NovelDownloadListActivity activity;
  public final boolean hide;

  public SetVisibilityTask(NovelDownloadListActivity activity, boolean hide) {
    this.activity = activity;
    this.hide = hide;
  }

  @Override
  public void run() {
    // Touches a View, so it must run on the activity's UI thread.
    activity.vipBannerButton.setVisibility(hide ? View.GONE : View.VISIBLE);
  }
}
