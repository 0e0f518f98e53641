/*
 * Rotates a caller-supplied list of views inside a full-size ViewFlipper, switching to the next
 * child on a timer and reporting taps on the visible child. Styled attributes read once at
 * construction fix the interval, the animation duration and the in/out animation pair. setDatas
 * replaces the children and starts the cycle. startViewAnimator posts AnimRunnable, which loads
 * the animations, calls showNext and reposts itself while isStarted stays true. stopViewAnimator,
 * also called on detach, removes the pending post and clears isStarted, which ends the loop.
 */
package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import com.hz.wzsdk.common.R;

import java.util.List;

public class MultiTextBannerView extends RelativeLayout {
    /**
     * Values of the setDirection attribute; init maps each to an in/out animation pair, for
     * example 0 to bottom-in with top-out.
     */
    private static final int DIRECTION_BOTTOM_TO_TOP = 0;
    private static final int DIRECTION_TOP_TO_BOTTOM = 1;
    private static final int DIRECTION_RIGHT_TO_LEFT = 2;
    private static final int DIRECTION_LEFT_TO_RIGHT = 3;

    //轮播切换动画执行时间间隔
    private int mInterval = 3000;
    //控制View轮播的动画Runnable
    private AnimRunnable mRunnable;
    //轮播View
    private ViewFlipper mViewFlipper;
    //View集合
    private List<View> mViews;
    //是否开启了轮播
    private boolean isStarted;
    //点击事件监听器
    private ITextBannerItemClickListener mListener;
    //是否设置了轮播方向
    private boolean hasSetDirection = false;
    //自动轮播方向，默认下to上
    private int direction = DIRECTION_BOTTOM_TO_TOP;

    //动画资源ID
    @AnimRes
    private int inAnimResId = R.anim.anim_right_in;
    @AnimRes
    private int outAnimResId = R.anim.anim_left_out;
    //是否配置了动画时长，默认没有
    private boolean hasSetAnimDuration = false;
    //动画执行时间
    private int animDuration = 1500;
    //是否已从窗体上移除
    private boolean isDetachedFromWindow;

    private int mFlags = -1;

