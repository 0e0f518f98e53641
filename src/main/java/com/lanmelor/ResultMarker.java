package com.lanmelor;

/**
 * Declares no members of its own; it only extends ParsedResultMarker.
 */
public interface ResultMarker extends ParsedResultMarker {
}
