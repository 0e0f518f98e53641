/*
 * Fastjson deserializer that creates an empty instance of the configured JSONObject class by
 * reflection and has the parser fill it, so objects read for a field come back as that class.
 */
package com.lanmelor;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

public class BeanDeserializer implements ObjectDeserializer {

    public final Class<JSONObject> beanClass;

    public BeanDeserializer(Class<JSONObject> clazz) {
        this.beanClass = clazz;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONObject bean;
        try {
            // Needs an accessible no-argument constructor; any failure becomes an unchecked
            // JSONException that drops the original cause.
            bean = beanClass.newInstance();
        } catch (Exception ex) {
            throw new JSONException("craete instance error");
        }
        return (T) parser.parseObject(bean, fieldName);
    }

    @Override
    public int getFastMatchToken() {
        return 12;
    }
}
