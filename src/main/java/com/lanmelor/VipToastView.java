/*
 * Lazily created singleton that shows the reader's VIP toast. Creating it inflates the toast
 * layout, finds the text and icon views, subscribes to BookLookup and applies the current night
 * mode once. After that, onNightModeChanged restyles the text view's color and background for day
 * or night.
 */
package com.lanmelor;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.ui.BdBaseImageView;

public class VipToastView implements Subscriber {
    public static VipToastView instance;
    public BdBaseImageView iconView;
    public final Object lock = new Object();
    public View rootView;
    public TextView messageView;

    /**
     * Double-checked: the first test skips locking once the instance exists, and the second test
     * inside the lock stops two racing threads from each building one.
     */
    public static VipToastView getInstance() {
        if (instance == null) {
            synchronized (VipToastView.class) {
                if (instance == null) {
                    instance = new VipToastView();
                }
            }
        }
        return instance;
    }

    public VipToastView() {
        initViews();
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        // Resources come from the application context, not from the toast's views.
        Resources resources = AppContext.getContext().getResources();
        BdBaseImageView bdBaseImageView = this.iconView;
        if (bdBaseImageView != null) {
            // The icon image is the same in both modes; only the text color and background change.
            bdBaseImageView.setImageResource(com.example.novelaarmerge.R.drawable.bdreader_vip_toast_icon);
        }
        if (nightMode) {
            TextView textView = this.messageView;
            // If the text view is missing there is nothing else to style, so the method returns
            // early.
            if (textView == null) {
                return;
            }
            textView.setTextColor(resources.getColor(com.example.novelaarmerge.R.color.novel_reader_toast_text_color_night));
            this.messageView.setBackground(resources.getDrawable(com.example.novelaarmerge.R.drawable.novel_reader_vip_toast_bg_night));
            return;
        }
        TextView textView2 = this.messageView;
        if (textView2 == null) {
            return;
        }
        textView2.setTextColor(resources.getColor(com.example.novelaarmerge.R.color.novel_reader_toast_text_color));
        this.messageView.setBackground(resources.getDrawable(com.example.novelaarmerge.R.drawable.novel_reader_vip_toast_bg));
    }

    public final void initViews() {
        // The guard makes repeat calls do nothing, so the layout is inflated and the subscription
        // registered only once per instance.
        if (this.rootView == null) {
            View inflate = LayoutInflater.from(AppContext.getContext()).inflate(com.example.novelaarmerge.R.layout.bdreader_vip_toast_layout, null, false);
            this.rootView = inflate;
            this.messageView = (TextView) inflate.findViewById(com.example.novelaarmerge.R.id.tv_toast_text);
            this.iconView = (BdBaseImageView) this.rootView.findViewById(com.example.novelaarmerge.R.id.iv_toast_vip);
            // Registers with BookLookup using lock as the key, then applies styling right away
            // with hasPendingEvents as the night flag, so the first display needs no event.
            BookLookup.subscribe(this.lock, this);
            onNightModeChanged(ServiceLocator.hasPendingEvents());
        }
    }
}
