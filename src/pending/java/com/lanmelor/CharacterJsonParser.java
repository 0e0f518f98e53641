/*
 * Reads one character object from a JSON stream into a SourceInfo: its character, size, width,
 * style, font family and the shape groups under data.shapes. Unknown keys are skipped, and missing
 * ones leave the defaults '\0', 0 and null.
 */
package com.lanmelor;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ShapeGroup;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CharacterJsonParser {

  public static SourceInfo parseCharacter(JsonReader reader, LottieComposition composition) throws IOException {
    List<ShapeGroup> shapes = new ArrayList<>();
    char c = '\0';
    double width = 0;
    double height = 0;
    String style = null;
    String fontFamily = null;

    // The reader must sit at the start of the character object, and endObject leaves it just past
    // that object.
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "ch":
          // Only the first character of ch is kept, and an empty string makes charAt throw.
          c = reader.nextString().charAt(0);
          break;
        case "size":
          // size is stored as height and w as width.
          height = reader.nextDouble();
          break;
        case "w":
          width = reader.nextDouble();
          break;
        case "style":
          style = reader.nextString();
          break;
        case "fFamily":
          fontFamily = reader.nextString();
          break;
        case "data":
          reader.beginObject();
          while (reader.hasNext()) {
            String name = reader.nextName();
            if ("shapes".equals(name)) {
              reader.beginArray();
              while (reader.hasNext()) {
                // Each shape must parse to a ShapeGroup, or the cast throws ClassCastException.
                shapes.add((ShapeGroup) ShapeParser.parseShape(reader, composition));
              }
              reader.endArray();
            } else {
              reader.skipValue();
            }
          }
          reader.endObject();
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();

    return new SourceInfo(shapes, c, height, width, style, fontFamily);
  }
}
