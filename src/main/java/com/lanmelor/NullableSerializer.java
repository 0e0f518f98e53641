/*
 * A fastjson ObjectSerializer that writes JSON null for a null value. Otherwise it hands the value
 * to its own JSONSerializable write method, passing through the field name, type and features.
 * INSTANCE is a shared serializer.
 */
package com.lanmelor;

import java.io.IOException;
import java.lang.reflect.Type;
import com.alibaba.fastjson.serializer.JSONSerializable;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

public class NullableSerializer implements ObjectSerializer {
    public static NullableSerializer INSTANCE = new NullableSerializer();

    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        // A null object becomes JSON null. Any non-null object that is not JSONSerializable throws
        // ClassCastException.
        JSONSerializable item = (JSONSerializable)object;
        if (item == null) {
            serializer.writeNull();
        } else {
            item.write(serializer, fieldName, fieldType, features);
        }

    }
}
