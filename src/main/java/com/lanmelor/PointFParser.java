package com.lanmelor;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
  /**
   * Stateless shared instance. parse passes the scale straight through to the animation library's point parser.
   */
  public static final PointFParser instance = new PointFParser();

  @Override public PointF parse(JsonReader reader, float scale) throws IOException {
    return com.airbnb.lottie.parser.PointFParser.INSTANCE.parse(reader, scale);
  }
}
