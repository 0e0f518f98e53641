package com.lanmelor;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class RepaintRunnable {

    public RepaintRunnable(ZLAndroidWidget arg0) {
    }
}
