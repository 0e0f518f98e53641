package com.lanmelor;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;

public class BeanDeserializer implements Deserializer {

    public final Class<BeanModel> beanClass;

    public BeanDeserializer(Class<BeanModel> clazz) {
        this.beanClass = clazz;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(JsonParser parser, Type type, Object fieldName) {
        BeanModel bean;
        try {
            // Needs an accessible no-arg constructor. Any failure is rethrown as JSONException.
            bean = beanClass.newInstance();
        } catch (Exception ex) {
            throw new JSONException("craete instance error");
        }
        // The parser fills the fresh bean, which is cast unchecked to the caller's T.
        return (T) parser.parseObject(bean, fieldName);
    }

    @Override
    public int getMatchToken() {
        return 12;
    }
}
