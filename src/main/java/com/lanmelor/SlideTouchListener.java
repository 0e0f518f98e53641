package com.lanmelor;

import android.view.MotionEvent;
import android.view.View;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

/**
 * Widens the seek bar's touch area to its whole container: touches between the left and right
 * paddings go to the seek bar, at its own height.
 */
public class SlideTouchListener implements View.OnTouchListener {
    public final NovelVoicePlayerActivity activity;
    public final View seekBar;
    public final int leftPadding;
    public final int rightPadding;

    public SlideTouchListener(NovelVoicePlayerActivity activity, View seekBar, int leftPadding, int rightPadding) {
        this.activity = activity;
        this.seekBar = seekBar;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getX() < leftPadding || event.getX() > v.getWidth() - rightPadding) {
            return false;
        }
        MotionEvent copy = MotionEvent.obtain(event);
        copy.setLocation(event.getX() - seekBar.getLeft(), seekBar.getHeight() / 2f);
        boolean handled = seekBar.onTouchEvent(copy);
        copy.recycle();
        return handled;
    }
}
