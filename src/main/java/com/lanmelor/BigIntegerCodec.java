/*
 * Reads and writes BigInteger values for fastjson. Reading takes a numeric token's digits directly
 * and otherwise converts whatever the parser yields. Writing emits bare digits unless
 * browser-compatible output is enabled and the value lies outside ±(2^53 − 1); such values are
 * written as a quoted string.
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
import java.math.BigInteger;

public class BigIntegerCodec implements ObjectSerializer, ObjectDeserializer{
    public final static BigInteger MIN_SAFE_INTEGER = BigInteger.valueOf(-9007199254740991L);
    public final static BigInteger MAX_SAFE_INTEGER = BigInteger.valueOf( 9007199254740991L);
    public final static BigIntegerCodec INSTANCE    = new BigIntegerCodec();

    @SuppressWarnings("unchecked")
    public static <T> T readBigInteger(DefaultJSONParser parser) {
        final JSONLexer jsonLexer = parser.lexer;

        // A token equal to the fast-match token is parsed from its digit text. Texts longer than
        // 65535 characters are rejected before BigInteger parsing.
        if (jsonLexer.token() == 2) {
            String strVal = jsonLexer.numberString();
            jsonLexer.nextToken(16);

            if (strVal.length() > 65535) {
                throw new JSONException("decimal overflow");
            }
            return (T)(new BigInteger(strVal));
        }

        // Any other token is parsed generically and converted by TypeUtils; a JSON null yields
        // null.
        Object value = parser.parse();

        return value == null ? null : (T) TypeUtils.castToBigInteger(value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        return (T)readBigInteger(parser);
    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }

    @Override
    public void write(JSONSerializer out, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter value = out.out;

        if (object == null) {
            // Null goes through writeNull with WriteNullNumberAsZero, so that feature decides
            // between null and 0.
            value.writeNull(SerializerFeature.WriteNullNumberAsZero);
        } else {
            BigInteger val = (BigInteger)object;

            String strVal = val.toString();
            // The length test is a cheap pre-check, since any value beyond ±9007199254740991 has
            // at least 16 characters. For example, 9007199254740992 has exactly 16 and is quoted,
            // while 9007199254740991 stays a bare number.
            if (strVal.length() >= 16
                    && (SerializerFeature.isEnabled(features, SerializerFeature.BrowserCompatible) || value.isEnabled(SerializerFeature.BrowserCompatible))
                    && (val.compareTo(MIN_SAFE_INTEGER) < 0
                    || val.compareTo(MAX_SAFE_INTEGER) > 0)) {
                value.writeString(strVal);
            } else {
                value.write(strVal);
            }
        }
    }
}
