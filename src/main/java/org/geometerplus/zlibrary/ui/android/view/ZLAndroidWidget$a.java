package org.geometerplus.zlibrary.ui.android.view;

import reader.core.view.text.page.PageCollection;

/**
 * The widget's overlay refresh of one page (ZLAndroidWidget.refreshPageState, posted to the view's
 * thread): the pay, loading and retry listeners it makes reach the widget and that page through it.
 */
public class ZLAndroidWidget$a {
    public final ZLAndroidWidget this$0;
    public final PageCollection val$pageCollection;

    public ZLAndroidWidget$a(ZLAndroidWidget widget, PageCollection pageCollection) {
        this.this$0 = widget;
        this.val$pageCollection = pageCollection;
    }
}
