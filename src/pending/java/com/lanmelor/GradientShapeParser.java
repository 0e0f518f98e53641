/*
 * Reads one gradient fill object from a Lottie JSON stream, matching keys by their position in
 * NAMES. The "g" object's "p" and "k" fields become the colour-stop keyframes. Unknown keys are
 * skipped, opacity defaults to a single keyframe of 100, and fill type defaults to WINDING. The
 * caller must have opened the object already and closes it afterwards, since only its fields are
 * read here.
 */
package com.lanmelor;

import android.graphics.Path;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

public class GradientShapeParser {
  /**
   * The switch in parse goes by each key's position here, so "t" is case 3 and "r" is case 6;
   * reordering changes which field a key sets.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of(
      "nm",
      "g",
      "o",
      "t",
      "s",
      "e",
      "r",
      "hd"
  );

  public static final JsonReader.Options POINTS_NAMES = JsonReader.Options.of("p", "k");

  public static GradientFill parse(JsonReader reader, Composition composition) throws IOException {
    String name = null;
    GradientType gradientType = null;
    ShapeKeyframeAnimation points = null;
    AnimatableFloat startPoint = null;
    AnimatableFloat endPoint = null;
    AnimatableIntegerValue opacity = null;
    AnimatableFloat highlightLength = null;
    AnimatableFloat highlightAngle = null;
    Path.FillType fillType = Path.FillType.WINDING;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          // Stays -1 until "p" is read, so a "k" that comes before "p" is parsed with -1 points.
          int numPoints = -1;
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(POINTS_NAMES)) {
              case 0:
                numPoints = reader.nextInt();
                break;
              case 1:
                points = KeyframeParsers.parseGradientKeyframes(reader, composition, numPoints);
                break;
              default:
                // selectName returned no match, so the unmatched name and its value are both
                // consumed to keep the reader aligned.
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 2:
          opacity = KeyframeParsers.parseShapeKeyframes(reader, composition);
          break;
        case 3:
          // Only 1 means linear, and any other value, such as 2, gives radial.
          gradientType = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
          break;
        case 4:
          startPoint = KeyframeParsers.parseFloatKeyframes(reader, composition);
          break;
        case 5:
          endPoint = KeyframeParsers.parseFloatKeyframes(reader, composition);
          break;
        case 6:
          // 1 keeps winding, and any other value, such as 2, selects even-odd.
          fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
          break;
        case 7:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    // Without an "o" key, opacity is a constant 100.
    if (opacity == null) {
      opacity = new AnimatableIntegerValue(Collections.<Keyframe2<Integer>>singletonList(new Keyframe2<>(100)));
    }
    return new GradientFill(name, gradientType, fillType, points, opacity, startPoint, endPoint,
        highlightLength, highlightAngle, hidden);
  }
}
