package com.baidu.searchbox.discovery.novel.guide;

public interface NovelFloatGuideActivity {
}
