package com.baidu.searchbox.reader.view;

public class ChangeSrcMenuView {
}
