/*
 * Implements BinderContract with a constructor that takes a video view and keeps nothing from it.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

public class AdJiliVideoBinder implements BinderContract {
    public AdJiliVideoBinder(NovelAdJiliVideoView novelAdJiliVideoView) {
    }
}
