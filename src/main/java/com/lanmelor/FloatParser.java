/*
 * Reads one JSON number through JsonUtils2.readFloat and returns it multiplied by the given scale,
 * using one shared instance.
 */
package com.lanmelor;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FloatParser implements ValueParser<Float> {
  public static final FloatParser instance = new FloatParser();

  @Override
  public Float parse(JsonReader jsonReader, float f) throws IOException {
    return JsonUtils2.readFloat(jsonReader) * f;
  }
}
