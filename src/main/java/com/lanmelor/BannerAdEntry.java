package com.lanmelor;

import android.text.TextUtils;

import java.util.List;

import app.link.route.util.Navigator;

import novel.ad.banner.AdBannerView;
import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;

/**
 * An "afd" ad shown in a reader banner. A click opens the ad's deep link, or else its landing page,
 * and reports the click with the ad's click-monitor URLs.
 */
public class BannerAdEntry implements AdBannerView.AdBannerListener, AdBannerCloseListener {
    public boolean enabled;
    public String style;
    /** Deep link (cmd) opened first when present. */
    public String showPageTransition;
    /** Landing page. */
    public String onBookSwitch;
    public String adId;
    /** Brand name and brand icon shown by the landing page. */
    public String onDragPosition;
    public String drawPages;
    public List<String> showUrls;
    public List<String> clickUrls;
    public int priority;
    public String title;

    public BannerAdEntry(boolean enabled, String style, String cmd, String landingUrl, String adId,
                         String brandName, String brandIcon, List<String> showUrls,
                         List<String> clickUrls, int priority, String extra) {
        this.enabled = enabled;
        this.style = style;
        this.showPageTransition = cmd;
        this.onBookSwitch = landingUrl;
        this.adId = adId;
        this.onDragPosition = brandName;
        this.drawPages = brandIcon;
        this.showUrls = showUrls;
        this.clickUrls = clickUrls;
        this.priority = priority;
        this.title = extra;
    }

    public void performAction(ElementId elementId) {
        if (!TextUtils.isEmpty(showPageTransition)) {
            Navigator.openLink(AppContext.get(), showPageTransition);
        } else if (!TextUtils.isEmpty(onBookSwitch)) {
            AdNavigator.openAdPage(onBookSwitch, onDragPosition, drawPages, title);
        }
        onActionPerformed(elementId);
    }

    public void onActionPerformed(ElementId elementId) {
        ReaderFlags.onAdClick(PageId.NOVELDETAIL, elementId, adId, true, clickUrls);
    }

    @Override
    public void onContainerClick() {
        performAction(ElementId.HOT_AREA);
    }

    @Override
    public void onPicClick() {
        performAction(ElementId.IMAGE);
    }

    @Override
    public void onNameClick() {
        performAction(ElementId.USERNAME);
    }

    @Override
    public void onDescClick() {
        performAction(ElementId.TITLE);
    }

    @Override
    public void onSecondaryAction() {
        performAction(ElementId.ICON);
    }

    @Override
    public void onPrimaryAction() {
        performAction(ElementId.BUTTON);
    }

    @Override
    public void onDownloadClick() {
        performAction(ElementId.BUTTON);
    }

    @Override
    public void onCloseClick() {
        ApiClient.reportCloseClick();
    }
}
