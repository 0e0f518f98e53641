/*
 * Writes a LongAdder or DoubleAdder to fastjson output as a one-field object holding the adder's
 * current sum. Objects of any other type produce no output at all.
 */
package com.lanmelor;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.DoubleAdder;
import java.util.concurrent.atomic.LongAdder;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;

public class AdderSerializer implements ObjectSerializer {
    /**
     * Shared instance; the serializer keeps no state, so one object can serve every registration.
     */
    public final static AdderSerializer INSTANCE = new AdderSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {

        SerializeWriter jsonValue = serializer.out;

        if(object instanceof LongAdder) {
            long longValue = (((LongAdder)object).longValue());
            // Passing '{' as the separator opens the object before the key, so an adder summing to
            // 5 becomes {"value":5} once the brace below closes it.
            jsonValue.writeFieldValue('{', "value", longValue);
            jsonValue.write('}');

            return;
        }

        if(object instanceof DoubleAdder) {
            double doubleValue = (((DoubleAdder)object).doubleValue());
            jsonValue.writeFieldValue('{', "value", doubleValue);
            jsonValue.write('}');

            return;
        }
    }
}
