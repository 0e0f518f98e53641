package com.lanmelor;

import com.google.common.collect.ArrayListMultimap;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class MultimapTypeAdapter implements JsonSerializer, JsonReaderDeserializer {

    public static MultimapTypeAdapter INSTANCE = new MultimapTypeAdapter();

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public <T> T read(JSONParser jSONParser, Type type, Object obj) {
        // Only ArrayListMultimap targets, raw or parameterized, are built; any other type yields
        // null.
        if ((type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type) == ArrayListMultimap.class) {
            ArrayListMultimap create = ArrayListMultimap.create();
            for (Map.Entry<String, Object> entry : jSONParser.readMap().entrySet()) {
                Object value = entry.getValue();
                // A collection value becomes one entry per element under its key; any other value,
                // null included, becomes a single entry.
                if (value instanceof Collection) {
                    create.putAll(entry.getKey(), (List) value);
                } else {
                    create.put(entry.getKey(), value);
                }
            }
            return (T) create;
        }
        return null;
    }

    @Override
    public void write(JsonWriter jsonWriter, Object obj, Object obj2, Type type, int i) throws IOException {
        JsonValue jsonValue = jsonWriter.value;
        // Values that are not a MultiValueMap produce no output.
        if (obj instanceof MultiValueMap) {
            jsonWriter.writeMap(((MultiValueMap) obj).asMap());
        }
    }
}
