package com.lanmelor;

import java.io.IOException;
import java.lang.reflect.Type;

public class NullableSerializer implements BaseSerializer {
    public static NullableSerializer INSTANCE = new NullableSerializer();

    public void write(JsonWriter serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        // A null object becomes JSON null. Any non-null object that is not JsonSerializable throws
        // ClassCastException.
        JsonSerializable item = (JsonSerializable)object;
        if (item == null) {
            serializer.writeNull();
        } else {
            item.write(serializer, fieldName, fieldType, features);
        }

    }
}
