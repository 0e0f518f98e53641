/*
 * A fastjson ObjectSerializer extended with serializeValue, which writes a value through the given
 * JSONSerializer using its PropertyInfo.
 */
package com.lanmelor;

import java.io.IOException;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

public interface Serializer extends ObjectSerializer {
    void serializeValue(JSONSerializer actualSerializer, Object value, PropertyInfo property) throws IOException;
}
