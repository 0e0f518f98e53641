package com.lanmelor;

/** Token passed to the {@link SortKey} constructor; the key does not keep it. */
public class SortKeyAccess {
}
