package com.lanmelor;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

/**
 * Puts the bottom bar a detail page asked for on screen (main thread).
 */
public class ShowBottomButtonTask implements Runnable {
    public final NovelJsBridge bridge;
    public final BottomButtonInfo info;

    public ShowBottomButtonTask(NovelJsBridge bridge, BottomButtonInfo info) {
        this.bridge = bridge;
        this.info = info;
    }

    @Override
    public void run() {
        if (bridge.getContext() instanceof DiscoveryNovelDetailActivity) {
            ((DiscoveryNovelDetailActivity) bridge.getContext()).showBottomButtons(info);
        }
    }
}
