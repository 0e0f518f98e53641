package com.lanmelor;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads a float value, scales it and rounds it to an int.
 */
public class RoundedIntReader implements ValueParser2 {

  public static final RoundedIntReader INSTANCE = new RoundedIntReader();

  @Override
  public Object parse(JsonReader reader, float scale) throws IOException {
    // Scales before rounding. For example, 1.5 scaled by 3 gives 4.5, which rounds to 5.
    return Math.round(StatsReporter.parseFloatValue(reader) * scale);
  }

}
