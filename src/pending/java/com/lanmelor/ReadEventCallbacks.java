package com.lanmelor;

/**
 * Adds no members. It only joins ReadEventListener and NamedNode in one type.
 */
public interface ReadEventCallbacks extends ReadEventListener, NamedNode {

}
