package com.baidu.searchbox.novel.common.ui.bdview.customs;

public class EditTextWrapper {
}
