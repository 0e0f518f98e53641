package com.lanmelor;

/** Base of holders typed by the value they hold. */
public abstract class TypedHolder<T> {
}
