package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.View;

/** The menu shown at a chapter change: previous and next chapter, and reload of a failed one. */
public class ChangeChapterMenuView extends BMenuView {
    public View.OnClickListener reloadListener;

    public ChangeChapterMenuView(Context context) {
        super(context);
    }

    public void setReloadListener(View.OnClickListener listener) {
        reloadListener = listener;
    }
}
