/*
 * Forwards the two clicks of a sign view to the listener of the AdInnerSmallView it was built
 * with. A sign click calls showHotArea and a close click calls showUserName. Each click does
 * nothing when that view has no listener; the listener is fetched once for the check and again for
 * the call.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;

import app.novel.ad.template.AdInnerSmallView;

public class SignViewListener implements NovelAdInnerSignView.OnSignListener {
    public final AdInnerSmallView owner;

    public SignViewListener(AdInnerSmallView adInnerSmallView) {
        this.owner = adInnerSmallView;
    }

    @Override
    public void onSignClick() {
        if (AdInnerSmallView.getListener(this.owner) != null) {
            AdInnerSmallView.getListener(this.owner).showHotArea();
        }
    }

    @Override
    public void onCloseClick() {
        if (AdInnerSmallView.getListener(this.owner) != null) {
            AdInnerSmallView.getListener(this.owner).showUserName();
        }
    }
}
