/*
 * Converts Boolean values to and from JSON for fastjson, serving as both serializer and
 * deserializer through the shared INSTANCE. write emits true, false or a null marker. deserialze
 * picks the result from the lexer's current token, falls back to a generic parse for other input,
 * and wraps the result in an AtomicBoolean when the target type asks for one.
 */
package com.lanmelor;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

public class BooleanCodec implements ObjectSerializer, ObjectDeserializer {
    public static final BooleanCodec INSTANCE = new BooleanCodec();

    @Override // com.lanmelor.JsonSerializer
    public void write(JSONSerializer jsonWriter, Object object, Object fieldName, Type type, int features) throws IOException {
        SerializeWriter out = jsonWriter.out;
        Boolean bool = (Boolean) object;
        if (bool == null) {
            // Passes WriteNullBooleanAsFalse, so a null Boolean is written as false instead of
            // null when that serializer feature is enabled.
            out.writeNull(SerializerFeature.WriteNullBooleanAsFalse);
        } else if (bool.booleanValue()) {
            out.write("true");
        } else {
            out.write("false");
        }
    }

    @Override // com.lanmelor.JsonReaderDeserializer
    public int getFastMatchToken() {
        // The same token value that deserialze maps to Boolean.TRUE.
        return 6;
    }

    @Override // com.lanmelor.JsonReaderDeserializer
    public <T> T deserialze(DefaultJSONParser parser, Type fieldType, Object fieldName) {
        Boolean value;
        JSONLexer lexer = parser.lexer;
        try {
            int currentToken = lexer.token();
            if (currentToken == 6) {
                value = Boolean.TRUE;
                lexer.nextToken(16);
            } else if (currentToken == 7) {
                value = Boolean.FALSE;
                lexer.nextToken(16);
            } else if (currentToken == 2) {
                // Only the integer 1 gives true; any other integer, such as 0, 2 or -1, gives
                // false.
                currentToken = lexer.intValue();
                lexer.nextToken(16);
                value = currentToken == 1 ? Boolean.TRUE : Boolean.FALSE;
            } else {
                // Any other token is parsed generically and cast. A null result returns null at
                // once, even when the target is AtomicBoolean.
                Object readValue = parser.parse();
                if (readValue == null) {
                    return (T) null;
                }
                value = TypeUtils.castToBoolean(readValue);
            }
        } catch (Exception e) {
            // Every failure while reading is wrapped with the field name, so the caller sees a
            // JSONException.
            throw new JSONException("parseBoolean error, field : " + fieldName, e);
        }
        // Only an exact AtomicBoolean target is wrapped; every other type gets the Boolean itself.
        if (fieldType == AtomicBoolean.class) {
            return (T) new AtomicBoolean(value);
        }
        return (T) value;
    }
}
