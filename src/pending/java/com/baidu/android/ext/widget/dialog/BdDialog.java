package com.baidu.android.ext.widget.dialog;

public interface BdDialog {
}
