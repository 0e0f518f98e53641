package com.hz.wzsdk.ad.content.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.drabevia.sdk.mddatasdk.common.AppData;
import com.hz.wzsdk.ad.content.entity.ContentAdData;
import com.hz.wzsdk.core.ui.dialog.DialogViews;
import com.lanmelor.AdConfigManager;
import com.lanmelor.BuildConfig;
import com.lanmelor.ContentAdListener2;

/**
 * The page of a download content ad (YYT download): the app to try and its task; "下载体验" hands
 * the app to the task SDK, which tracks the download and the try-out. Leaving the page closes the
 * ad for its listener.
 */
public class YytDownloadAdActivity extends Activity {
    public static final String PARAM_APP_DATA = "param_app_data";
    public static final String PARAM_CONTENT_AD_INFO = "param_content_ad_info";

    private AppData appData;
    private ContentAdData adData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appData = (AppData) getIntent().getSerializableExtra(PARAM_APP_DATA);
        adData = (ContentAdData) getIntent().getSerializableExtra(PARAM_CONTENT_AD_INFO);
        if (appData == null || adData == null) {
            finish();
            return;
        }
        LinearLayout card = DialogViews.card(this, appData.getName(), appData.getDescription());
        Button[] buttons = DialogViews.buttons(card, "下载体验", "返回");
        buttons[0].setOnClickListener(v -> BuildConfig.getInstance(getApplicationContext()).startAppTask(appData));
        buttons[1].setOnClickListener(v -> finish());
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.parseColor("#80000000"));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(card, lp);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && appData != null && adData != null) {
            ContentAdListener2 listener = AdConfigManager.getInstance().getContentAdListener();
            if (listener != null) {
                listener.onAdClose();
            }
        }
    }
}
