/*
 * Click listener that schedules a DelayedClickTask on the clicked view after a delay taken from
 * the comment activity, then hides the soft keyboard from that view's window.
 */
package com.lanmelor;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;

public class KeyboardHideClickListener implements View.OnClickListener{

    public final DiscoveryNovelWebCommentActivity activity;

    public KeyboardHideClickListener(DiscoveryNovelWebCommentActivity discoveryNovelWebCommentActivity) {
        this.activity = discoveryNovelWebCommentActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        v.postDelayed(new DelayedClickTask(this), DiscoveryNovelWebCommentActivity.getHideKeyboardDelay(activity));
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        // getSystemService may return null, in which case only the delayed task runs.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
