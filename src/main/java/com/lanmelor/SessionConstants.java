/*
 * Shared constants: two integer flags, the logback context-selector property name, and an SLF4J
 * marker named FINALIZE_SESSION obtained once from MarkerFactory.
 */
package com.lanmelor;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

public class SessionConstants {

    public static final int SESSION_FLAG_8 = 8;
    public static final String CONTEXT_SELECTOR_PROPERTY = "logback.ContextSelector";
    public static final int SESSION_FLAG_16 = 16;
    public static final String FINALIZE_SESSION_NAME = "FINALIZE_SESSION";
    public static final Marker FINALIZE_SESSION_MARKER = MarkerFactory.getMarker(FINALIZE_SESSION_NAME);
}
