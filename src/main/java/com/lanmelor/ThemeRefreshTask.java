/*
 * Applies the owner's expected theme value to the reader and to the pieces that depend on it, such
 * as ads, banner, brightness panel and navigation bar. A value equal to "defaultDark" selects the
 * dark variant, and any other value selects the light one. It posts follow-up tasks to the main
 * thread and refreshes the page view last, after all the state changes.
 */
package com.lanmelor;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import novel.sdk.core.config.ConfigReader;

public class ThemeRefreshTask implements Runnable {
    public final ExpectedValueTask owner;

    public ThemeRefreshTask(ExpectedValueTask gp) {
        this.owner = gp;
    }

    @Override
    public void run() {
        ExpectedValueTask gp = owner;
        gp.controller.applyColorProfile(gp.expected);

        ExpectedValueTask g = this.owner;
        ConfigReader config = ConfigReader.getInstance(g.controller.appContext);
        // The mode is rewritten only when it is already non-zero: "defaultDark" gives 1, and
        // anything else gives 2.
        if (config.mode != 0) {
            int mode2 = "defaultDark".equals(g.expected) ? 1 : 2;
            config.setMode(mode2);
        }
        AdProvider p = ConfigReader.getInstance(g.controller.appContext).adProvider;
        if (p != null) {
            p.setDark("defaultDark".equals(g.expected));
            p.setDarkFooter("defaultDark".equals(g.expected));
        }
        if (ReaderBannerManager.getInstance().isShowing()) {

            ReaderBannerManager.getInstance().showAdView(0);
            AppLog2.log("adinside", "updateReaderTheme = showAdView()");
            ReaderBannerManager.getInstance().showAdViewIfShifted();
            ReaderBannerManager.getInstance().showBanner();
        }
        // A visible brightness panel is hidden. Otherwise the banner is shown if needed, and a
        // BrightnessPanelTask is posted 500 ms later on the panel's view, but only if that view
        // exists.
        if (BrightnessPanel.getInstance().visible) {
            BrightnessPanel.getInstance().setVisible(false);
        } else {
            if (!ReaderBannerManager.getInstance().isShowing()) {
                ReaderBannerManager.getInstance().showBanner();
            }
            BrightnessPanel panel = BrightnessPanel.getInstance();
            View panelView = panel.panelView;
            if (panelView != null) {
                panelView.postDelayed(new BrightnessPanelTask(panel), 500);
            }
        }
        ChapterTailHolder.getInstance().setDelay(500);
        BookTailThanksManager.getInstance().updateTheme("defaultDark".equals(g.expected));
        BookTailThanksManager.getInstance().scheduleUpdate(0);
        ExpectedValueTask g2 = this.owner;

        MainHandler2.post(new ThemeMenuTask(g2));
        new Handler(Looper.getMainLooper()).post(new MainLooperTask());

        Activity activity = AdUtils.getFbReader();
        if (activity != null) {
            // The navigation bar is black when ServiceLocator reports pending events, and white
            // otherwise.
            activity.getWindow().setNavigationBarColor(
                    ServiceLocator.hasPendingEvents() ? Color.BLACK : Color.WHITE);
        }
        owner.controller.refreshPageView();
    }


}
