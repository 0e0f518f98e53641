/*
 * Turns the markers of a log event into text, using the marker list's own toString. An event
 * without markers yields the shared empty value.
 */
package com.lanmelor;

import java.util.List;

import org.slf4j.Marker;

/**
 * Converts Markers to their string representation.
 */
public class MarkerConverter extends BaseFormatter {
    /**
     * Public, static and mutable, so a change here alters the output of every converter.
     */
    public static String emptyValue = "";

    @Override
    public String processText(final LogEvent2 event) {
        final List<Marker> markers = event.getMarkers();
        if (markers == null || markers.isEmpty()) {
            return emptyValue;
        }
        return markers.toString();
    }
}
