package com.lanmelor;

/**
 * Marker type of an extra constructor parameter (TaskDispatcher, its message callback): callers
 * pass null, it carries no value.
 */
public final class ConstructorToken {
    private ConstructorToken() {
    }
}
