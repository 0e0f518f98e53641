/*
 * A banner ad whose click opens at most one destination. It tries showPageTransition as a link
 * first, then url as a link, then, if onBookSwitch is set, the ad page built from onBookSwitch,
 * onDragPosition, drawPages and title.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import novel.sdk.core.stat.event.constants.ElementId;
import app.link.route.util.Navigator;

public class BannerAd2 extends BannerAdEntry {

    public String url;


    public BannerAd2(boolean enabled, String id, String title, String content, String adBookId, String adSpaceId, String linkUrl, List<String> dexConverter, List<String> url2, int type, String cover) {
        super(enabled, id, title, content, adBookId, adSpaceId, linkUrl, dexConverter, url2, type, cover);
    }


    @Override
    public void performAction(ElementId elementId) {
        Context context;
        if (!TextUtils.isEmpty(this.showPageTransition)) {
            context = AppContext.get();
            Navigator.openLink(context, this.showPageTransition);
        } else if (TextUtils.isEmpty(this.url)) {
            if (!TextUtils.isEmpty(this.onBookSwitch)) {
                AdNavigator.openAdPage(this.onBookSwitch, this.onDragPosition, this.drawPages, this.title);
            }
        } else {
            context = AppContext.get();
            Navigator.openLink(context, this.url);
        }
        // Runs on every click, even when none of the three sources was set and nothing opened.
        onActionPerformed(elementId);
    }


}
