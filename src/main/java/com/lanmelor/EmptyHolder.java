package com.lanmelor;

/**
 * Has no members and cannot be subclassed.
 * Has no members; it is usable only as a type.
 * Final class with no members, carrying neither state nor behaviour.
 */
public final class EmptyHolder {
}
