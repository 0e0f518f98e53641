/*
 * Wraps the factory's delegate adapter: writes pass straight through, while reads check that a
 * non-null result is an instance of type and otherwise throw a JsonParseException naming both
 * classes.
 */
package com.lanmelor;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * 类型检查适配器
 */
public class TypeCheckingAdapter extends TypeAdapter<Object> {
    public final AssignableTypeAdapterFactory factory;
    public final Class type;

    public TypeCheckingAdapter(AssignableTypeAdapterFactory factory, Class type) {
        this.factory = factory;
        this.type = type;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        factory.delegate.write(out, value);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        Object value = factory.delegate.read(in);
        // A null from the delegate is returned unchecked, since isInstance would reject it; a
        // delegate returning Integer when type is String throws "Expected a java.lang.String but
        // was java.lang.Integer".
        if (value != null) {
            if (type.isInstance(value)) {
                return value;
            }
            throw new JsonParseException(StringUtils3.newBuilder("Expected a ").
                            append(type.getName())
                    .append(" but was ").
                            append(value.getClass().getName()).toString());
        }
        return value;
    }
}
