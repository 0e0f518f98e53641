package com.baidu.searchbox.novel.reader.widget;

public interface NovelAddToBookShelfView {
}
