package com.lanmelor;

import com.alibaba.fastjson.support.jaxrs.FastJsonFeature;

import javax.annotation.Priority;
import javax.ws.rs.core.FeatureContext;

import org.glassfish.jersey.internal.spi.AutoDiscoverable;

@Priority(1999)
public class FastJsonDiscoverable implements AutoDiscoverable {

    /**
     * Name of system property that controls whether {@link FastJsonFeature FastJSON} is to be auto-discovered.
     */
    public static final String AUTO_DISCOVERABLE_PROPERTY = "fastjson.auto.discoverable";

    /**
     * Flag indicating if the {@link #AUTO_DISCOVERABLE_PROPERTY} is set to {@code true}.
     */
    public static volatile boolean enabled = true;

    static {
        // This is read once at class load. A set value other than "true" (any case) disables
        // discovery. An unset property keeps true.
        try {
            enabled = Boolean.parseBoolean(
                    System.getProperty(AUTO_DISCOVERABLE_PROPERTY, String.valueOf(enabled)));
        } catch (Throwable e) {
            // Property not readable; keep the default.
        }
    }

    @Override
    public void configure(FeatureContext context) {
        // FastJsonFeature is skipped if it is already registered, so it is never added twice.
        if (!context.getConfiguration().isRegistered(FastJsonFeature.class) && enabled) {
            context.register(FastJsonFeature.class);
        }
    }
}
