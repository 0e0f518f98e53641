/*
 * Serializes primitive arrays for fastjson by writing each element straight to the SerializeWriter
 * between a pair of delimiters, with a separator before every element except the first.
 * Integer-like arrays go through writeInt or writeLong and floating-point arrays through their
 * toString form. Byte and char arrays are handed to the writer's own methods.
 */
package com.lanmelor;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;

public class PrimitiveArraySerializer implements ObjectSerializer {
    /**
     * A single shared instance is enough, because write reads and sets no fields of this object.
     */
    public static PrimitiveArraySerializer instance = new PrimitiveArraySerializer();

    @Override
    public final void write(JSONSerializer serializer, Object object, Object fieldNamePrex, Type fieldType, int features) throws IOException {
        SerializeWriter out = serializer.out;
        if (object == null) {
            // A null array becomes null or an empty list, depending on whether the serializer
            // enables WriteNullListAsEmpty.
            out.writeNull(SerializerFeature.WriteNullListAsEmpty);
        } else if (object instanceof int[]) {
            int[] array = (int[]) object;
            out.write(91);
            int i = 0;
            while (i < array.length) {
                // An empty array writes only the two delimiters; a three-element array gets
                // separators before indexes 1 and 2.
                if (i != 0) {
                    out.write(44);
                }
                out.writeInt(array[i]);
                i++;
            }
            out.write(93);
        } else if (object instanceof short[]) {
            short[] array = (short[]) object;
            out.write(91);
            for (int i = 0; i < array.length; i++) {
                if (i != 0) {
                    out.write(44);
                }
                // Shorts are widened to int and written with the same method as int arrays.
                out.writeInt(array[i]);
            }
            out.write(93);
        } else if (object instanceof long[]) {
            long[] array = (long[]) object;
            out.write(91);
            for (int i = 0; i < array.length; i++) {
                if (i != 0) {
                    out.write(44);
                }
                out.writeLong(array[i]);
            }
            out.write(93);
        } else if (object instanceof boolean[]) {
            boolean[] array = (boolean[]) object;
            out.write(91);
            for (int i = 0; i < array.length; i++) {
                if (i != 0) {
                    out.write(44);
                }
                out.write(array[i]);
            }
            out.write(93);
        } else if (object instanceof float[]) {
            float[] array = (float[]) object;
            out.write(91);
            for (int i = 0; i < array.length; i++) {
                if (i != 0) {
                    out.write(44);
                }
                float floatValue = array[i];
                // NaN is written as null; other values use Float.toString, so 1.5f becomes 1.5.
                if (Float.isNaN(floatValue)) {
                    out.writeNull();
                } else {
                    out.append(Float.toString(floatValue));
                }
            }
            out.write(93);
        } else if (object instanceof double[]) {
            double[] array = (double[]) object;
            out.write(91);
            for (int i = 0; i < array.length; i++) {
                if (i != 0) {
                    out.write(44);
                }
                double doubleValue = array[i];
                if (Double.isNaN(doubleValue)) {
                    out.writeNull();
                } else {
                    out.append(Double.toString(doubleValue));
                }
            }
            out.write(93);
        } else if (object instanceof byte[]) {
            out.writeByteArray((byte[]) object);
        } else {
            // Anything not matched above is cast to char[], so any other array or object type
            // throws ClassCastException here.
            out.writeString((char[]) object);
        }
    }
}
