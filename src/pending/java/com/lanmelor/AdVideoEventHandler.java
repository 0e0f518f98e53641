/*
 * Forwards callback results to the activity on the main thread. onError posts a new inner a built
 * with null, and onValue casts its value to AdVideoEvent and posts a new inner b built from it.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import sdk.sdk.novel.ad.video.event.AdVideoEvent;

public class AdVideoEventHandler implements ResultCallback10 {
    public final NovelAdJiliVideoActivity activity;

    public AdVideoEventHandler(NovelAdJiliVideoActivity novelAdJiliVideoActivity) {
        this.activity = novelAdJiliVideoActivity;
    }

    @Override // com.lanmelor.ResultCallback10
    public void onError(String msg) {
        CursorUtils.postToMainThread(this.activity.new a(null));
    }

    @Override // com.lanmelor.ResultCallback10
    public void onValue(Object type) {
        CursorUtils.postToMainThread(this.activity.new b((AdVideoEvent) type));
    }
}
