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
    public void write(JsonWriter JsonWriter, Object obj) throws IOException {
        BitSet bitSet = (BitSet) obj;
        JsonWriter.beginArray();
        int length = bitSet.length();
        for (int i = 0; i < length; i++) {
            JsonWriter.value((long) (bitSet.get(i) ? 1 : 0));
        }
        JsonWriter.endArray();
    }

    @Override
    public Object read(JsonReader JsonReader) throws IOException {
        BitSet bitSet = new BitSet();
        JsonReader.beginArray();
        JsonToken peek = JsonReader.peek();
        JsonToken token = peek;
        int i = 0;
        while (token != JsonToken.END_ARRAY) {
            boolean z;
            // 5: string, 6: number, 7: boolean
            switch (peek.ordinal()) {
                case 5:
                    // A numeric string counts as true unless it parses to 0, so "7" is true. A
                    // non-numeric string throws JsonSyntaxException.
                    String nextString = JsonReader.nextString();
                    try {
                        Integer valueOf = Integer.valueOf(Integer.parseInt(nextString));
                        if (valueOf.intValue() == 0) {
                            z = false;
                            break;
                        } else {
                            z = true;
                            break;
                        }
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(StringUtils3.concat("Error: Expecting: bitset number value (1, 0), Found: ", nextString));
                    }
                case 6:
                    // Any nonzero number is true.
                    if (JsonReader.nextInt() == 0) {
                        z = false;
                        break;
                    } else {
                        z = true;
                        break;
                    }
                case 7:
                    z = JsonReader.nextBoolean();
                    break;
                default:
                    throw new JsonSyntaxException(StringUtils3.format("Invalid bitset value type: ", peek));
            }
            if (z) {
                bitSet.set(i);
            }
            i++;
            // peek and token are refreshed together, so the switch always sees the current token.
            token = peek = JsonReader.peek();
        }
        JsonReader.endArray();
        return bitSet;
    }
}
