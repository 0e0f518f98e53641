/*
 * fastjson codec for single-value holders. On write it unwraps an AtomicReference or a
 * java.lang.ref.Reference and serializes the held value. On read it parses the value as the
 * declared type argument, then wraps it in a new AtomicReference, WeakReference or SoftReference
 * chosen by the declared raw type. The shared instance carries no state.
 */
package com.lanmelor;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicReference;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

public class ReferenceCodec implements ObjectSerializer, ObjectDeserializer {
    public static final ReferenceCodec instance = new ReferenceCodec();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        Object item = null;
        if (object instanceof AtomicReference) {
            item = ((AtomicReference<?>) object).get();
        } else {
            item = ((Reference<?>)object).get();
        }
        serializer.write(item);

    }

    @Override
    public int getFastMatchToken() {
        return 12;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        ParameterizedType parameterizedType = (ParameterizedType) type;
        Type argType = parameterizedType.getActualTypeArguments()[0];
        Object refValue;
        refValue = parser.parseObject(argType);

        Type paramType = parameterizedType.getRawType();
        // Raw types are matched by identity, so subclasses of these holders are not matched and
        // fall through to the exception.
        if (paramType == AtomicReference.class) {
            return (T) new AtomicReference<>(refValue);
        }
        if (paramType == WeakReference.class) {
            return (T) new WeakReference<>(refValue);
        }
        if (paramType == SoftReference.class) {
            return (T) new SoftReference<>(refValue);
        }
        throw new UnsupportedOperationException(paramType.toString());
    }
}
