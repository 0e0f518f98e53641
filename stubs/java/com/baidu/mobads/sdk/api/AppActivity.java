// Stand-in for the Baidu mobads content SDK (not served): its detail page, opened by CpuAdView for one item. It shows
// the item's text, reports each scroll to the feed's listener (onLpContentStatus) and its close (onExitLp).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class AppActivity extends Activity {
    /** The listener of the feed that opened the next detail page. */
    static CpuAdView.CpuAdViewInternalStatusListener listener;
    private CpuAdView.CpuAdViewInternalStatusListener pageListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageListener = listener;
        final String contentId = getIntent().getStringExtra("contentId");
        final ScrollView scroll = new ScrollView(this);
        final TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("content"));
        scroll.addView(text);
        setContentView(scroll);
        scroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (pageListener != null) {
                Map<String, Object> status = new HashMap<>();
                status.put("type", "news");
                status.put("contentId", contentId);
                status.put("act", "scroll");
                status.put("webContentH", text.getHeight());
                status.put("webScroolY", y);
                pageListener.onLpContentStatus(status);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pageListener != null) {
            pageListener.onExitLp();
        }
    }
}
