package com.lanmelor;

import java.nio.charset.Charset;

import org.springframework.messaging.Message;
import org.springframework.messaging.MessageHeaders;
import org.springframework.messaging.converter.AbstractMessageConverter;
import org.springframework.util.MimeType;

/**
 * Spring message converter that reports support for every class and uses the shared FastJsonConfig
 * for charset, features and filters.
 */
public class FastJsonMessageConverter extends AbstractMessageConverter {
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
    public boolean supportsClass(Class<?> cls) {
        return true;
    }

    @Override
    public boolean canConvertFrom(Message<?> message, Class<?> cls) {
        return supportsClass(cls);
    }

    @Override
    public boolean canConvertTo(Object obj, MessageHeaders messageHeaders) {
        return supportsClass(obj.getClass());
    }

    @Override
    public Object convertToInternal(Object obj, MessageHeaders messageHeaders, Object obj2) {
        Object str;
        // The target payload type decides the output: bytes in the config charset, or a JSON
        // string.
        if (byte[].class == getSerializedPayloadClass()) {
            if (obj instanceof String) {
                String str2 = (String) obj;
                // A String that is already valid JSON is passed through unchanged, so it is not
                // serialized a second time as a quoted string.
                if (JsonUtil2.isValid(str2)) {
                    return str2.getBytes(this.config.getCharset());
                }
            }
            // Any other object is serialized to bytes in the config charset.
            str = JsonUtil2.toJSONBytesWithFastJsonConfig(this.config.getCharset(), obj, this.config.getSerializeConfig(), this.config.getSerializeFilters(), this.config.getDateFormat(), JsonUtil2.DEFAULT_GENERATE_FEATURE, this.config.getSerializeFeatures());
        } else {
            if ((obj instanceof String) && JsonUtil2.isValid((String) obj)) {
                return obj;
            }
            // Any other object is serialized to a JSON string.
            str = JsonUtil2.toJSONString(obj, this.config.getSerializeConfig(), this.config.getSerializeFilters(), this.config.getDateFormat(), JsonUtil2.DEFAULT_GENERATE_FEATURE, this.config.getSerializeFeatures());
        }
        return str;
    }

    @Override
    public Object convertFromInternal(Message<?> message, Class<?> cls, Object obj) {
        Object payload = message.getPayload();
        if (payload instanceof byte[]) {
            return JsonUtil2.parseObject((byte[]) payload, this.config.getCharset(), cls, this.config.getParserConfig(), this.config.getParseProcess(), JsonUtil2.DEFAULT_PARSER_FEATURE, this.config.getParseFeatures());
        }
        if (payload instanceof String) {
            return JsonUtil2.parseObject((String) payload, cls, this.config.getParserConfig(), this.config.getParseProcess(), JsonUtil2.DEFAULT_PARSER_FEATURE, this.config.getParseFeatures());
        }
        return null;
    }
}
