package com.baidu.searchbox.novel.ad.video.hv;

public class NovelAdHvPlayer {
}
