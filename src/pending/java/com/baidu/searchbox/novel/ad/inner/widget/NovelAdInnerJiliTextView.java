package com.baidu.searchbox.novel.ad.inner.widget;

public interface NovelAdInnerJiliTextView {
}
