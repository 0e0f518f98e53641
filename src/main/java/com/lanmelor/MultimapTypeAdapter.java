/*
 * Fastjson serializer and deserializer for Guava multimaps. Writing emits the multimap's
 * key-to-collection map view as a JSON object, and reading builds an ArrayListMultimap from a
 * parsed JSON object. A single shared instance is kept for registration with the parser and
 * serializer.
 */
package com.lanmelor;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class MultimapTypeAdapter implements ObjectSerializer, ObjectDeserializer {

    public static MultimapTypeAdapter INSTANCE = new MultimapTypeAdapter();

    @Override
    public int getFastMatchToken() {
        return 0;
    }

    @Override
    public <T> T deserialze(DefaultJSONParser jSONParser, Type type, Object fieldName) {
        // Only the raw type ArrayListMultimap, with or without type arguments, is handled, and any
        // other requested type gets null.
        if ((type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type) == ArrayListMultimap.class) {
            ArrayListMultimap create = ArrayListMultimap.create();
            for (Map.Entry<String, Object> entry : jSONParser.parseObject().entrySet()) {
                Object value = entry.getValue();
                // A JSON array adds each of its elements under the key, so {"a":[1,2],"b":3} gives
                // a→1, a→2 and b→3.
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
    public void write(JSONSerializer jsonWriter, Object object, Object fieldName, Type type, int features) throws IOException {
        SerializeWriter jsonValue = jsonWriter.out;
        // Values that are not a Multimap produce no output.
        if (object instanceof Multimap) {
            // asMap groups the values per key, so a→1, a→2 is written as {"a":[1,2]}, which the
            // reader above turns back into the same entries.
            jsonWriter.write(((Multimap) object).asMap());
        }
    }
}
