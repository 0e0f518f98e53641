package com.baidu.searchbox.story.ad;

public class ReaderOperateBannerView {
}
