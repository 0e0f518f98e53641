/*
 * Produces a time-based alpha in two phases. After reset(), it ramps from 0 to 0.5 over
 * mOutDuration. Once update() records an end time, it climbs from 1 - alpha to 1 over mInDuration.
 * update() uses the time the first phase actually ran, capped at mMaxElapsed, as the length of the
 * second phase.
 */
package com.lanmelor;

import android.view.animation.AnimationUtils;

import androidx.core.math.MathUtils;

public class FadeAnimator {
    public float mTargetAlpha;
    public float mScale;
    public int mInDuration;
    public int mOutDuration;
    public int mMaxElapsed;
    public long mStartTime = Long.MIN_VALUE;
    public long mEndTime = -1L;
    public long mLastTime = 0L;
    public float alpha;
    public int mCurrentFrame = 0;
    public int mFrameCount = 0;

    public void reset() {
        long current = AnimationUtils.currentAnimationTimeMillis();
        mStartTime = current;
        mEndTime = -1L;
        mLastTime = current;
        alpha = 0.5f;
        mCurrentFrame = 0;
        mFrameCount = 0;
    }

    /**
     * Times before mStartTime give 0; mEndTime stays -1 until update() runs, which keeps the first
     * branch active. Example: if update() runs halfway through mOutDuration, it stores alpha 0.25,
     * so this returns 0.75 at the end time and 1 after a further mInDuration.
     */
    public final float getAlpha(long currentTime) {
        if (currentTime < mStartTime) return 0f;
        if (mEndTime >= 0L && currentTime >= mEndTime) {
            float progress = MathUtils.clamp((float) (currentTime - mEndTime) / mInDuration, 0f, 1f);
            return progress * alpha + (1f - alpha);
        } else {
            float progress = MathUtils.clamp((float) (currentTime - mStartTime) / mOutDuration, 0f, 1f);
            return 0.5f * progress;
        }
    }

    public void update() {
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        int elapsed = (int) (currentTime - mStartTime);
        mInDuration = MathUtils.clamp(elapsed, 0, mMaxElapsed);
        // The alpha is read before mEndTime moves, so the second phase starts from the level the
        // first phase had reached.
        alpha = getAlpha(currentTime);
        mEndTime = currentTime;
    }
}
