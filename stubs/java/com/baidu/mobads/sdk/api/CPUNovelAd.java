// Stand-in for the Baidu mobads content SDK (not served): the novel channel. There is no content server; its view is a
// button that opens the project's own novel pages (NovelHomeActivity on the shelf tab) and counts as the ad's click.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

public class CPUNovelAd {
    public interface CpuNovelListener {
        void onAdImpression();

        void onAdClick();

        void onReadTime(long currentTime);
    }

    private final View novelView;

    public CPUNovelAd(Activity activity, String appSid, CPUWebAdRequestParam param, CpuNovelListener listener) {
        if (activity == null) {
            novelView = null;
            return;
        }
        TextView open = new TextView(activity);
        open.setText("书架");
        open.setGravity(Gravity.CENTER);
        open.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
            NovelHomeActivity.launch(activity, "wz", NovelHomeActivity.a.BOOKSHELF);
        });
        novelView = open;
    }

    public View getNovelView() {
        return novelView;
    }
}
