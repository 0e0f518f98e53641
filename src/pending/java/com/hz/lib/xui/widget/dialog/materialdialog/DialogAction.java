package com.hz.lib.xui.widget.dialog.materialdialog;

public class DialogAction {
}
