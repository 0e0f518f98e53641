/*
 * Serializes and parses Spring message payloads as JSON through fastjson, taking charset,
 * features, filters and date format from the held FastJsonConfig. It declares application/json in
 * UTF-8. Outgoing payloads become bytes or a string depending on the serialized payload class, and
 * incoming byte arrays and strings are parsed into the requested class.
 */
package com.lanmelor;

import java.nio.charset.Charset;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.support.config.FastJsonConfig;

import org.springframework.messaging.Message;
import org.springframework.messaging.MessageHeaders;
import org.springframework.messaging.converter.AbstractMessageConverter;
import org.springframework.util.MimeType;

public class FastJsonMessageConverter extends AbstractMessageConverter {
    /**
     * Each conversion reads its settings from this config at call time, so replacing it or
     * mutating the returned instance changes every later conversion.
     */
    public FastJsonConfig config = new FastJsonConfig();

    public FastJsonMessageConverter() {
        super(new MimeType("application", "json", Charset.forName("UTF-8")));
    }

    public FastJsonConfig getConfig() {
        return this.config;
    }

    public void setConfig(FastJsonConfig fastJsonConfig) {
        this.config = fastJsonConfig;
    }

    @Override
    public boolean supports(Class<?> cls) {
        // Always true, so canConvertFrom and canConvertTo accept any class.
        return true;
    }

    @Override
    public boolean canConvertFrom(Message<?> message, Class<?> cls) {
        return supports(cls);
    }

    @Override
    public boolean canConvertTo(Object payload, MessageHeaders messageHeaders) {
        return supports(payload.getClass());
    }

    @Override
    public Object convertToInternal(Object payload, MessageHeaders messageHeaders, Object conversionHint) {
        Object result;
        // A String that is already valid JSON goes through as is, encoded in the config charset on
        // the byte path, instead of being serialized again. For example, {"a":1} stays {"a":1},
        // while the plain text hello is serialized to the quoted "hello".
        if (byte[].class == getSerializedPayloadClass()) {
            if (payload instanceof String) {
                String json = (String) payload;
                if (JSON.isValid(json)) {
                    return json.getBytes(this.config.getCharset());
                }
            }
            result = JSON.toJSONBytesWithFastJsonConfig(this.config.getCharset(), payload, this.config.getSerializeConfig(), this.config.getSerializeFilters(), this.config.getDateFormat(), JSON.DEFAULT_GENERATE_FEATURE, this.config.getSerializerFeatures());
        } else {
            if ((payload instanceof String) && JSON.isValid((String) payload)) {
                return payload;
            }
            result = JSON.toJSONString(payload, this.config.getSerializeConfig(), this.config.getSerializeFilters(), this.config.getDateFormat(), JSON.DEFAULT_GENERATE_FEATURE, this.config.getSerializerFeatures());
        }
        return result;
    }

    @Override
    public Object convertFromInternal(Message<?> message, Class<?> targetClass, Object conversionHint) {
        Object payload = message.getPayload();
        if (payload instanceof byte[]) {
            return JSON.parseObject((byte[]) payload, this.config.getCharset(), targetClass, this.config.getParserConfig(), this.config.getParseProcess(), JSON.DEFAULT_PARSER_FEATURE, this.config.getFeatures());
        }
        if (payload instanceof String) {
            return JSON.parseObject((String) payload, targetClass, this.config.getParserConfig(), this.config.getParseProcess(), JSON.DEFAULT_PARSER_FEATURE, this.config.getFeatures());
        }
        // Payloads other than byte[] or String are not parsed and yield null.
        return null;
    }
}
