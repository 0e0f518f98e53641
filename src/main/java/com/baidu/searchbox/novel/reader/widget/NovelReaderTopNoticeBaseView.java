/*
 * Base for the reader's top banners, turning touches into either a dismiss or a notice click.
 * onTouchEvent records the raw press point on ACTION_DOWN and compares it with the release point
 * on ACTION_UP. An upward swipe closes the popup through PopupHelper, and any other release calls
 * the registered NoticeClickListener. Subclasses supply the layout, view lookup and theming, while
 * this class supplies layout id 0 and empty hooks.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.lanmelor.LintSuppress;
import com.lanmelor.PopupHelper;

/**
 * 阅读页滑动顶部横幅基类
 */

public class NovelReaderTopNoticeBaseView extends BaseNovelCustomView {

    public NoticeClickListener clickListener;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, from which the up handler measures the
     * swipe.
     */
    public int downX, downY;

    public NovelReaderTopNoticeBaseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void bindListeners() {
        // The same callback is also reached from onTouchEvent, so a listener must tolerate being
        // called from either path.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onNoticeClick();
                }
            }
        });
    }

    @Override
    public void applyTheme() {

    }

    @Override
    public boolean supportsNightMode() {
        return true;
    }

    @Override
    public void initData() {

    }

    public interface NoticeClickListener {
        void onNoticeClick();
    }

    @LintSuppress("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        final int rawX = (int) event.getRawX();
        final int rawY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = rawX;
                downY = rawY;
                break;
            // Only the right and bottom edges are checked, with view-local x and y offset by
            // getLeft and getTop. Example: a press at raw (100, 500) and a release at (130, 420)
            // moves up 80 with a sideways drift of 30, which is under 80, so the banner is
            // dismissed. A release at (200, 480) drifts 100 against a rise of 20, so it counts as
            // a click.
            case MotionEvent.ACTION_UP:

                // 手指向上滑动（竖直位移大于水平位移）时收起横幅，否则按点击处理
                if (x + getLeft() < getRight() && y + getTop() < getBottom()
                        && rawY < downY &&
                        Math.abs(rawX - downX) < (downY - rawY)) {
                    PopupHelper.dismiss();
                } else {
                    if (clickListener != null) {
                        clickListener.onNoticeClick();
                    }
                }
                break;
        }

        // Consuming every event keeps the MOVE and UP events coming, and because
        // super.onTouchEvent is never called, clicks come from the branch above rather than from
        // View's own click detection.
        return true;
    }
}
