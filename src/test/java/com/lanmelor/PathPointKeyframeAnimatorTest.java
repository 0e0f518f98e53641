package com.lanmelor;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.LottieFrameInfo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A point moving along a path: a value callback set on the animation gets the frame data of the
 * keyframe that covers the progress.
 */
@RunWith(RobolectricTestRunner.class)
public class PathPointKeyframeAnimatorTest {

    @Test
    public void callbackGetsLinearProgressThroughTheKeyframe() {
        LottieComposition composition = new LottieComposition();
        composition.init(new Rect(0, 0, 100, 100), 0f, 100f, 30f, Collections.emptyList(),
                new LongSparseArray<>(), Collections.emptyMap(), Collections.emptyMap(),
                new SparseArrayCompat<>(), Collections.emptyMap(), Collections.emptyList());
        // The keyframe covers the second half of the animation.
        Source2<PointF> keyframe = new Source2<>(composition, new PointF(0f, 0f), new PointF(10f, 0f),
                new LinearInterpolator(), 50f, 100f);
        PathPointKeyframeAnimator animation = new PathPointKeyframeAnimator(
                Collections.singletonList(new PathKeyframe(composition, keyframe)));
        animation.setValueCallback(new AnimatedValue<PointF>() {
            @Override
            public PointF getValue(LottieFrameInfo<PointF> frameInfo) {
                return new PointF(frameInfo.getLinearKeyframeProgress(), frameInfo.getOverallProgress());
            }
        });

        animation.setProgress(0.75f);
        PointF value = (PointF) animation.getValue();

        assertEquals(0.5f, value.x, 0.0001f);
        assertEquals(0.75f, value.y, 0.0001f);
    }
}
