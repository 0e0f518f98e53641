package com.lanmelor;

/** One record handed to an {@link ItemFilter2}. */
public class ItemRecord {
}
