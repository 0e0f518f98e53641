package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.widget.LinearLayout;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * The user notice (rules of the earn pages). Showing it records today's showing
 * ("has_show_user_known") and its time ("show_user_known_time"), which the home uses to space
 * the notices.
 */
public class UserNeedKnownDialog extends BaseDialog {

    public UserNeedKnownDialog(Activity activity) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, "用户须知",
                "1. 金币与现金奖励以页面显示为准；\n2. 同一设备、同一账号仅可领取一次新人奖励；\n3. 发现作弊行为将取消奖励。");
        DialogViews.buttons(card, "我知道了")[0].setOnClickListener(DialogViews.dismiss(this));
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }

    @Override
    public void show() {
        TodaySpUtils.putBoolean("has_show_user_known", true);
        SPUtils.putLong("show_user_known_time", System.currentTimeMillis());
        super.show();
    }
}
