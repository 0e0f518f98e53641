package com.lanmelor;

/** The state of one queued item; {@link ItemPair} pairs it with its handle. */
public class ItemState {
}
