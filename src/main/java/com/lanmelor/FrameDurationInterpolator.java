/*
 * Maps linear progress onto the frames of an AnimationDrawable whose frames have unequal
 * durations. The constructor stores each frame's duration, last frame first when isReverse is set,
 * and sums them. getInterpolation walks those durations to find the frame the elapsed time falls
 * in.
 */
package com.lanmelor;

import android.animation.TimeInterpolator;
import android.graphics.drawable.AnimationDrawable;

public class FrameDurationInterpolator implements TimeInterpolator {

    public int totalDuration;
    public int frameCount;
    public int[] frameDurations;

    public FrameDurationInterpolator(AnimationDrawable animDrawable, boolean isReverse) {
        frameCount = animDrawable.getNumberOfFrames();
        if (frameDurations == null || frameDurations.length < frameCount) {
            frameDurations = new int[frameCount];
        }
        int[] durations = frameDurations;
        int total = 0;
        for (int i = 0; i < frameCount; i++) {
            int idx = isReverse ? frameCount - i - 1 : i;
            int duration = animDrawable.getDuration(idx);
            durations[i] = duration;
            total += duration;
        }
        totalDuration = total;
    }

    @Override
    public float getInterpolation(float input) {
        int duration = (int) (input * totalDuration + 0.5f);
        int count = frameCount;
        int[] durations = frameDurations;
        int i = 0;
        for (; i < count; i++) {
            int dur = durations[i];
            if (duration >= dur) {
                duration -= dur;
                continue;
            }
            break;
        }

        // Each passed frame adds 1/count and the leftover adds leftover/total. With frames of 100
        // and 300 ms, input 0.5 gives 200 ms and leaves 100 in frame 1, so it returns 0.5 + 0.25 =
        // 0.75; input 1 returns 1.
        return (float) i / count + (i < count ? (float) duration / totalDuration : 0);
    }
}
