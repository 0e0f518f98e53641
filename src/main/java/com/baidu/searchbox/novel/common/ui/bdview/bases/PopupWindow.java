package com.baidu.searchbox.novel.common.ui.bdview.bases;

import android.content.Context;

/** The novel views' popup window (the platform one; its OnDismissListener is used as is). */
public class PopupWindow extends android.widget.PopupWindow {

    public PopupWindow(Context context) {
        super(context);
    }
}
