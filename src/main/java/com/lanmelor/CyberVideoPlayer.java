/*
 * Wraps the base video player with a kernel named "CyberVideoKernel" for the given activity,
 * passing null as the third constructor argument. The view, URL and ad methods leave the player's
 * state unchanged.
 */
package com.lanmelor;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import novel.sdk.core.ad.chapter.model.AdInfo;

public class CyberVideoPlayer extends NovelBaseVideoPlayer {

    public CyberVideoPlayer(Activity activity) {
        super(activity, new VideoKernel("CyberVideoKernel"), null);
    }

    public void setVideoView(NovelAdJiliVideoView view) {
    }

    public void checkSource(String url) {
        TextUtils.isEmpty(url);
    }

    public void checkUrl(String url) {
        TextUtils.isEmpty(url);
    }

    public void attachPlayer(AdInfo info) {

    }
}
