/*
 * Static helpers that parse a keyframe list from a Lottie moshi JsonReader with a given value
 * parser and wrap it in an animation type. Each one ends in KeyframeParser.parse, passing one of
 * two scales: Timeline2.getScale() or 1.0f. The integer, color and float helpers pass the timeline
 * scale, and the point, vector, shape and gradient helpers pass 1.0f. parseFloatKeyframes is the
 * only helper that passes true as the final argument; every other one passes false.
 */
package com.lanmelor;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

public class KeyframeParsers {
    public static ModelConfig parseScaleKeyframesWithFlag(JsonReader jsonReader, AnimationComposition animationComposition, boolean scaled) throws IOException {
        // The flag picks the scale passed on: Timeline2.getScale() when true, 1.0f when false.
        return new ModelConfig(parseKeyframeListScaled(jsonReader, scaled ? Timeline2.getScale() : 1.0f, animationComposition, FloatParser.INSTANCE));
    }

    /**
     * General scaled variant: the caller supplies the scale, and the final argument is always
     * false.
     */
    public static <T> List<Keyframe2<T>> parseKeyframeListScaled(JsonReader jsonReader, float scale, AnimationComposition animationComposition, ValueParser<T> valueParser) throws IOException {
        return KeyframeParser.parse(jsonReader, animationComposition, scale, valueParser, false);
    }

    public static FloatKeyframeAnimation parseFloatKeyframes(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        // The only helper that passes true as the last argument of KeyframeParser.parse.
        return new FloatKeyframeAnimation(KeyframeParser.parse(jsonReader, animationComposition, Timeline2.getScale(), FloatValueParser.INSTANCE, true));
    }

    public static ModelConfig parseScaleKeyframes(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        // The same as calling parseScaleKeyframesWithFlag with true, so the timeline scale is
        // always used.
        return parseScaleKeyframesWithFlag(jsonReader, animationComposition, true);
    }

    public static PointKeyframeAnimation parsePointKeyframes(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        return new PointKeyframeAnimation(parseKeyframeList(jsonReader, animationComposition, PointValueParser.INSTANCE));
    }

    public static PathKeyframeAnimator parseIntegerKeyframes(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        return new PathKeyframeAnimator(parseKeyframeListScaled(jsonReader, Timeline2.getScale(), animationComposition, IntegerValueParser.INSTANCE));
    }

    /**
     * Unscaled variant: it always passes 1.0f and false.
     */
    public static <T> List<Keyframe2<T>> parseKeyframeList(JsonReader jsonReader, AnimationComposition animationComposition, ValueParser<T> valueParser) throws IOException {
        return KeyframeParser.parse(jsonReader, animationComposition, 1.0f, valueParser, false);
    }

    public static ColorKeyframeAnimation parseColorKeyframes(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        return new ColorKeyframeAnimation(parseKeyframeListScaled(jsonReader, Timeline2.getScale(), animationComposition, ColorValueParser.INSTANCE));
    }

    public static OpacityKeyframeAnimation parseVectorKeyframes(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        return new OpacityKeyframeAnimation(parseKeyframeList(jsonReader, animationComposition, VectorValueParser.INSTANCE));
    }

    public static PathDataKeyframeAnimation parseShapeKeyframes(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        return new PathDataKeyframeAnimation(parseKeyframeList(jsonReader, animationComposition, ShapeValueParser.INSTANCE));
    }

    public static ShapeKeyframeAnimation parseGradientKeyframes(JsonReader jsonReader, AnimationComposition animationComposition, int count) throws IOException {
        // A new ColorGradientParser is built for each call with the given count, unlike the other
        // helpers, which reuse shared INSTANCE parsers.
        return new ShapeKeyframeAnimation(parseKeyframeList(jsonReader, animationComposition, new ColorGradientParser(count)));
    }
}
