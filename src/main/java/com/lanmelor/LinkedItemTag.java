package com.lanmelor;

/** The style of a {@link LinkedItem}; the item does not keep it. */
public class LinkedItemTag {
}
