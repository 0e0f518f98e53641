/*
 * Supplies SLF4J with its logger factory, marker factory and MDC adapter. Each getter returns the
 * same instance, created once when the provider object is built, and initialize does nothing, so
 * the factories need no setup call.
 */
package com.lanmelor;

import org.slf4j.ILoggerFactory;
import org.slf4j.IMarkerFactory;
import org.slf4j.helpers.BasicMDCAdapter;
import org.slf4j.helpers.BasicMarkerFactory;
import org.slf4j.spi.MDCAdapter;
import org.slf4j.spi.SLF4JServiceProvider;

public class AdSdkFacade implements SLF4JServiceProvider {

    /**
     * Not final, so reassigning it changes the API version that every later getRequestedApiVersion
     * call reports.
     */
    public static String VERSION = "2.0.99";

    public final ILoggerFactory sdkInstance = new DefaultSessionManager();

    public final IMarkerFactory adTracker = new BasicMarkerFactory();

    public final MDCAdapter logInstance = new BasicMDCAdapter();

    @Override
    public String getRequestedApiVersion() {
        return VERSION;
    }

    @Override
    public void initialize() {

    }


    @Override
    public ILoggerFactory getLoggerFactory() {
        return sdkInstance;
    }

    @Override
    public IMarkerFactory getMarkerFactory() {
        return adTracker;
    }

    @Override
    public MDCAdapter getMDCAdapter() {
        return logInstance;
    }
}
