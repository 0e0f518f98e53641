/*
 * Converts integer values to and from JSON for fastjson. When writing, longs keep their full width
 * and other numbers are narrowed to int. When reading, the current lexer token selects how the
 * value is obtained, and the result becomes an Integer or an AtomicInteger depending on the
 * requested type.
 */
package com.lanmelor;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicInteger;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.util.TypeUtils;

public class IntegerCodec implements ObjectSerializer, ObjectDeserializer {
    public static IntegerCodec instance = new IntegerCodec();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter serializeWriter = serializer.out;
        if (object == null) {
            // A null value writes null, or zero when the WriteNullNumberAsZero feature is enabled
            // on the writer.
            serializeWriter.writeNull(SerializerFeature.WriteNullNumberAsZero);
            return;
        }
        Number number = (Number) object;
        // Only Long avoids narrowing, so a Double of 3.9 is written through intValue as 3.
        if (object instanceof Long) {
            serializeWriter.writeLong(number.longValue());
        } else {
            serializeWriter.writeInt(number.intValue());
        }
        // With class names enabled, a type letter follows the digits so the boxed type is visible:
        // a Short of 5 writes 5S, a Byte writes 5B, and an Integer gets no letter.
        if (serializeWriter.isEnabled(SerializerFeature.WriteClassName)) {
            Class<?> cls = number.getClass();
            if (cls == Byte.class) {
                serializeWriter.write('B');
            } else if (cls == Short.class) {
                serializeWriter.write('S');
            }
        }
    }

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONLexer lexer = parser.lexer;
        int token = lexer.token();
        // Token 8 returns null at once; the lexer is still advanced so the parser continues after
        // this value.
        if (token == 8) {
            lexer.nextToken(16);
            return null;
        }
        Integer intValue;
        try {
            if (token == 2) {
                int value = lexer.intValue();
                lexer.nextToken(16);
                intValue = Integer.valueOf(value);
            } else if (token == 3) {
                // The decimal value is narrowed to int before the lexer moves on, so the value is
                // read while it is still the current token.
                intValue = TypeUtils.intValue(lexer.decimalValue());
                lexer.nextToken(16);
            } else if (token == 12) {
                // parseObject consumes the whole object, so no extra nextToken call follows; the
                // object keeps field order and is then cast to int.
                JSONObject object = new JSONObject(true);
                parser.parseObject(object);
                intValue = TypeUtils.castToInt(object);
            } else {
                intValue = TypeUtils.castToInt(parser.parse());
            }
        } catch (Exception e) {
            // Any failure in the branches above becomes a JSONException that names the field when
            // one is known.
            if (fieldName != null) {
                throw new JSONException("parseInt error, field : " + fieldName, e);
            }
            throw new JSONException("parseInt error", e);
        }
        // An AtomicInteger target gets a new wrapper around the parsed value; any other type
        // receives the boxed Integer.
        if (type == AtomicInteger.class) {
            return (T) new AtomicInteger(intValue.intValue());
        }
        return (T) intValue;
    }

    @Override
    public int getFastMatchToken() {
        // The fast-match token is the same token 2 that deserialze reads directly through the
        // lexer's int value.
        return 2;
    }
}
