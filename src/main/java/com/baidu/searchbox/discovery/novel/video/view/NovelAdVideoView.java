package com.baidu.searchbox.discovery.novel.video.view;

public class NovelAdVideoView {
}
