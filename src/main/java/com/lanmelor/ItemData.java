package com.lanmelor;

/** One item's data: an entry of a template list (RecyclerComponent) or the payload of a StatusHolder. */
public class ItemData {
}
