package com.lanmelor;

/** A mark handed to a ContentListener with an item. */
public interface HashSink {
}
