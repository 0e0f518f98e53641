/*
 * Sends one show event with the page category through NovelStatsReporter each time reportPageShow
 * is called.
 */
package com.lanmelor;

import android.app.Activity;

import java.lang.ref.WeakReference;

import novel.novel.shelf.pay.popup.model.model.ContentDescriptor;

public class PageViewTracker {

    public PageViewTracker(Activity activity, ContentDescriptor descriptor) {
        // 弱引用未被保存，第二个参数未使用
        new WeakReference<>(activity);
    }

    public void reportPageShow() {
        NovelStatsReporter.reportEvent("show", "page");
    }
}
