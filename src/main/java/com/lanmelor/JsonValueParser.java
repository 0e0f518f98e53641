package com.lanmelor;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads one animation value from JSON, scaled to the screen; parsers name the method parse or
 * read.
 */
public interface JsonValueParser {

    default Object parse(JsonReader reader, float scale) throws IOException {
        return read(reader, scale);
    }

    default Object read(JsonReader reader, float scale) throws IOException {
        reader.skipValue();
        return null;
    }
}
