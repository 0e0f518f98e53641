package com.lanmelor;

/**
 * Final and empty: it has no members and cannot be subclassed.
 */
public final class Placeholder{
}
