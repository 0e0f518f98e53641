package com.lanmelor;

/**
 * Has no members; it is usable only as a type.
 */
public final class EmptyHolder
{
}
