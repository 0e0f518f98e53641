package com.baidu.searchbox.novel.common.widget;

public class NovelImageView {
}
