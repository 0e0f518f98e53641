/*
 * Converts a BitSet to and from a JSON array with one element per bit index. Writing emits 1 or 0
 * for each index up to the highest set bit, so trailing clear bits are dropped and an empty set
 * becomes []. Reading takes each element as a number, a numeric string or a boolean and sets the
 * bit at that element's position when the value is nonzero or true.
 */
package com.lanmelor;

import java.util.BitSet;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class BitSetTypeAdapter extends TypeAdapter {
    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        BitSet bitSet = (BitSet) value;
        writer.beginArray();
        // length() is the highest set bit plus one; for bits {0, 2} it is 3, which writes [1, 0,
        // 1].
        int length = bitSet.length();
        for (int i = 0; i < length; i++) {
            writer.value((long) (bitSet.get(i) ? 1 : 0));
        }
        writer.endArray();
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        BitSet bitSet = new BitSet();
        reader.beginArray();
        JsonToken peek = reader.peek();
        JsonToken token = peek;
        int i = 0;
        while (token != JsonToken.END_ARRAY) {
            boolean bit;
            // 5: string, 6: number, 7: boolean
            switch (peek.ordinal()) {
                // A string must parse as an int, so "0" clears the bit, "7" sets it and "x" throws
                // JsonSyntaxException.
                case 5:
                    String nextString = reader.nextString();
                    try {
                        Integer valueOf = Integer.valueOf(Integer.parseInt(nextString));
                        if (valueOf.intValue() == 0) {
                            bit = false;
                            break;
                        } else {
                            bit = true;
                            break;
                        }
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(StringUtils3.concat("Error: Expecting: bitset number value (1, 0), Found: ", nextString));
                    }
                case 6:
                    if (reader.nextInt() == 0) {
                        bit = false;
                        break;
                    } else {
                        bit = true;
                        break;
                    }
                case 7:
                    bit = reader.nextBoolean();
                    break;
                // JSON null, nested arrays and objects all end up here.
                default:
                    throw new JsonSyntaxException(StringUtils3.format("Invalid bitset value type: ", peek));
            }
            if (bit) {
                bitSet.set(i);
            }
            i++;
            // Peeking again lets the loop stop on the closing bracket, which endArray then
            // consumes.
            token = peek = reader.peek();
        }
        reader.endArray();
        return bitSet;
    }
}
