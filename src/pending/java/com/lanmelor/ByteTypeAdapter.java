package com.lanmelor;

import app.reader.core.json.bind.JsonSyntaxException;
import app.reader.core.json.bind.stream.JsonToken;

public class ByteTypeAdapter extends JsonTypeAdapter {

    @Override
    public void write(JsonOut out, Object value) {
        out.value((Number) value);

    }

    @Override
    public Object read(JsonIn in) {
        Byte value = null;
        // JSON null reads as a null Byte, not zero.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else {
            try {
                int intValue = in.nextInt();
                // The cast keeps only the low 8 bits, so 200 reads as -56 and 256 as 0.
                value = (byte) intValue;
                return value;
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }
}