    public MultiTextBannerView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here with null attributes, so every attribute-backed
     * field keeps its initializer value.
     */
    public MultiTextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRunnable = new AnimRunnable();
        init(context, attrs, 0);
    }

    /**
     * Reads the attributes and picks the animation resources, then adds the flipper as this
     * layout's child filling it, with the click handler set on the flipper itself.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        //获取自定义属性值
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextBannerViewStyle, defStyleAttr, 0);
        // Both the interval and the duration are milliseconds, later passed to postDelayed and
        // Animation.setDuration.
        mInterval = ta.getInteger(R.styleable.TextBannerViewStyle_setInterval, mInterval);
        hasSetAnimDuration = ta.hasValue(R.styleable.TextBannerViewStyle_setAnimDuration);
        animDuration = ta.getInt(R.styleable.TextBannerViewStyle_setAnimDuration, animDuration);

        hasSetDirection = ta.hasValue(R.styleable.TextBannerViewStyle_setDirection);
        direction = ta.getInt(R.styleable.TextBannerViewStyle_setDirection, direction);
        // Without the attribute, the pair that enters from the right and leaves to the left is
        // used whatever the direction field holds; a value outside 0 to 3 reaches default and
        // keeps the field initializers, which are that same pair.
        if (hasSetDirection) {
            switch (direction) {
                case DIRECTION_LEFT_TO_RIGHT:
                    inAnimResId = R.anim.anim_left_in;
                    outAnimResId = R.anim.anim_right_out;
                    break;
                case DIRECTION_RIGHT_TO_LEFT:
                    inAnimResId = R.anim.anim_right_in;
                    outAnimResId = R.anim.anim_left_out;
                    break;
                case DIRECTION_TOP_TO_BOTTOM:
                    inAnimResId = R.anim.anim_top_in;
                    outAnimResId = R.anim.anim_bottom_out;
                    break;
                case DIRECTION_BOTTOM_TO_TOP:
                    inAnimResId = R.anim.anim_bottom_in;
                    outAnimResId = R.anim.anim_top_out;
                    break;
                default:
                    break;
            }
        } else {
            inAnimResId = R.anim.anim_right_in;
            outAnimResId = R.anim.anim_left_out;
        }
        ta.recycle();


        //创建ViewFlipper
        mViewFlipper = new ViewFlipper(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mViewFlipper.setLayoutParams(layoutParams);
        addView(mViewFlipper);

        mViewFlipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed child index equals the list position because setDatas adds
                // children in list order at index i; the check returns when no list is set or the
                // index is past its end.
                int currentPosition = mViewFlipper.getDisplayedChild();
                if (mViews == null || currentPosition >= mViews.size()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onItemClick(mViews.get(currentPosition), currentPosition);
                }
            }
        });
    }

    //判断集合是否为null或者为空集合
    public static <T> boolean isEmpty(List<T> list) {
        // True for null or a zero-size list.
        return null == list || list.size() == 0 ? true : false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetachedFromWindow = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag makes startViewAnimator refuse to post while detached; reattaching only clears
        // it, so rotation resumes on the next startViewAnimator or setDatas call.
        isDetachedFromWindow = true;
        stopViewAnimator();
    }

    /**
     * 设置数据
     *
     * @param views 要轮播的View集合
     */
    public void setDatas(List<View> views) {
        mViews = views;
        // A null or empty list returns here before stopping or clearing, so the children already
        // in the flipper and any running rotation stay; only mViews changes, which makes taps
        // return early.
        if (isEmpty(mViews)) {
            return;
        }
        //停止切换
        stopViewAnimator();
        //清除View
        mViewFlipper.removeAllViews();
        //添加View
        for (int i = 0; i < mViews.size(); i++) {
            mViewFlipper.addView(mViews.get(i), i);
        }
        //开始切换
        startViewAnimator();
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 开始轮播
     */
    public void startViewAnimator() {
        // The isStarted guard prevents a second pending post, which would make the flipper advance
        // twice per period.
        if (!isStarted && !isDetachedFromWindow) {
            isStarted = true;
            // The first switch comes one interval after starting, 3000 ms with the defaults.
            postDelayed(mRunnable, mInterval);
        }
    }

    @AnimRes
    public static int getInAnimResId(MultiTextBannerView multiTextViewFilpper) {
        return multiTextViewFilpper.inAnimResId;
    }


    @AnimRes
    public static int getOutAnimResId(MultiTextBannerView multiTextViewFilpper) {
        return multiTextViewFilpper.outAnimResId;
    }

    /**
     * Fresh Animation objects are loaded on every tick, and animDuration replaces any duration
     * declared in the resource.
     */
    private void setInAndOutAnimation(@AnimRes int inAnimResId, @AnimRes int outAnimResID) {
        Animation inAnim = AnimationUtils.loadAnimation(getContext(), inAnimResId);
        inAnim.setDuration(animDuration);
        mViewFlipper.setInAnimation(inAnim);
        Animation outAnim = AnimationUtils.loadAnimation(getContext(), outAnimResID);
        outAnim.setDuration(animDuration);
        mViewFlipper.setOutAnimation(outAnim);
    }

    /**
     * 停止轮播
     */
    public void stopViewAnimator() {
        if (isStarted) {
            // Removes only the pending AnimRunnable post; an animation already running in the
            // flipper is not cancelled here.
            removeCallbacks(mRunnable);
            isStarted = false;
        }
    }

    /**
     * These static accessors take the view as an argument; AnimRunnable reads the outer state
     * through them.
     */
    public static boolean isStarted(MultiTextBannerView multiTextViewFilpper) {
        return multiTextViewFilpper.isStarted;
    }

    public static int getInterval(MultiTextBannerView multiTextViewFilpper) {
        return multiTextViewFilpper.mInterval;
    }

    public static int getAnimDuration(MultiTextBannerView multiTextViewFilpper) {
        return multiTextViewFilpper.animDuration;
    }

    public static ViewFlipper getViewFlipper(MultiTextBannerView multiTextViewFilpper) {
        return multiTextViewFilpper.mViewFlipper;
    }

    public static ITextBannerItemClickListener getItemClickListener(MultiTextBannerView multiTextViewFilpper) {
        return multiTextViewFilpper.mListener;
    }

    public static List getViews(MultiTextBannerView multiTextViewFilpper) {
        return multiTextViewFilpper.mViews;
    }

    public static void applyAnimations(MultiTextBannerView multiTextViewFilpper, int inAnimResId, int outAnimResID) {
        multiTextViewFilpper.setInAndOutAnimation(inAnimResId, outAnimResID);
    }

    public interface ITextBannerItemClickListener {
        void onItemClick(View textView, int position);
    }

    /**
     * 控制View轮播的Runnable
     */
    public class AnimRunnable implements Runnable {
        @Override
        public void run() {
            // Once isStarted is false the runnable does not repost, which ends the loop.
            if (isStarted(MultiTextBannerView.this)) {
                applyAnimations(MultiTextBannerView.this, getInAnimResId(MultiTextBannerView.this), getOutAnimResId(MultiTextBannerView.this));
                getViewFlipper(MultiTextBannerView.this).showNext();
                // The next tick waits interval plus duration, so each child rests a full interval
                // after its entry animation; with the defaults, 3000 + 1500 = 4500 ms between
                // switches.
                postDelayed(this, getInterval(MultiTextBannerView.this) + getAnimDuration(MultiTextBannerView.this));
            } else {
                stopViewAnimator();
            }
        }
    }
}
