/*
 * Point keyframe that wraps another keyframe, copies its values, interpolator and frame range, and
 * builds the curved Path between its start and end points once, at construction.
 */
package com.lanmelor;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;

/**
 * Keyframe that caches the Path between its start and end points.
 */
public class PathKeyframe extends Source2<PointF> {
    @Nullable
    public Path path;

    public final Source2<PointF> keyframe;

    public PathKeyframe(LottieComposition composition, Source2<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
                keyframe.startFrame, keyframe.endFrame);
        this.keyframe = keyframe;
        buildPath();
    }

    public void buildPath() {
        // Start and end count as equal when startValue matches endValue's x and y. No path is
        // built in that case, and path also stays null when either point is null.
        boolean equalStartAndEndValues =
                endValue != null &&
                        startValue != null &&
                        startValue.equals(endValue.x, endValue.y);

        if (startValue != null && endValue != null && !equalStartAndEndValues) {
            //noinspection ConstantConditions
            path = Utils.createPath(startValue, endValue, keyframe.pathCp1, keyframe.pathCp2);
        }
    }

    @Nullable
    public Path getPath() {
        return path;
    }
}
