package com.lanmelor;

/**
 * Adds no members. It only joins KeyPathDelegate and NamedNode in one type.
 */
public interface ReadEventCallbacks extends KeyPathDelegate, NamedNode {

}
