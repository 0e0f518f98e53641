package com.hz.wzsdk.ad.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanmelor.AdLimitChecker;

/**
 * The "ad is loading" box the ad processor shows while a reward (type 1) or voice red-packet
 * (type 2) ad loads; it fills to 100 when the ad is loaded or shows, and then closes itself (its callers
 * dismiss it only when the ad fails), so nothing of it is left over the page once the ad's page has closed.
 * While the risk config blocks ads (shouldBlockAd) no ad is loaded for it, and it does not show.
 */
public class AdLoadingDialog extends Dialog {
    public final int type;
    private final ProgressBar progressBar;

    public AdLoadingDialog(Context context, int type) {
        super(context);
        this.type = type;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText(type == 2 ? "语音红包加载中…" : "广告加载中…");
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(text);
        root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setCancelable(false);
    }

    @Override
    public void show() {
        if (!AdLimitChecker.getInstance().shouldBlockAd()) {
            super.show();
        }
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        if (progress >= progressBar.getMax()) {
            dismiss();
        }
    }
}
