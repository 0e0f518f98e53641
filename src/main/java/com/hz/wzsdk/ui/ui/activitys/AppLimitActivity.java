package com.hz.wzsdk.ui.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.drama.ui.dialog.DramaAppLimitDialog;
import com.hz.drama.ui.dialog.DramaPlatformLimitDialog;
import com.hz.lib.xutil.XUtil;
import com.hz.wzsdk.core.entity.AppStatusBean;
import com.hz.wzsdk.core.entity.RecommendNodesBean;
import com.hz.wzsdk.core.ui.base.BaseCoreActivity;
import com.lanmelor.FieldMarker;
import com.lanmelor.RecommendAppPresenter;
import com.lanmelor.RecommendView;

/**
 * The block page shown when the backend reports the product unavailable on this device: its
 * title and message (the "appStatus" extra), and a button that leaves the app. Over it the drama
 * app's limit dialog: an app to install instead (RecommendAppPresenter), or, with none, the
 * platform notice.
 */
public class AppLimitActivity extends BaseCoreActivity implements RecommendView {
    @FieldMarker
    public RecommendAppPresenter presenter;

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
        presenter.loadRecommendNodes();
    }

    @Override
    public void setRecommendBean(RecommendNodesBean.ListBean bean) {
        if (isFinishing()) {
            return;
        }
        if (bean != null) {
            new DramaAppLimitDialog(this, bean).show();
        } else {
            new DramaPlatformLimitDialog(this).show();
        }
    }
}
