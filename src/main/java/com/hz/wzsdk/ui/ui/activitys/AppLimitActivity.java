package com.hz.wzsdk.ui.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.XUtil;
import com.hz.wzsdk.core.entity.AppStatusBean;
import com.hz.wzsdk.core.ui.base.BaseCoreActivity;

/**
 * The block page shown when the backend reports the product unavailable on this device: its
 * title and message (the "appStatus" extra), and a button that leaves the app.
 */
public class AppLimitActivity extends BaseCoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppStatusBean status = (AppStatusBean) getIntent().getSerializableExtra("appStatus");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        title.setText(status == null || TextUtils.isEmpty(status.getTitle()) ? "产品不可用" : status.getTitle());
        root.addView(title);
        TextView msg = new TextView(this);
        msg.setGravity(Gravity.CENTER);
        msg.setText(status == null ? "" : status.getMsg());
        root.addView(msg);
        Button exit = new Button(this);
        exit.setText("退出");
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XUtil.getActivityLifecycleHelper().finishAllActivity();
            }
        });
        root.addView(exit);
        setContentView(root);
    }
}
