package com.lanmelor;

import android.view.View;

/**
 * Places a bubble tip once its views are laid out (BubbleTip.show posts it on the anchor): the
 * arrow on the anchor's side, the position, the fade-in and the timed dismiss.
 */
public class BubblePlaceRunnable implements Runnable {
    public final BubbleTip tip;

    public BubblePlaceRunnable(BubbleTip tip) {
        this.tip = tip;
    }

    @Override
    public void run() {
        View bubble = BubbleTip.getBubbleView(tip);
        // Dismissed before it was laid out.
        if (bubble == null || BubbleTip.getParentLayout(tip) == null) {
            return;
        }
        int direction = BubbleTip.getDirection(tip);
        // Above the anchor (1) the arrow points down at it, below it (2) up.
        View arrowDown = BubbleTip.getArrowDown(tip);
        View arrowUp = BubbleTip.getArrowUp(tip);
        arrowDown.setVisibility(direction == 1 ? View.VISIBLE : View.GONE);
        arrowUp.setVisibility(direction == 1 ? View.GONE : View.VISIBLE);
        BubbleTip.setArrowLayout(tip, direction == 1 ? arrowDown : arrowUp);
        int[] position = BubbleTip.calculatePosition(tip, direction);
        bubble.setX(position[0]);
        bubble.setY(position[1]);
        bubble.setVisibility(View.VISIBLE);
        BubbleTip.setShowing(tip, true);
        float y = bubble.getTranslationY();
        BubbleTip.startShowAnimation(tip, bubble, direction == 1 ? y + 20 : y - 20, y);
        BubbleTip.getDismissHandler(tip).sendEmptyMessageDelayed(0, BubbleTip.getTimeout(tip));
    }
}
