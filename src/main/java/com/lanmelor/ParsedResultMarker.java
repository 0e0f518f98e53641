package com.lanmelor;

/** Marks a parsed result type; declares no members. */
public interface ParsedResultMarker {
}
