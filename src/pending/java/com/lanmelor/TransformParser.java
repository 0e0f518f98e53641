/*
 * Parses a transform object from a JsonReader into a ShapeTransform and drops tracks that would
 * leave the shape unchanged. parseTransform reads each known key into a local track, handing the
 * value to PointParser or ShapeFillParsers. It then runs the is* checks: a track that is absent,
 * or whose d() is true and whose first keyframe starts at the identity value, is replaced by null.
 * The reader may start on the object or already inside it, and beginObject and endObject are
 * called here only in the first case.
 */
package com.lanmelor;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class TransformParser {

    /**
     * A SplitPointAnimation is never treated as zero. Any other track qualifies only when d() is
     * true and keyframe 0 starts at the origin, which requires at least one keyframe.
     */
    public static boolean isZeroPointTrack(PointKeyframeAnimation<PointF, PointF> track) {
        if (track == null) {
            // If there is a null track at this point then it is static at zero.
            return true;
        }
        if (track instanceof SplitPointAnimation) {
            return false;
        }
        if (!track.d()) {
            return false;
        }
        Keyframe3<PointF> kf = track.ox().get(0);
        PointF start = kf.startValue;
        // PointF.equals compares exactly, so a start of (0, 0.001) keeps the track.
        return start.equals(0, 0);
    }

    /**
     * Applies the same test as isZeroPointTrack, without the split track case.
     */
    public static boolean isZeroPointList(PointListAnimation track) {
        if (track == null) {
            // If there is a null track at this point then it is static at zero.
            return true;
        }
        if (!track.d()) {
            return false;
        }
        Keyframe3<PointF> kf = track.ox().get(0);
        PointF start = kf.startValue;
        return start.equals(0, 0);
    }

    /**
     * The identity for scale is one by one, so a null track counts as unscaled, while a first
     * start of 1 by 0.5 keeps the track.
     */
    public static boolean isUnitScaleTrack(ScaleAnimation track) {
        if (track == null) {
            // If there is a null track at this point then it is static at 1,1
            return true;
        }
        if (!track.d()) {
            return false;
        }
        Keyframe3<FloatSize> kf = track.ox().get(0);
        FloatSize start = kf.startValue;
        return start.matchesSize(1, 1);
    }

    public static boolean isZeroRotationTrack(FloatAnimation track) {
        if (track == null) {
            // If there is a null track at this point then it is static at zero.
            return true;
        }
        if (!track.d()) {
            return false;
        }
        Keyframe3<Float> kf = track.ox().get(0);
        Float start = kf.startValue;
        // Unboxing start throws if the first keyframe has a null start value.
        return start.floatValue() == 0;
    }

    public static boolean isZeroSkewAxisTrack(FloatAnimation track) {
        if (track == null) {
            // If there is a null track at this point then it is static at zero.
            return true;
        }
        if (!track.d()) {
            return false;
        }
        Keyframe3<Float> kf = track.ox().get(0);
        Float start = kf.startValue;
        return start.floatValue() == 0;
    }

    public static boolean isZeroSkewAngleTrack(FloatAnimation track) {
        if (track == null) {
            // If there is a null track at this point then it is static at zero.
            return true;
        }
        if (!track.d()) {
            return false;
        }
        Keyframe3<Float> kf = track.ox().get(0);
        Float start = kf.startValue;
        return start.floatValue() == 0;
    }

    public static ShapeTransform parseTransform(
            JsonReader reader, com.bytedance.adsdk.lottie.a lottie) throws IOException {
        FloatAnimation rotation = null;
        FloatAnimation endOpacity = null;
        FloatAnimation skewAngle = null;
        FloatAnimation startOpacity = null;
        FloatAnimation skew = null;
        // isObject records whether the reader sat on the object, so endObject is called only when
        // this method opened the object.
        boolean isObject = reader.peek() == JsonToken.BEGIN_OBJECT;
        if (isObject) {
            reader.beginObject();
        }
        PointListAnimation anchorPoint = null;
        PointKeyframeAnimation<PointF, PointF> position = null;
        ScaleAnimation scale = null;
        IntegerKeyframeAnimator2 opacity = null;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                // Only the nested k entry is read, as the anchor point list; other nested keys are
                // skipped to keep the reader aligned.
                case "a":
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "k":
                                anchorPoint = PointParser.parsePointList(reader, lottie);
                                break;
                            default:
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case "p":
                    position = PointParser.parsePoint(reader, lottie);
                    break;
                case "s":
                    scale = ShapeFillParsers.parseScaleKeyframes(reader, lottie);
                    break;
                case "rz":
                    // The z value is then parsed as ordinary rotation by the r branch, so
                    // whichever of r and rz comes last wins.
                    lottie.ckyysĉckyysझĉ("Lottie doesn't support 3D layers.");
                    // Fallthrough to r
                case "r":
                    rotation = ShapeFillParsers.parseFloatKeyframes(reader, lottie, false);
                    // If parsing gives an empty keyframe list or a null first start value, slot 0
                    // gets a keyframe built from zero values.
                    if (rotation.ox().isEmpty()) {
                        rotation.ox().add(new Keyframe3<>(lottie, 0f, 0f, null, 0f,
                                lottie.WDXX3ĘWDXX3ڴĘ()));
                    } else if (rotation.ox().get(0).startValue == null) {
                        Keyframe3<Float> fKeyframe =
                                new Keyframe3<>(lottie, 0f, 0f, null, 0f,
                                        lottie.WDXX3ĘWDXX3ڴĘ());
                        rotation.ox().set(0, fKeyframe);
                    }
                    break;
                case "o":
                    opacity = ShapeFillParsers.parseIntegerKeyframes(reader, lottie);
                    break;
                case "sk":
                    skew = ShapeFillParsers.parseFloatKeyframes(reader, lottie, false);
                    break;
                case "sa":
                    skewAngle = ShapeFillParsers.parseFloatKeyframes(reader, lottie, false);
                    break;
                case "eo":
                    endOpacity = ShapeFillParsers.parseFloatKeyframes(reader, lottie, false);
                    break;
                case "so":
                    startOpacity = ShapeFillParsers.parseFloatKeyframes(reader, lottie, false);
                    break;
                default:
                    reader.skipValue();
            }
        }
        if (isObject) {
            reader.endObject();
        }

        // Tracks that are absent or that hold their identity value become null, for example a
        // scale with d() true whose first keyframe starts at 1 by 1. The three opacity tracks are
        // never checked.
        anchorPoint = isZeroPointList(anchorPoint) ? null : anchorPoint;
        position = isZeroPointTrack(position) ? null : position;
        scale = isUnitScaleTrack(scale) ? null : scale;
        rotation = isZeroRotationTrack(rotation) ? null : rotation;
        skew = isZeroSkewAngleTrack(skew) ? null : skew;
        skewAngle = isZeroSkewAxisTrack(skewAngle) ? null : skewAngle;

        // Several arguments share a type, so passing them out of ShapeTransform's constructor
        // order would still compile but would mix up the values.
        return new ShapeTransform(anchorPoint, position, scale, rotation, opacity, startOpacity,
                endOpacity, skew, skewAngle);
    }
}
