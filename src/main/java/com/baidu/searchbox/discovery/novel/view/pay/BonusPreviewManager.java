package com.baidu.searchbox.discovery.novel.view.pay;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.reader.chapter.ChapterInfo;
import com.lanmelor.ResourceSpec;

/** The free-trial bonus area of the pay page (instead of the price): its title and text. */
public class BonusPreviewManager {
    public final Context context;
    public final RelativeLayout rootView;
    public TextView textView;

    public BonusPreviewManager(Context context, RelativeLayout rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    public void applyBonus(ChapterInfo.FreeTrialInfo bonusInfo, ResourceSpec payInfo) {
        if (rootView == null) {
            return;
        }
        if (textView == null) {
            textView = new TextView(context);
            rootView.addView(textView);
        }
        textView.setText(bonusInfo.title + "\n" + bonusInfo.desc);
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }
}
