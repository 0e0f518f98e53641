package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Explains, at the top of the screen, why location is asked for while the system prompt shows.
 */
public class LocationPermissionDescDialog extends BaseDialog {

    public LocationPermissionDescDialog(Activity activity) {
        super(activity);
        setCanceledOnTouchOutside(false);
        setContentView(DialogViews.card(activity, "位置权限使用说明", "用于推荐附近的任务和防止作弊，不会用于其他用途。"));
        setWindowParams(Gravity.TOP, 0.95);
    }
}
