/*
 * Shows a tooltip bubble with text or an image above or below an anchor view, drawn into the
 * activity's content layout. An instance is configured through the static setters. show() then
 * inflates the views once, adds optional overlays and the still-invisible bubble to the parent,
 * and posts a placement task to the anchor. computeBubblePosition turns the measured anchor,
 * parent and bubble sizes into a position and aligns the arrow, and startShowAnimation fades and
 * slides the bubble in. A click on the bubble or an overlay calls back and dismisses, and
 * dismiss() detaches the views and drops the anchor and view references, so each show needs a
 * fresh anchor.
 */
package com.lanmelor;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.ArrowView;

public class BubbleTip implements View.OnClickListener {
    /**
     * Fallback used by setTimeout for non-positive values; timeoutMs starts with the same 7000 ms.
     */
    private static final int TIMEOUT_DEFAULT_MS = 7000;
    public boolean cancelable;
    public View arrowLayout;
    public TextView bubbleText;
    public View bubbleView;
    public View bottomOverlay;
    public View topOverlay;
    public View anchorView;
    public boolean hasTopOverlay;
    public ImageView bubbleImage;
    public DismissHandler dismissHandler;
    public ViewGroup parentLayout;
    public View arrowUp;
    public ObjectAnimator animator;
    public boolean showing;
    public String text;
    public View arrowDown;
    public BubbleTipCallback callback;
    public boolean hasBottomOverlay;
    public Drawable drawable = null;
    public int timeoutMs = 7000;
    /**
     * Gap in dp between the anchor edge and the arrow point, converted to pixels in
     * computeBubblePosition.
     */
    public float offsetDp = 2.0f;
    public int backgroundColor = -872415232;
    public int textColor = -1;
    public boolean dismissOnTouch = false;
    // 1: bubble above the anchor, 2: bubble below the anchor
    public int direction = 1;

    public BubbleTip(ShowRunnable showRunnable) {
    }

    public static void setText(BubbleTip tip, String text) {
        tip.text = text;
    }

    public static void setDrawable(BubbleTip tip, Drawable drawable) {
        tip.drawable = drawable;
    }

    /**
     * Returns the value it stored, so a caller can set and test the flag in one expression.
     */
    public static boolean setShowing(BubbleTip tip, boolean showing) {
        tip.showing = showing;
        return showing;
    }

    public static DismissHandler getDismissHandler(BubbleTip tip) {
        return tip.dismissHandler;
    }

    /**
     * The parent is the root view's android.R.id.content container, so the bubble is laid out over
     * the activity content; a null anchor clears the anchor but leaves the previous parent in
     * place.
     */
    public static void setAnchorView(BubbleTip tip, View anchorView) {
        tip.anchorView = anchorView;
        if (anchorView != null) {
            tip.parentLayout = (ViewGroup) anchorView.getRootView().findViewById(android.R.id.content);
        }
    }

    public static boolean isTopOverlayEnabled(BubbleTip tip) {
        return tip.hasTopOverlay;
    }

    public static void setTimeout(BubbleTip tip, int milliseconds) {
        // Zero or negative falls back to 7000 ms, e.g. setTimeout(tip, -5) stores 7000 while 3000
        // is kept as given.
        tip.timeoutMs = milliseconds <= 0 ? TIMEOUT_DEFAULT_MS : milliseconds;
    }

    public static int[] calculatePosition(BubbleTip tip, int direction) {
        return tip.computeBubblePosition(direction);
    }

    public static void setOffsetDp(BubbleTip tip, float offsetDp) {
        tip.offsetDp = offsetDp;
    }

    public static View getAnchorView(BubbleTip tip) {
        return tip.anchorView;
    }

    public static void setCancelable(BubbleTip tip, boolean cancelable) {
        tip.cancelable = cancelable;
    }

    public static View getBottomOverlay(BubbleTip tip) {
        return tip.bottomOverlay;
    }

    public static View getTopOverlay(BubbleTip tip) {
        return tip.topOverlay;
    }

    public static void setCallback(BubbleTip tip, BubbleTipCallback callback) {
        tip.callback = callback;
    }

    public static boolean isBottomOverlayEnabled(BubbleTip tip) {
        return tip.hasBottomOverlay;
    }

    public static View getBubbleView(BubbleTip tip) {
        return tip.bubbleView;
    }

    public static View getArrowUp(BubbleTip tip) {
        return tip.arrowUp;
    }

    public static ViewGroup getParentLayout(BubbleTip tip) {
        return tip.parentLayout;
    }

    public static void setTextColor(BubbleTip tip, int textColor) {
        tip.textColor = textColor;
    }

    public static View setArrowLayout(BubbleTip tip, View arrowLayout) {
        tip.arrowLayout = arrowLayout;
        return arrowLayout;
    }

    public static View getArrowLayout(BubbleTip tip) {
        return tip.arrowLayout;
    }

