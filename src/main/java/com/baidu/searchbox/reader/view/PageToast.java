package com.baidu.searchbox.reader.view;

import android.widget.Toast;

/** The one toast of the page reader (first or last page); showing a new one replaces it. */
public final class PageToast {
    public static Toast toast;

    private PageToast() {
    }

    public static void show() {
        if (toast != null) {
            toast.show();
        }
    }

    public static void hide() {
        dismiss();
    }

    public static void dismiss() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
