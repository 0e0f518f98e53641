/*
 * Supplies shared animation interpolators, each in its own nested holder class whose static fields
 * are built once, when that holder is first used. Each curved holder draws a Path from (0,0) to
 * (1,1) and passes it to PathInterpolatorCompat, which reads input time along the x axis and
 * output along the y axis.
 */
package com.lanmelor;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

/**
 * @ClassName InterpolatorHolder
 */
public class InterpolatorHolder {

    public static class LinearInterpolatorHolder {
        /**
         * A single stateless LinearInterpolator shared by all callers; its output equals its
         * input.
         */
        public static final Interpolator linearInterpolator = new LinearInterpolator();
    }

    public static class EaseInCurveHolder {
        public static final Path path;

        public static final Interpolator interpolator;

        static {
            path = new Path();
            // This flat segment keeps the output at 0 for the first half, so input 0.25 gives 0;
            // the cubic then rises to 1 at input 1.
            path.lineTo(0.5F, 0);
            path.cubicTo(0.7F, 0, 0.6F, 1, 1F, 1F);

            // PathInterpolatorCompat needs the path to start at (0,0) and end at (1,1) with x
            // never going backward, otherwise building the interpolator throws during class
            // initialization.
            interpolator = PathInterpolatorCompat.create(path);
        }
    }

    public static class EaseOutCurveHolder {
        public static final Path path;

        public static final Interpolator interpolator;

        static {
            path = new Path();
            // The cubic already reaches output 1 at input 0.5, and the line then holds it there,
            // so input 0.75 gives 1.
            path.cubicTo(0.2f, 0F, 0.1f, 1F, 0.5f, 1F);
            path.lineTo(1F, 1F);

            interpolator = PathInterpolatorCompat.create(path);
        }
    }

    public static class EaseInOutCurveHolder {
        public static final Path path;

        public static final Interpolator interpolator;

        static {
            path = new Path();
            // The explicit moveTo fixes the required start point; three joined cubics then pass
            // through (0.25, about 0.219) and (about 0.483, about 0.490) before ending at (1,1).
            path.moveTo(0, 0);
            path.cubicTo(0.0375F, 0, 0.12876461F, 0.089538100000000003F, 0.25F, 0.21855351F);
            path.cubicTo(0.32241031999999998F, 0.29561060000000003F, 0.43666666666666665F, 0.41759142000000001F, 0.48333332F, 0.48982617F);
            path.cubicTo(0.69000000000000006F, 0.80972295999999997F, 0.79333333333333333F, 0.95001614000000004F, 1, 1F);

            interpolator = PathInterpolatorCompat.create(path);
        }
    }

    public static class AnticipateCurveHolder {
        public static final Path path;

        public static final Interpolator interpolator;

        static {

            path = new Path();
            path.moveTo(0, 0);
            // Output stays at 0 until input 0.3665, climbs to 0.5 at about input 0.683, then
            // finishes at (1,1).
            path.lineTo(0.3665F, 0);
            path.cubicTo(0.47252620000000002F, 0.062409909999999999F, 0.61541610000000003F, 0.5F, 0.68325000000000002F, 0.5F);
            path.cubicTo(0.75475060000000005F, 0.5F, 0.7572583F, 0.81451009999999998F, 1, 1F);

            interpolator = PathInterpolatorCompat.create(path);
        }
    }

    public static class OvershootCurveHolder {

        public static final Path path;

        public static final Interpolator interpolator;

        static {
            path = new Path();

            path.moveTo(0, 0);
            // Flat at 0 until input 0.2, then two cubics pass through (about 0.592, about 0.417)
            // on the way to (1,1).
            path.lineTo(0.20000000000000001F, 0);
            path.cubicTo(0.3958333333333333F, 0, 0.47484507999999998F, 0.20679760999999999F, 0.59166666666666667F, 0.41708294F);
            path.cubicTo(0.71516100000000001F, 0.63937959999999995F, 0.81625000000000003F, 0.9745569F, 1, 1F);

            interpolator = PathInterpolatorCompat.create(path);
        }
    }


    public static class SineCurveHolder {
        public static final Path path;
        public static final Interpolator interpolator;

        static {
            path = new Path();
            path.moveTo(0, 0);
            // Three cubics split the input into thirds, passing through (1/3, about 0.349) and
            // (2/3, about 0.683).
            path.cubicTo(0.06834272F, 0.019925667F, 0.19220331F, 0.15855428999999999F, 0.33333333333333331F, 0.3492616F);
            path.cubicTo(0.38410434000000002F, 0.41477912999999999F, 0.54945790000000002F, 0.68136029999999999F, 0.66666666666666663F, 0.68279963999999995F);
            path.cubicTo(0.75258624999999997F, 0.68179620000000002F, 0.73725396000000001F, 0.8788962F, 1, 1F);
            interpolator = PathInterpolatorCompat.create(path);
        }
    }
}