    public static void startShowAnimation(BubbleTip tip, View view, float fromY, float toY) {
        // A running animation is cancelled first so two animators never drive the same view; the
        // new one fades alpha from 0 to 1 while moving translationY from fromY to toY over 300 ms.
        if (tip.animator != null && tip.animator.isRunning()) {
            tip.animator.cancel();
        }
        tip.animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0.0F, 1.0F), PropertyValuesHolder.ofFloat("translationY", fromY, toY))
                .setDuration(300L);
        tip.animator.start();
    }

    public static float getOffsetDp(BubbleTip tip) {
        return tip.offsetDp;
    }

    public static boolean isCancelable(BubbleTip tip) {
        return tip.cancelable;
    }

    public static void setDismissOnTouch(BubbleTip tip, boolean dismissOnTouch) {
        tip.dismissOnTouch = dismissOnTouch;
    }

    public static int getTimeout(BubbleTip tip) {
        return tip.timeoutMs;
    }

    public static int getDirection(BubbleTip tip) {
        return tip.direction;
    }

    public static BubbleTipBuilder createDefault() {
        return new BubbleTipBuilder(null);
    }

    public static void setDirection(BubbleTip tip, int direction) {
        tip.direction = direction;
    }

    public static View getArrowDown(BubbleTip tip) {
        return tip.arrowDown;
    }

    public static boolean isDismissOnTouch(BubbleTip tip) {
        return tip.dismissOnTouch;
    }

    public static void setBackgroundColor(BubbleTip tip, int backgroundColor) {
        tip.backgroundColor = backgroundColor;
    }

    /**
     * Returns the bubble's top-left position inside the parent layout and moves the arrow
     * so that it points at the horizontal center of the anchor.
     */
    public final int[] computeBubblePosition(int direction) {
        int[] anchorLocation = new int[2];
        this.anchorView.getLocationOnScreen(anchorLocation);
        int[] parentLocation = new int[2];
        this.parentLayout.getLocationOnScreen(parentLocation);
        int[] arrowPoint = new int[2];
        // Anchor coordinates are taken relative to the parent by subtracting both screen
        // locations; the arrow x is the anchor's horizontal center.
        int anchorLeft = anchorLocation[0] - parentLocation[0];
        arrowPoint[0] = this.anchorView.getMeasuredWidth() / 2 + anchorLeft;
        // Direction 1 puts the arrow point offsetDp above the anchor top, direction 2 offsetDp
        // below its bottom; any other value leaves y at 0.
        if (direction == 1) {
            arrowPoint[1] = anchorLocation[1] - parentLocation[1] - DisplayUtils.dp2px(this.anchorView.getContext(), this.offsetDp);
        } else if (direction == 2) {
            int anchorTop = anchorLocation[1] - parentLocation[1];
            int anchorBottom = this.anchorView.getMeasuredHeight() + anchorTop;
            arrowPoint[1] = DisplayUtils.dp2px(this.anchorView.getContext(), this.offsetDp) + anchorBottom;
        }
        int arrowX = arrowPoint[0];
        int[] bubblePosition = new int[2];
        int bubbleWidth = this.bubbleView.getMeasuredWidth();
        int parentWidth = this.parentLayout.getMeasuredWidth();
        int halfBubbleWidth = bubbleWidth / 2;
        // keep the bubble 15dp away from the parent's edges when centering would overflow
        if (halfBubbleWidth >= arrowX) {
            bubblePosition[0] = DisplayUtils.dp2px(this.parentLayout.getContext(), 15.0F);
        } else if (halfBubbleWidth >= parentWidth - arrowX) {
            bubblePosition[0] = parentWidth - bubbleWidth - DisplayUtils.dp2px(this.parentLayout.getContext(), 15.0F);
        } else {
            bubblePosition[0] = arrowPoint[0] - this.bubbleView.getMeasuredWidth() / 2;
        }
        // Above the anchor the bubble's bottom sits on the arrow point, so its height is
        // subtracted; below the anchor its top starts there.
        if (direction == 1) {
            bubblePosition[1] = arrowPoint[1] - this.bubbleView.getMeasuredHeight();
        } else if (direction == 2) {
            bubblePosition[1] = arrowPoint[1];
        }
        // Arrow x is relative to the bubble and centered on the arrow point using the wider
        // arrow's half width: with arrow point 350, bubble x 250 and arrows 20 px wide, the arrow
        // layout lands at 90. arrowLayout must have been set through setArrowLayout before this
        // runs.
        this.arrowLayout.setX(arrowPoint[0] - bubblePosition[0]
                - Math.max(this.arrowDown.getMeasuredWidth() / 2, this.arrowUp.getMeasuredWidth() / 2));
        return bubblePosition;
    }

    /**
     * False only while the showing flag is set, which stops show() from adding a second bubble.
     */
    public boolean canShow() {
        return !this.showing;
    }

    public final void ensureViews() {
        // Inflates once per show cycle; dismiss() nulls bubbleView, so the next show inflates
        // again under the new anchor's context.
        if (this.bubbleView == null) {
            // The parent is passed for layout params but the view is not attached here; show()
            // adds it itself.
            this.bubbleView = LayoutInflater.from(this.anchorView.getContext()).inflate(com.example.novelaarmerge.R.layout.bubble_tip, this.parentLayout, false);
            this.bubbleText = (TextView) this.bubbleView.findViewById(com.example.novelaarmerge.R.id.bubble_text);
            this.bubbleImage = (ImageView) this.bubbleView.findViewById(com.example.novelaarmerge.R.id.bubble_image_view);
            this.arrowUp = this.bubbleView.findViewById(com.example.novelaarmerge.R.id.bubble_arrow_up);
            this.arrowDown = this.bubbleView.findViewById(com.example.novelaarmerge.R.id.bubble_arrow_down);
            this.bubbleView.setOnClickListener(this);
            // Tinting happens only at inflation, so a backgroundColor changed later takes effect
            // after the next dismiss and re-inflation.
            if (this.bubbleText.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) this.bubbleText.getBackground()).setColor(this.backgroundColor);
            }
            if (this.arrowUp instanceof ArrowView) {
                ((ArrowView) this.arrowUp).setArrowViewColor(this.backgroundColor);
            }
            if (this.arrowDown instanceof ArrowView) {
                ((ArrowView) this.arrowDown).setArrowViewColor(this.backgroundColor);
            }
            this.dismissHandler = new DismissHandler(this);
            // The top overlay fills the parent so taps outside the bubble land on it and dismiss
            // through onClick; the bottom overlay gets no layout params here.
            this.topOverlay = new View(this.anchorView.getContext());
            this.topOverlay.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            this.topOverlay.setOnClickListener(this);
            this.bottomOverlay = new View(this.anchorView.getContext());
            this.bottomOverlay.setOnClickListener(this);
        }
    }

    /**
     * Null-safe detach; ViewGroup.addView throws if the child still has a parent, so show() calls
     * this before each addView.
     */
    public final void removeFromParent(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void show() {
        // Needs an anchor and parent plus either non-empty text or a drawable; e.g. empty text
        // with a drawable passes, empty text without one returns.
        if (TextUtils.isEmpty(this.text) || this.anchorView == null || this.parentLayout == null) {
            if (this.drawable == null || this.anchorView == null || this.parentLayout == null) {
                return;
            }
        }
        if (!canShow()) {
            return;
        }
        ensureViews();
        // Overlays are added before the bubble so the bubble sits above them and receives its own
        // clicks.
        if (this.hasTopOverlay && this.topOverlay != null) {
            removeFromParent(this.topOverlay);
            this.parentLayout.addView(this.topOverlay);
        }
        if (this.hasBottomOverlay && this.bottomOverlay != null) {
            removeFromParent(this.bottomOverlay);
            this.parentLayout.addView(this.bottomOverlay);
        }
        removeFromParent(this.bubbleView);
        this.parentLayout.addView(this.bubbleView);
        // INVISIBLE rather than GONE keeps the bubble in layout so it gets measured sizes before
        // placement reads them.
        this.bubbleView.setVisibility(View.INVISIBLE);
        this.bubbleText.setText(this.text);
        this.bubbleText.setTextColor(this.textColor);
        // A drawable replaces the text: the text view is hidden and the image shown; without a
        // drawable the image visibility is left as inflated.
        if (this.drawable != null) {
            this.bubbleText.setVisibility(View.GONE);
            if (this.bubbleImage != null) {
                this.bubbleImage.setVisibility(View.VISIBLE);
                this.bubbleImage.setImageDrawable(this.drawable);
            }
        }
        // Placement is deferred to the anchor's message queue rather than done inline, after the
        // bubble has been added.
        this.anchorView.post(new BubblePlaceRunnable(this));
        if (this.callback != null) {
            this.callback.onShow();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.callback != null) {
            this.callback.onTipClick();
        }
        dismiss();
    }

    public void dismiss() {
        // Does nothing unless the tip is marked showing and its views exist, so a second call
        // returns without effect.
        if (this.showing && this.parentLayout != null && this.bubbleView != null) {
            if (this.animator != null && this.animator.isRunning()) {
                this.animator.cancel();
            }
            if (this.hasTopOverlay && this.topOverlay != null) {
                this.parentLayout.removeView(this.topOverlay);
            }
            if (this.hasBottomOverlay && this.bottomOverlay != null) {
                this.parentLayout.removeView(this.bottomOverlay);
            }
            this.parentLayout.removeView(this.bubbleView);
            this.showing = false;
            if (this.dismissHandler != null) {
                // Removes queued messages with what 0 from the dismiss handler before the handler
                // is released.
                this.dismissHandler.removeMessages(0);
            }
            if (this.callback != null) {
                // The callback runs before the references below are cleared, so it can still read
                // the tip's state.
                this.callback.onDismiss();
            }
            // View and callback references are dropped, so setAnchorView and setCallback must be
            // called again before the next show; the drawable and colors are kept.
            this.parentLayout = null;
            this.bubbleView = null;
            this.arrowLayout = null;
            this.bubbleText = null;
            this.bubbleImage = null;
            this.anchorView = null;
            this.callback = null;
            this.dismissHandler = null;
            this.arrowUp = null;
            this.arrowDown = null;
            this.topOverlay = null;
            this.bottomOverlay = null;
            this.animator = null;
            this.text = null;
        }
    }
}
