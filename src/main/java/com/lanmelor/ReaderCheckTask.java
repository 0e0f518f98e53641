/*
 * Runnable that shows a one-time reader guide only when the reader is open, not frozen, has no
 * visible menu and has a visible layout. Whether the user has danmu open selects which "already
 * shown" flag applies. After showReaderGuide runs, that same flag is marked, so the guide is not
 * repeated for that state.
 */
package com.lanmelor;

import android.content.Context;
import android.view.View;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderCheckTask implements Runnable {

    public final AdConfigManager listener;

    public ReaderCheckTask(AdConfigManager listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean isReaderOpen = AdUtils.isReaderOpen();
        if (!isReaderOpen) {
            return;
        }
        boolean isFrozen = AdUtils.isFrozen();
        if (isFrozen) {
            return;
        }

        final FBReader fbReader = AdUtils.getFbReader();
        if (null == fbReader)
            return;

        // Busy while one of the reader's menus is shown.
        MenuController menu = AdUtils.getReaderMenuController();
        boolean isBusy = menu != null && menu.isCurrentMenuVisible();
        if (isBusy) return;

        View tipView = fbReader.getReaderLayout();
        if (tipView == null) return;
        int visibility = tipView.getVisibility();
        if (View.VISIBLE == visibility) {
            boolean danmuUserOpen = AdUtils.isDanmuUserOpen();
            AdConfigManager instance = AdConfigManager.getInstance();
            Context applicationContext = fbReader.getApplicationContext();
            // With danmu open the open-guide flag decides, otherwise the close-guide flag; true
            // means that guide was already shown, so the task stops here.
            boolean noNeedShowGuide = danmuUserOpen ? (instance.isOpenGuideShown(applicationContext)) : (instance.isCloseGuideShown(applicationContext));
            if (noNeedShowGuide) {
                return;
            }

            listener.showReaderGuide(fbReader);
            // Marking comes after showing, so if showReaderGuide throws, the flag stays unset and
            // a later run tries again.
            if (danmuUserOpen) {
                AdConfigManager.getInstance().markOpenGuideShown(fbReader.getApplicationContext());
            } else {
                AdConfigManager.getInstance().markCloseGuideShown(fbReader.getApplicationContext());
            }
        }
    }
}
