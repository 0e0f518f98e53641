package com.lanmelor;

import java.lang.reflect.Method;

/** Reads an Android system property through the hidden {@code android.os.SystemProperties.get}. */
public class SystemPropertyReflector {
    public String getSystemProperty(String name) throws Exception {
        Class<?> properties = Class.forName("android.os.SystemProperties");
        Method get = properties.getMethod("get", String.class);
        return (String) get.invoke(null, name);
    }
}
