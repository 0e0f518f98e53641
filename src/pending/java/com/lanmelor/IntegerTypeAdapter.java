package com.lanmelor;

import jsonlib.core.internal.parse.json.JsonSyntaxError;
import jsonlib.core.internal.parse.json.stream.JsonTokenKind;

public class IntegerTypeAdapter extends JsonTypeAdapter {

    @Override
    public void write(JsonOut writer, Object value) {
        // A non-Number value throws ClassCastException.
        writer.writeNumber((Number) value);
    }

    @Override
    public Object read(JsonIn reader) {
        // A JSON null is consumed and maps to a null Integer.
        if (reader.peek() == JsonTokenKind.NULL) {
            reader.nextNull();
            return null;
        }
        try {
            return reader.nextInt();
        } catch (NumberFormatException e) {
            // A value nextInt cannot parse is reported as a JSON syntax error, not a
            // NumberFormatException.
            throw new JsonSyntaxError(e);
        }
    }
}
