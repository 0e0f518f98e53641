package com.lanmelor;

/**
 * Has no members; it is usable only as a marker type.
 */
public interface MarkerInterface
{
}
