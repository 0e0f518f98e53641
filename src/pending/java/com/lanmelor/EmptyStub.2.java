package com.lanmelor;

/**
 * Final class with no members, carrying neither state nor behaviour.
 */
public final class EmptyStub {
}
