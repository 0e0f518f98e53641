package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * Recommends more earning apps (nodes); "去看看" opens the app list page (WZ_DOWNLOAD).
 */
public class RecommendedNodesDialog extends BaseDialog {

    public RecommendedNodesDialog(final Activity activity) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, "推荐应用", "下载推荐应用，领取更多奖励");
        Button[] buttons = DialogViews.buttons(card, "去看看", "关闭");
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                QuickManager.INSTANCE.startWithAndroid(activity, "WZ_DOWNLOAD");
            }
        });
        buttons[1].setOnClickListener(DialogViews.dismiss(this));
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }
}
