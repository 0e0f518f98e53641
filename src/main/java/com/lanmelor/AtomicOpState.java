package com.lanmelor;

/**
 * An operation over several atomic references that AtomicOperation helps to decide and then
 * complete; T is the type of the value it works on.
 */
public abstract class AtomicOpState<T> {
}
