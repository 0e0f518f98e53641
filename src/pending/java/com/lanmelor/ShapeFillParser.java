/*
 * Reads one gradient-fill shape object from a Lottie JSON stream and builds a GradientFill from
 * it. parse walks the keys of the current object, hands animated values to AnimatableValueParser
 * and skips unknown keys. It then fills in a default opacity and passes everything to the
 * GradientFill constructor. The caller must already have entered the object and must close it
 * afterward, since parse neither begins nor ends it.
 */
package com.lanmelor;

import android.graphics.Path;
import android.util.JsonReader;

import com.bytedance.adsdk.lottie.ox.d.mn;

import java.io.IOException;
import java.util.Collections;

public class ShapeFillParser {

    public static GradientFill parse(JsonReader reader, com.bytedance.adsdk.lottie.a composition) throws IOException {
        String name = null;
        // Defaults hold when a key is absent: winding fill, not hidden, and a null name.
        Path.FillType fillType = Path.FillType.WINDING;
        boolean hidden = false;

        AnimatableIntegerValue opacity = null;
        AnimatablePointValue color = null;
        mn color2 = null;
        AnimatableGradientColorValue color3 = null;
        AnimatablePointValue color4 = null;

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    name = reader.nextString();
                    break;
                case "g": {
                    reader.beginObject();
                    // Point count ("p") applies to the color stops ("k") read after it
                    int ind = -1;
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "p":
                                ind = reader.nextInt();
                                break;
                            case "k":
                                color3 = AnimatableValueParser.parseGradientColor(reader, composition, ind);
                                break;
                            default:
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                }
                case "o":
                    opacity = AnimatableValueParser.parseInteger(reader, composition);
                    break;
                case "t":
                    // Only 1 selects mn.LINEAR; any other number selects mn.RADIAL, and an absent
                    // key leaves null.
                    color2 = (reader.nextInt() == 1 ? mn.LINEAR : mn.RADIAL);
                    break;
                case "s":
                    color4 = AnimatableValueParser.parsePoint(reader, composition);
                    break;
                case "e":
                    color = AnimatableValueParser.parsePoint(reader, composition);
                    break;
                case "r":
                    // Only 1 gives WINDING and any other number gives EVEN_ODD, while an absent
                    // key keeps WINDING.
                    fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                    break;
                case "hd":
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }

        // Missing opacity becomes a static single keyframe of 100.
        if (opacity == null) {
            opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
        }

        // Argument order matters here: the "s" point goes before the "e" point, and two trailing
        // slots are passed as null.
        return new GradientFill(name, color2, fillType, color3, opacity, color4, color, null, null, hidden);
    }
}
