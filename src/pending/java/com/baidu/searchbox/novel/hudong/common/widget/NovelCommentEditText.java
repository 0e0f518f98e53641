package com.baidu.searchbox.novel.hudong.common.widget;

public class NovelCommentEditText {
}
