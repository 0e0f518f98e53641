package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

/**
 * The video ad of the reader's bottom banner: its player, the page it plays in and its ad.
 */
public class VideoAdHolder {
    public static NovelBaseVideoPlayer videoPlayer;
    public static View rootLayout;
    public static AdData2 adModel;
}
