package com.baidu.searchbox.novel.ad.inner.widget.sub;

public class NovelAdInnerDownloadBtnView {
}
