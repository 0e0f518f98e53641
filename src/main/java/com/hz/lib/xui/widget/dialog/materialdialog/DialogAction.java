package com.hz.lib.xui.widget.dialog.materialdialog;

/** The buttons of a MaterialDialog. */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
