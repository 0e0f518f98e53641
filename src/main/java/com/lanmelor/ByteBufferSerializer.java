/*
 * Lets fastjson write a ByteBuffer as an object holding its backing array, limit and position, and
 * read such an object back into a buffer that wraps that array. One shared INSTANCE serves both
 * directions.
 */
package com.lanmelor;

import com.alibaba.fastjson.serializer.ObjectSerializer;

import com.alibaba.fastjson.serializer.JSONSerializer;

import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferSerializer implements ObjectSerializer, ObjectDeserializer {
    public static final ByteBufferSerializer INSTANCE = new ByteBufferSerializer();

    public static class ByteBufferData {
        public byte[] array;
        public int limit;
        public int position;

        /**
         * Limit is set before position because wrap starts with the limit at the array length;
         * setting a smaller limit after the position would pull the position down to it.
         */
        public ByteBuffer toBuffer() {
            ByteBuffer wrap = ByteBuffer.wrap(this.array);
            ((Buffer) wrap).limit(this.limit);
            ((Buffer) wrap).position(this.position);
            return wrap;
        }
    }

    @Override
    public <T> T deserialze(DefaultJSONParser jsonParser, Type type, Object fieldName) {
        return (T) jsonParser.parseObject(ByteBufferData.class).toBuffer();
    }

    @Override
    public int getFastMatchToken() {
        return 14;
    }

    @Override
    public void write(JSONSerializer jsonWriter, Object object, Object fieldName, Type type, int features) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) object;
        // array() returns the whole backing array, so limit and position are shifted by
        // arrayOffset to match it: offset 4, position 2 and limit 10 are written as 6 and 14,
        // which toBuffer restores on that full array.
        byte[] array = byteBuffer.array();
        // '{'
        jsonWriter.out.write(123);
        jsonWriter.out.writeFieldName("array");
        jsonWriter.out.writeByteArray(array);
        jsonWriter.out.writeFieldValue(',', "limit", byteBuffer.arrayOffset() + byteBuffer.limit());
        jsonWriter.out.writeFieldValue(',', "position", byteBuffer.arrayOffset() + byteBuffer.position());
        // '}'
        jsonWriter.out.write(125);
    }
}
