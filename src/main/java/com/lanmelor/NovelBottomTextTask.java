/*
 * Runnable that shows a text on the bottom view and the list view of an AnimationHost2, using the
 * host's default text when the given text is null or empty.
 */
package com.lanmelor;

import android.text.TextUtils;

public class NovelBottomTextTask implements Runnable{
    public final AnimationHost2 host;
    public final String text;

    public NovelBottomTextTask(AnimationHost2 host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public void run(){
        // If either view getter returns null, nothing is logged or set.
        if (AnimationHost2.getBottomView(host) != null && AnimationHost2.getListView(host) != null) {
            Logger3.logDebug("NovelNewActUtils",
                    StringUtils3.newBuilder("setBottomText, bottonStr =  ").append(text).append(",  defaultStr = ").append(AnimationHost2.getDefaultText(host))
                    .toString());
            // TextUtils.isEmpty treats null and "" alike, so both fall back to the default, and
            // both views receive the same string.
            AnimationHost2.getBottomView(host)
                    .setText(TextUtils.isEmpty(text) ? AnimationHost2.getDefaultText(host) : text);
            AnimationHost2.getListView(host)
                    .setText(TextUtils.isEmpty(text) ? AnimationHost2.getDefaultText(host) : text);
        }
    }
}
