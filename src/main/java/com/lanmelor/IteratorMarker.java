package com.lanmelor;

/** Token passed to the {@link ByteArrayIterator} constructor; the iterator does not keep it. */
public class IteratorMarker {
}
