package com.lanmelor;

/**
 * Has no members and, being final, cannot be extended.
 */
public final class Placeholder {
}
