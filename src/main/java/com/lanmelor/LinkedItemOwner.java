package com.lanmelor;

/** What a {@link LinkedItem} points to; the item does not keep it. */
public class LinkedItemOwner {
}
