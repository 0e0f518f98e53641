package com.baidu.searchbox.novel.common.ui.bdview.customs.dialog;

public class BaseDialog {
}
