/*
 * Reads a float with StatsReporter and multiplies it by rate through one shared instance, so 2.5
 * at rate 2 gives 5.0.
 */
package com.lanmelor;

import android.util.JsonReader;

import java.io.IOException;

public class FloatJsonReader implements ValueParser2 {

    public static final FloatJsonReader INSTANCE = new FloatJsonReader();

    @Override
    public Object parse(final JsonReader reader, float rate) throws IOException {
        return StatsReporter.parseFloatValue(reader) * rate;
    }
}
