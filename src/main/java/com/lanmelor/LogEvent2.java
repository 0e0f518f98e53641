package com.lanmelor;

import ch.qos.logback.classic.Level;

import java.util.List;

import org.slf4j.Marker;

/** A logging event as the formatters read it: its level and its markers. */
public interface LogEvent2 {
    Level getLevel();

    List<Marker> getMarkers();
}
