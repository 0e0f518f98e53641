package com.baidu.searchbox.novel.ad.video.hv;

import android.content.Context;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

/** The video player of the reader's horizontal ad. */
public class NovelAdHvPlayer extends NovelBaseVideoPlayer {
    public NovelAdHvPlayer(Context context) {
        super(context);
    }
}
