package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.widget.LinearLayout;

import com.lanmelor.PackageMatcher;
import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Tells the user that the installed version is the latest one (the version check found no update).
 */
public class LatestVersionDialog extends BaseDialog {

    public LatestVersionDialog(Activity activity) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, "已是最新版本", "当前版本 " + PackageMatcher.getAppVersionName(activity));
        DialogViews.buttons(card, "知道了")[0].setOnClickListener(DialogViews.dismiss(this));
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }
}
