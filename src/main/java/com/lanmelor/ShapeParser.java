/*
 * Reads the fields of one Lottie JSON object into a ShapeGroup2 holding a name and an animated
 * float value, and returns null when the object is marked hidden.
 */
package com.lanmelor;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeParser {
    /**
     * Indexes 0, 1 and 2 from selectName match the cases below, and an unlisted key gives -1 and
     * is skipped.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "r", "hd");

    @Nullable
    public static ShapeGroup2 parse(JsonReader jsonReader, LottieComposition lottieComposition) throws IOException {
        boolean hidden = false;
        String name = null;
        AnimatableFloatValue animatableFloatValue = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(NAMES)) {
                case 0:
                    name = jsonReader.nextString();
                    break;
                case 1:
                    animatableFloatValue = AnimatableValueParser.parseFloat(jsonReader, lottieComposition, true);
                    break;
                case 2:
                    hidden = jsonReader.nextBoolean();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        // Hidden is checked only after the whole object is consumed, so the reader ends past the
        // object whether a group is returned or not.
        if (hidden) {
            return null;
        }
        return new ShapeGroup2(name, animatableFloatValue);
    }
}
