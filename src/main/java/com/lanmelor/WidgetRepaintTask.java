/*
 * Ignores the widget it is given; each run calls AdUtils.sendPageDanmu with null.
 */
package com.lanmelor;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class WidgetRepaintTask implements Runnable {
    public  WidgetRepaintTask(ZLAndroidWidget widget) {
    }

    @Override
    public void run() {
        AdUtils.sendPageDanmu(null);
    }
}
