package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line texts that scroll up in turn, one every 3 s; a tap reports the text shown and its
 * index.
 */
public class TextBannerView extends FrameLayout {

    public interface ITextBannerItemClickListener {
        void onItemClick(String content, int position);
    }

    private static final int INTERVAL = 3000;

    private final ViewFlipper mFlipper;
    private final List<String> mDatas = new ArrayList<>();
    private ITextBannerItemClickListener mListener;
    private boolean mStarted;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mStarted && mDatas.size() > 1) {
                mFlipper.showNext();
                postDelayed(this, INTERVAL);
            }
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFlipper = new ViewFlipper(context);
        mFlipper.setInAnimation(slide(1f, 0f));
        mFlipper.setOutAnimation(slide(0f, -1f));
        addView(mFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            int index = mFlipper.getDisplayedChild();
            if (mListener != null && index < mDatas.size()) {
                mListener.onItemClick(mDatas.get(index), index);
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setDatas(List<String> datas) {
        stopViewAnimator();
        mDatas.clear();
        mFlipper.removeAllViews();
        if (datas == null) {
            return;
        }
        mDatas.addAll(datas);
        for (String text : mDatas) {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            mFlipper.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        startViewAnimator();
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        mListener = listener;
    }

    public void startViewAnimator() {
        if (!mStarted) {
            mStarted = true;
            postDelayed(mNext, INTERVAL);
        }
    }

    public void stopViewAnimator() {
        mStarted = false;
        removeCallbacks(mNext);
    }
}
