/*
 * Gson adapter that reads a JSON integer into a Byte and writes any Number back as a JSON number.
 * A JSON null reads as null, and a NumberFormatException from reading is rethrown as a
 * JsonSyntaxException.
 */
package com.lanmelor;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class ByteTypeAdapter extends TypeAdapter {

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        out.value((Number) value);

    }

    @Override
    public Object read(JsonReader in) throws IOException {
        Byte value = null;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else {
            try {
                int intValue = in.nextInt();
                // The cast keeps only the low 8 bits, so 200 reads as -56 and 256 reads as 0.
                value = (byte) intValue;
                return value;
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }
}
