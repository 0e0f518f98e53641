package com.lanmelor;

/**
 * Has no members. It holds no state and defines no behaviour.
 * Final class with no members, carrying neither state nor behaviour.
 */
public final class EmptyStub {
}
