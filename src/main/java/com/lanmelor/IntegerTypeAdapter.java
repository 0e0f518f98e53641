/*
 * Gson adapter that writes values as JSON numbers and reads them with nextInt. It turns a JSON
 * null into a Java null and wraps a NumberFormatException from nextInt in JsonSyntaxException.
 */
package com.lanmelor;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class IntegerTypeAdapter extends TypeAdapter {

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        // The cast means a value that is not a Number throws ClassCastException.
        writer.value((Number) value);
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // The null token must be consumed, or the reader stays positioned on it.
            reader.nextNull();
            return null;
        }
        try {
            return reader.nextInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
